/*
 * An empty marker type; only its class distinguishes it from other events.
 */
package com.dorrivik.yinyuehezou.bean;

public class EventFinishRefresh {
}
