// Stand-in for the JPush SDK's JPushMessageReceiver, which no registry here serves. The push
// service itself is not rebuilt: this receiver takes a broadcast and does nothing with it.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
