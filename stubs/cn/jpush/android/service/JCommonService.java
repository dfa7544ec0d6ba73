// Stand-in for the JPush SDK's JCommonService, which no registry here serves. The push service
// itself is not rebuilt: this service can be started and bound to and does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
