package com.dorrivik.yinyuehezou.bean;

//我的列表视频刷新
public class EventMineVideoRefresh {
}
