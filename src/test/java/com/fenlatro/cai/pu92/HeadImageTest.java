/*
 * Follows the head-image path from the My tab. With the camera permission granted, a tap on
 * iv_head shows RxDialogChooseImage, and the gallery entry starts a pick for result. A returned
 * content Uri leads to UCropActivity, and a returned crop output stores the cropped file's path
 * under headPath. Results are fed back through ShadowActivity.receiveResult on MainActivity. The
 * other two cases cover a denied permission and a logged-out tap.
 */
package com.fenlatro.cai.pu92;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.fenlatro.cai.pu92.activity.LoginActivity;
import com.fenlatro.cai.pu92.utils.RxSPTool;
import com.fenlatro.cai.pu92.view.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The head image, from the camera permission through the chooser and the crop.
 */
public class HeadImageTest extends AppTest {

    @Test
    public void galleryPictureIsCroppedAndStoredAsTheHead() {
        login("13800138000");
        // Granting beforehand lets the tap go straight to the chooser; the denied case below skips
        // this.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(tab(R.id.tab_my), R.id.iv_head);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RxDialogChooseImage);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_file).performClick();

        ShadowActivity activity = shadowOf(main.get());
        // The fragment's start is recorded on its host activity, so the activity's shadow is where
        // it is read from.
        ShadowActivity.IntentForResult pick = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The support FragmentActivity adds its own bits above the lower 16, so masking recovers
        // the 5002 the fragment passed.
        assertEquals(5002, pick.requestCode & 0xffff);
        // A content Uri is returned as a gallery pick would, which leads on to cropping.
        activity.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        ShadowActivity.IntentForResult crop = activity.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The crop output file is never written; only its path is compared.
        File cropped = new File(app.getCacheDir(), "head.jpeg");
        activity.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        assertEquals(cropped.getAbsolutePath(), RxSPTool.getString(app, "headPath"));
    }

    @Test
    public void deniedCameraShowsTheTips() {
        login("13800138000");
        click(tab(R.id.tab_my), R.id.iv_head);
        // The denial is delivered under request code 101, the code the tap's permission request is
        // expected to use. The tips dialog must then mention 相机.
        main.get().onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("相机"));
    }

    @Test
    public void loggedOutHeadOpensLogin() {
        // Logged out, the head opens LoginActivity instead of the chooser.
        click(tab(R.id.tab_my), R.id.iv_head);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
