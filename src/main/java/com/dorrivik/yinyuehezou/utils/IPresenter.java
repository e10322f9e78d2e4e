package com.dorrivik.yinyuehezou.utils;

/**
 * Marker interface for presenters, as BaseModel is for models.
 */
public interface IPresenter {
}
