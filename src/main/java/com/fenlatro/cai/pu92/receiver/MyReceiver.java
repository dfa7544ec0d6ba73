/*
 * Declares a JPushMessageReceiver subclass with no overrides, so every callback keeps the
 * library's default handling.
 */
package com.fenlatro.cai.pu92.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyReceiver extends JPushMessageReceiver {

}
