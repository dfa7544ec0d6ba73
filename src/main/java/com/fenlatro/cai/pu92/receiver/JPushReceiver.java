/*
 * Receives JPush broadcasts, logs their extras through printBundle, and then branches on the
 * action string. Registration, notification-received, rich-push and connection broadcasts only
 * produce log lines. A custom message becomes a notification with a custom layout and a fixed id,
 * and an opened notification starts MainActivity in a new task. Every Exception raised while
 * handling a broadcast is caught in onReceive and dropped. The two fields are reassigned on each
 * showCustomNotification call and hold only the last manager and builder used.
 */
package com.fenlatro.cai.pu92.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.fenlatro.cai.pu92.R;
import com.fenlatro.cai.pu92.activity.MainActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatches JPush broadcasts by action string. Only custom messages post a notification (via
 * showCustomNotification); opening a notification starts MainActivity; the other actions are only
 * logged.
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    public NotificationManager mNotificationManager;
    NotificationCompat.Builder mBuilder;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs for every broadcast before dispatch, so the full extras reach the
            // log even for unhandled actions.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "---------[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                showCustomNotification(context, bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知" + bundle.getString("url"));
                // getInt returns 0 when this extra is missing.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                Log.d("title", title);
                String text = bundle.getString("cn.jpush.android.ALERT");
                Log.d("通知内容", text);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                Intent i = new Intent(context, MainActivity.class);
                try {
                    // A receiver's Context is not an Activity, so NEW_TASK is needed for
                    // startActivity. A failure to start is caught and ignored.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The flag defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with the getter matching its known type: the notification id as int,
        // the connection flag as boolean, and everything else as a string. The extra is a JSON
        // string expanded into one line per inner key. For example, an extra of {"a":"1","b":"2"}
        // adds two lines, each tagged with the outer key.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    // An empty or missing extra adds no line and skips JSON parsing.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and the loop goes on with the remaining keys. Any
                    // lines already appended for this key stay in the output.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    public void showCustomNotification(Context context, String msg) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews view_custom = new RemoteViews(context.getPackageName(), R.layout.view_custom);
        view_custom.setTextViewText(R.id.tv_custom_content, msg);
        mBuilder = new NotificationCompat.Builder(context);
        // The content intent set here is replaced before build, so a tap opens MainActivity rather
        // than this PendingIntent around an empty Intent.
        mBuilder.setContent(view_custom)
                .setContentIntent(getDefalutIntent(context, Notification.FLAG_AUTO_CANCEL)) //设置PendingIntent
                .setWhen(System.currentTimeMillis())  //设置通知时间
                .setTicker("") //通知首次出现在通知栏，带上升动画效果的
                .setPriority(Notification.PRIORITY_DEFAULT)  //设置该通知优先级
                .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.appicon);
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_CANCEL_CURRENT cancels an earlier PendingIntent matching request code 0 and this
        // intent before creating the new one, so only the newest stays live.
        PendingIntent pi = PendingIntent.getActivities(context, 0, new Intent[]{intent},
                PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pi);
        Notification notify = mBuilder.build();
        notify.contentView = view_custom;
        // Assigning defaults outright leaves vibration as the only default effect.
        notify.defaults = Notification.DEFAULT_VIBRATE;
        // Keeps the flags the builder set, so a tap on the notification dismisses it.
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        // bigContentView exists from Jelly Bean on. A second RemoteViews with the same layout and
        // text gives the expanded view the same content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.view_custom);
            view.setTextViewText(R.id.tv_custom_content, msg);
            notify.bigContentView = view;
        }
        // The id is fixed at 101, so a new custom message replaces the notification already
        // showing instead of adding another.
        mNotificationManager.notify(101, notify);
    }

    /**
     * Wraps an empty Intent with request code 1, passing the caller's value through as the
     * PendingIntent flags.
     */
    public PendingIntent getDefalutIntent(Context context, int flags) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, new Intent(), flags);
        return pendingIntent;
    }
}
