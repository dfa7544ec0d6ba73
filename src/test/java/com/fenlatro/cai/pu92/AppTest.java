/*
 * Base for the Robolectric tests. Before each test class it starts RecipeServer at the proxy port.
 * It gives subclasses helpers to tap, read and type into views, build MainActivity lazily for tab
 * switching, preset the login in RxSPTool and read the next intent the application started. Taps
 * and tab switches drain the paused main looper, so posted UI work has run before assertions.
 */
package com.fenlatro.cai.pu92;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlatro.cai.pu92.activity.MainActivity;
import com.fenlatro.cai.pu92.utils.RxSPTool;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import recipeservice.RecipeServer;

/**
 * What every test shares: the recipe service stand-in at the proxy port, the main looper, the
 * login state and the activities started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until tab first builds it, unless a test assigns it directly.
     */
    protected ActivityController<MainActivity> main;

    @BeforeClass
    public static void startRecipeService() throws Exception {
        // Runs once per test class; JUnit requires a BeforeClass method to be static.
        RecipeServer.startAtProxyPort();
    }

    protected static void idle() {
        // Robolectric's paused main looper runs posted tasks only when idled like this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work from other threads lands there). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries at most 250 rounds of 20 ms, about 5 seconds. It returns silently when time runs
        // out, so callers assert the condition again afterward.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static void click(View root, int id) {
        // Throws NullPointerException when id is not found under root.
        root.findViewById(id).performClick();
        idle();
    }

    /** Shows a tab of MainActivity (started first when it is not yet): its fragment's view. */
    protected View tab(int tabId) {
        // The activity is built and resumed on the first tab call only; later calls reuse it.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
        }
        click(main.get(), tabId);
        // Returns the view of the first visible fragment after the tap.
        return shown().getView();
    }

    /** The fragment MainActivity shows. */
    protected Fragment shown() {
        // Hidden tab fragments are skipped; the first visible one in the manager's list is
        // returned.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        throw new AssertionError("no tab shown");
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text without idling the looper; the tap that follows does that.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void login(String phone) {
        // Writes the preferences directly, bypassing LoginActivity and its checks.
        RxSPTool.putBoolean(app, "isLogin", true);
        RxSPTool.putString(app, "phone", phone);
    }

    protected Intent nextStarted() {
        // Consumes the record: each call returns the next start in order, or null when none
        // remain.
        return shadowOf(app).getNextStartedActivity();
    }
}
