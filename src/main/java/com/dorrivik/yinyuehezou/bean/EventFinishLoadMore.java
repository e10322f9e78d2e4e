/*
 * An empty marker type that carries no information beyond its class.
 */
package com.dorrivik.yinyuehezou.bean;

public class EventFinishLoadMore {
}
