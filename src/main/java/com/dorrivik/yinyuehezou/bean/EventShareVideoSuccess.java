/*
 * An empty marker type, told apart from other events only by its class.
 */
package com.dorrivik.yinyuehezou.bean;

public class EventShareVideoSuccess {
}
