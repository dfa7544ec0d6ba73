/*
 * Sends the push SDK's broadcast actions to the app and checks JPushReceiver's results. A custom
 * message becomes notification 101 showing its text, an opened notification starts MainActivity in
 * a new task, and an intent with no extras posts nothing.
 */
package com.fenlatro.cai.pu92;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlatro.cai.pu92.activity.MainActivity;
import com.fenlatro.cai.pu92.receiver.JPushReceiver;

import org.junit.Test;

/**
 * The push SDK's broadcasts reach JPushReceiver through the manifest.
 */
public class PushTest extends AppTest {

    private Notification posted() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification gives null when nothing was posted under id 101, which the last test
        // relies on.
        return shadowOf(manager).getNotification(101);
    }

    @Test
    public void aCustomMessagePostsNotification101ShowingIt() {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "今晚吃红烧肉"));
        idle();
        Notification notification = posted();
        // contentView is a RemoteViews, so it is applied into a throwaway parent to read
        // tv_custom_content.
        TextView content = notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tv_custom_content);
        assertEquals("今晚吃红烧肉", content.getText().toString());
        assertEquals(R.drawable.appicon, notification.getSmallIcon().getResId());
        // The mask keeps both bits, so the result equals FLAG_AUTO_CANCEL only when auto-cancel is
        // set and ongoing is not.
        assertEquals(Notification.FLAG_AUTO_CANCEL,
                notification.flags & (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT));
    }

    @Test
    public void anOpenedNotificationStartsMainInANewTask() {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 5));
        idle();
        Intent started = nextStarted();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // A nonzero masked value means FLAG_ACTIVITY_NEW_TASK was set, which a start from a
        // non-activity context needs.
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void anIntentWithNoExtrasDoesNotThrow() {
        // onReceive is called directly, so any exception from the missing extra fails the test
        // here.
        new JPushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED"));
        assertNull(posted());
    }
}
