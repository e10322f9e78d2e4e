/*
 * An empty class, so an instance carries nothing beyond its own type.
 */
package com.dorrivik.yinyuehezou.bean;

public class TaoLunRefreshEvent {
}
