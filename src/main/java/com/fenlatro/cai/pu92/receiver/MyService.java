/*
 * Declares a JCommonService subclass with no overrides, so the JPush library's service behavior
 * applies unchanged.
 */
package com.fenlatro.cai.pu92.receiver;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {

}
