/*
 * Subclasses the JPush common service without overriding any of its behavior.
 */
package com.dorrivik.yinyuehezou.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {


}
