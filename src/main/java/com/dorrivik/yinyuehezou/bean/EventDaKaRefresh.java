package com.dorrivik.yinyuehezou.bean;

//听课界面刷新
public class EventDaKaRefresh {
}
