/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.dorrivik.yinyuehezou.bean;

public interface BaseModel {
}
