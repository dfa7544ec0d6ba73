/*
 * Renders every tab of MainActivity on a fixed 360x640 dp xhdpi screen with native graphics. For
 * each tab it checks the fragment class and the selected tab button. It then waits until no
 * picture inside an AdapterView is still empty, prints the visible texts and saves a PNG of the
 * decor view. collect serves both the wait and the printout in one depth-first walk.
 */
package com.fenlatro.cai.pu92;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlatro.cai.pu92.activity.MainActivity;
import com.fenlatro.cai.pu92.fragment.FourthFragment;
import com.fenlatro.cai.pu92.fragment.HomeFragment;
import com.fenlatro.cai.pu92.fragment.PersonalFragment;
import com.fenlatro.cai.pu92.fragment.SecondFragment;
import com.fenlatro.cai.pu92.fragment.ThirdFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: MainActivity opens on Home; each tab shows its fragment.
 * Prints the texts on screen and, once the recipe pictures have loaded, writes target/tab-N.png for each tab.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest extends AppTest {
    /**
     * TABS[i] pairs with FRAGMENTS[i], in bottom-bar order.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_second, R.id.tab_third, R.id.tab_fourth, R.id.tab_my};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, SecondFragment.class, ThirdFragment.class,
            FourthFragment.class, PersonalFragment.class};

    @Test
    public void opensOnHomeAndEachTabShowsItsFragment() throws Exception {
        // Built here rather than through tab, so the opening fragment is checked before any tap.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(shown() instanceof HomeFragment);
        for (int i = 0; i < TABS.length; i++) {
            tab(TABS[i]);
            assertEquals(FRAGMENTS[i], shown().getClass());
            View screen = main.get().getWindow().getDecorView();
            assertTrue(screen.findViewById(TABS[i]).isSelected());
            // The builder here is thrown away; only the count of empty pictures matters while
            // waiting.
            waitFor(() -> collect(screen, new StringBuilder(), false) == 0);
            StringBuilder texts = new StringBuilder();
            // A second walk after the wait gathers the final texts.
            collect(screen, texts, false);
            System.out.println("tab " + (i + 1) + ":" + texts);
            // createBitmap rejects zero sizes, so this relies on setup having laid out the decor
            // view.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // FileOutputStream creates no directories, so target must already exist.
            try (FileOutputStream out = new FileOutputStream("target/tab-" + (i + 1) + ".png")) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** Appends the texts on screen; returns how many recipe pictures in its lists are still empty. */
    private static int collect(View view, StringBuilder texts, boolean inList) {
        // Invisible or gone subtrees add neither text nor empty pictures.
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        // Only image views under an AdapterView count; a grid with two unloaded pictures returns
        // 2.
        int empty = inList && view instanceof ImageView && ((ImageView) view).getDrawable() == null ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // inList stays true below any AdapterView ancestor.
                empty += collect(((ViewGroup) view).getChildAt(i), texts, inList || view instanceof AdapterView);
            }
        }
        return empty;
    }
}
