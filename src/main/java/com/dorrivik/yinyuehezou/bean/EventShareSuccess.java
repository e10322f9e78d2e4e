/*
 * A fieldless marker type; an instance holds nothing beyond its class.
 */
package com.dorrivik.yinyuehezou.bean;

public class EventShareSuccess {
}
