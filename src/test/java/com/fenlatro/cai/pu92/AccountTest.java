/*
 * Drives account flows under Robolectric. The My tab is reached through AppTest.tab, and taps go
 * through click. Robolectric does not launch started activities itself, so follow builds them from
 * the recorded intent. Login state lives in RxSPTool preferences: a test either logs in through
 * LoginActivity or presets the state with AppTest.login. After a child activity finishes, back
 * pauses and resumes MainActivity so the My page shows the new state. Dialog contents are reached
 * through ShadowDialog.getLatestDialog, and pickers inside them through a depth-first view search.
 */
package com.fenlatro.cai.pu92;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenlatro.cai.pu92.activity.EditTextActivity;
import com.fenlatro.cai.pu92.activity.EditUserinfoActivity;
import com.fenlatro.cai.pu92.activity.LoginActivity;
import com.fenlatro.cai.pu92.utils.RxSPTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/**
 * Login and logout, nickname and signature, user info, through the My tab.
 */
public class AccountTest extends AppTest {
    /** The My page comes back to the front. */
    private void back() {
        // Pausing then resuming replays what returning from another activity does, so whatever the
        // My page reloads on resume runs again.
        main.pause().resume();
        // Work posted during resume runs only once the paused looper is idled.
        idle();
    }

    /** Starts the activity the last tap asked for, as the system would. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T follow(Class<T> type) {
        // nextStarted consumes the intent, so each call to follow takes the next start in order.
        Intent intent = nextStarted();
        // Fails at once if the tap started a different activity than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first, pre-order search: the root is tested first, then children in index order, so
     * the first match in layout order wins. Returns null if nothing matches. The cast is
     * unchecked, so a wrong T only fails where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return (T) root;
        }
        // The instanceof in the loop condition ends the loop immediately for leaf views.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    @Test
    public void loggingInShowsThePhoneAsTheName() {
        View my = tab(R.id.tab_my);
        // Logged out, ll_home_13 starts LoginActivity. Logged in, it asks to log out instead (see
        // the logout test).
        click(my, R.id.ll_home_13);
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_password, "secret");
        click(login, R.id.tv_login);
        // A successful login finishes LoginActivity. The My page only shows the result after back.
        assertTrue(login.isFinishing());
        back();
        // With no nickname set, the phone number stands as the name, and the same entry now reads
        // as logout.
        assertEquals("13800138000", text(my, R.id.tv_name));
        assertEquals("退出登录", text(my, R.id.tv_login));
    }

    @Test
    public void badLoginInputToastsAndStaysLoggedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks run in order: empty phone, malformed phone, empty password. Each toast
        // replaces the last one, so the latest toast names the first check that failed.
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Five digits fail the phone-format check, while the eleven digits below pass it.
        type(login, R.id.et_phone, "12345");
        click(login, R.id.tv_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800138000");
        click(login, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(RxSPTool.getBoolean(app, "isLogin"));
    }

    @Test
    public void logoutAsksThenClearsTheLoginAndOpensLogin() {
        // login only presets preferences; no LoginActivity runs.
        login("13800138000");
        click(tab(R.id.tab_my), R.id.ll_home_13);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The sure handler must both clear the login and dismiss the dialog, as the next two
        // asserts require.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(RxSPTool.getBoolean(app, "isLogin"));
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void nicknameAndSignatureEditsShowOnTheMyPage() {
        login("13800138000");
        View my = tab(R.id.tab_my);
        click(my, R.id.tv_name);
        EditTextActivity name = follow(EditTextActivity.class);
        // Empty text is refused with a toast, and the editor stays open.
        type(name, R.id.et_content, "");
        click(name, R.id.tv_title_right);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        type(name, R.id.et_content, "小厨");
        click(name, R.id.tv_title_right);
        assertTrue(name.isFinishing());

        // my is still the My page view from before, so tv_tips is tapped without reopening the
        // tab.
        click(my, R.id.tv_tips);
        EditTextActivity tips = follow(EditTextActivity.class);
        type(tips, R.id.et_content, "爱做饭");
        click(tips, R.id.tv_title_right);
        // Both edits appear on the My page only after back.
        back();
        assertEquals("小厨", text(my, R.id.tv_name));
        assertEquals("爱做饭", text(my, R.id.tv_tips));
    }

    @Test
    public void userInfoPicksMarriageAndBirthday() {
        login("13800138000");
        // On the My page, ll_home_4 leads to the user-info editor.
        click(tab(R.id.tab_my), R.id.ll_home_4);
        EditUserinfoActivity info = follow(EditUserinfoActivity.class);

        click(info, R.id.ll_marry);
        // The picker lives in a dialog window, so the search starts from that window's decor view,
        // not the activity's.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) find(picker, v -> v instanceof NumberPicker)).setValue(1);
        // Picker value 1 is expected to read 已婚. The choice is shown and also stored under marry.
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals("已婚", text(info, R.id.tv_marry));
        assertEquals("已婚", RxSPTool.getString(app, "marry"));

        click(info, R.id.ll_brithday);
        View timePicker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((DatePicker) find(timePicker, v -> v instanceof DatePicker)).updateDate(1990, 4, 1);
        // DatePicker months are zero-based, so updateDate(1990, 4, 1) is May 1. Together with
        // 08:30, it shows as 1990-05-01 08:30.
        TimePicker time = find(timePicker, v -> v instanceof TimePicker);
        time.setHour(8);
        time.setMinute(30);
        // The confirm button is located by its label 确认 rather than by an id.
        find(timePicker, v -> v instanceof TextView && "确认".equals(((TextView) v).getText().toString())).performClick();
        assertEquals("1990-05-01 08:30", text(info, R.id.tv_brithday));
        assertEquals("1990-05-01 08:30", RxSPTool.getString(app, "brithday"));

        click(info, R.id.ll_name);
        // The name row opens its editor with the string extra type set to "1".
        assertEquals("1", nextStarted().getStringExtra("type"));
    }
}
