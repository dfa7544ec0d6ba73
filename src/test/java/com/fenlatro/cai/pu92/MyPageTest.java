/*
 * Checks, under Robolectric, the My tab and the screens it leads to. It covers the feedback form's
 * order of checks, the entries that send a logged-out user to LoginActivity, and the screen and
 * extras each entry starts once logged in. It also covers share and follow with and without a
 * com.tencent.mm activity, and the text of the account, about and empty pages. Each test drives
 * views through AppTest's helpers and reads the result from the next started Intent or from the
 * latest toast or dialog. install adds an activity with an intent filter to the shadow package
 * manager, so that after checkActivities(true) an implicit intent resolves only where such a
 * filter exists.
 */
package com.fenlatro.cai.pu92;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Spinner;

import com.fenlatro.cai.pu92.activity.AboutActivity;
import com.fenlatro.cai.pu92.activity.AcountMangActivity;
import com.fenlatro.cai.pu92.activity.EditUserinfoActivity;
import com.fenlatro.cai.pu92.activity.EmptyActivity;
import com.fenlatro.cai.pu92.activity.FeedBackActivity;
import com.fenlatro.cai.pu92.activity.FoodListActivity;
import com.fenlatro.cai.pu92.activity.FoodSaveActivity;
import com.fenlatro.cai.pu92.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback and the other entries of the My page.
 */
public class MyPageTest extends AppTest {

    /** The app behind the component is installed and takes the action (and type, when given). */
    private void install(ComponentName component, String action, String type) throws Exception {
        // An implicit startActivity adds CATEGORY_DEFAULT, so the filter needs it to match.
        // LAUNCHER is added so that an intent also carrying that category still matches. A
        // non-null type must equal the intent's type.
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        if (type != null) {
            filter.addDataType(type);
        }
        // The component is registered before its filter, so the filter attaches to that activity.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Clicks the entry and returns the class name of the activity the click started, so callers
     * can compare it with SomeActivity.class.getName().
     */
    private String opened(View my, int id) {
        click(my, id);
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void feedbackChecksDescriptionThenContact() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The spinner's adapter must hold exactly three choices.
        assertEquals(3, ((Spinner) feedback.findViewById(R.id.spinner)).getCount());
        // The first submit has both fields empty and fails on the description. The contact check
        // is reached only once a description is typed, and the activity stays open until both are
        // given.
        click(feedback, R.id.tv_title_right);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_desc, "搜索不好用");
        click(feedback, R.id.tv_title_right);
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et_contact, "13800138000");
        click(feedback, R.id.tv_title_right);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Only a submit with both fields filled finishes the activity.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void gatedEntriesOpenLoginWhenLoggedOut() {
        View my = tab(R.id.tab_my);
        // Without login, each of these entries starts LoginActivity. Once logged in, the first
        // three open FoodSaveActivity, EmptyActivity and EditUserinfoActivity instead.
        for (int id : new int[]{R.id.ll_home_1, R.id.ll_home_2, R.id.ll_home_4, R.id.tv_name, R.id.tv_tips}) {
            assertEquals(LoginActivity.class.getName(), opened(my, id));
        }
        // ll_home_5 is not gated: it opens AcountMangActivity while logged out.
        assertEquals(AcountMangActivity.class.getName(), opened(my, R.id.ll_home_5));
    }

    @Test
    public void entriesOpenTheirScreensWhenLoggedIn() {
        login("13800138000");
        View my = tab(R.id.tab_my);
        assertEquals(FoodSaveActivity.class.getName(), opened(my, R.id.ll_home_1));
        click(my, R.id.ll_home_2);
        Intent empty = nextStarted();
        assertEquals(EmptyActivity.class.getName(), empty.getComponent().getClassName());
        // The type extra is a String here, and the last test shows that "3" titles EmptyActivity
        // 我的菜谱.
        assertEquals("3", empty.getStringExtra("type"));
        assertEquals(FeedBackActivity.class.getName(), opened(my, R.id.ll_home_3));
        assertEquals(EditUserinfoActivity.class.getName(), opened(my, R.id.ll_home_4));
        assertEquals(AboutActivity.class.getName(), opened(my, R.id.ll_home_12));
        click(my, R.id.ll_home_6);
        // The call entry starts an intent whose data is a tel: URI.
        assertEquals("tel:4001234567", nextStarted().getDataString());
        int[] lists = {R.id.ll_home_14, R.id.ll_home_15, R.id.ll_home_16, R.id.ll_home_17};
        // Each list entry starts FoodListActivity with an int type of 19 plus its index:
        // ll_home_14 gives 19 and ll_home_17 gives 22.
        for (int i = 0; i < lists.length; i++) {
            click(my, lists[i]);
            Intent intent = nextStarted();
            assertEquals(FoodListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(19 + i, intent.getIntExtra("type", 0));
        }
        // The update and clear entries are checked only by their toast.
        click(my, R.id.ll_home_10);
        assertEquals("当前是最新版本，无需更新。", ShadowToast.getTextOfLatestToast());
        click(my, R.id.ll_home_11);
        assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingSendsTheTextToAnInstalledAppElseToasts() throws Exception {
        // From here on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the test controls which share targets exist.
        shadowOf(app).checkActivities(true);
        View my = tab(R.id.tab_my);
        click(my, R.id.ll_home_7);
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());
        // Only after a text/plain ACTION_SEND filter is registered can ll_home_8's share resolve.
        // The started intent must then carry that action and the shared text.
        install(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), Intent.ACTION_SEND, "text/plain");
        click(my, R.id.ll_home_8);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("美食菜谱一网打尽，速速前来下载！", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void followCopiesTheNameThenOpensWeChatOrToasts() throws Exception {
        shadowOf(app).checkActivities(true);
        View my = tab(R.id.tab_my);
        // The name is on the clipboard before the dialog's tv_sure is pressed, whether or not a
        // target activity exists.
        click(my, R.id.ll_home_9);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("样例厨房", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());

        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // After a MAIN filter is added for LauncherUI, a second click and confirm start exactly
        // that component.
        install(weChat, Intent.ACTION_MAIN, null);
        click(my, R.id.ll_home_9);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(weChat, nextStarted().getComponent());
    }

    @Test
    public void accountAboutAndEmptyPagesShowTheirText() {
        // login runs between the two builds, so each AcountMangActivity shows the state at its own
        // setup.
        AcountMangActivity nobody = Robolectric.buildActivity(AcountMangActivity.class).setup().get();
        assertEquals("当前未登录", text(nobody, R.id.tv_content));
        login("13800138000");
        AcountMangActivity account = Robolectric.buildActivity(AcountMangActivity.class).setup().get();
        assertEquals("当前账号：13800138000", text(account, R.id.tv_content));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("样例厨房\n版本 1.0", text(about, R.id.tv_content));
        EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class,
                new Intent(app, EmptyActivity.class).putExtra("type", "3")).setup().get();
        assertEquals("我的菜谱", text(empty, R.id.tv_title_desc));
    }
}
