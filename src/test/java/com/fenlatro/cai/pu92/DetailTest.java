/*
 * Covers FoodDetailActivity, which loads a recipe over HTTP from the server AppTest starts, and
 * FoodSaveActivity, which lists Food rows saved through LitePal. open builds the detail screen,
 * then pumps the main looper until the name arrives or a toast appears, because the response is
 * posted back from another thread. row renders one list row through the adapter to read its two
 * texts.
 */
package com.fenlatro.cai.pu92;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlatro.cai.pu92.activity.FoodDetailActivity;
import com.fenlatro.cai.pu92.activity.FoodSaveActivity;
import com.fenlatro.cai.pu92.activity.LoginActivity;
import com.fenlatro.cai.pu92.bean.Food;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

/**
 * The recipe detail from the recipe service stand-in, collecting, my collection.
 */
public class DetailTest extends AppTest {

    private FoodDetailActivity open(String id) throws InterruptedException {
        FoodDetailActivity detail = Robolectric.buildActivity(FoodDetailActivity.class,
                new Intent(app, FoodDetailActivity.class).putExtra("ID", id)).setup().get();
        // Either outcome ends the wait: a name for a found recipe, a toast for an error. After
        // about 5 seconds it returns anyway.
        waitFor(() -> text(detail, R.id.tv_name).length() > 0 || ShadowToast.getLatestToast() != null);
        return detail;
    }

    /** Row i of a list as shown: its name and description texts. */
    private static String row(FoodDetailActivity activity, int listId, int i) {
        ListView list = activity.findViewById(listId);
        // getView without a convertView inflates a fresh row, so this works even for rows never
        // laid out on screen.
        View item = list.getAdapter().getView(i, null, list);
        return ((TextView) item.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) item.findViewById(R.id.tv_desc)).getText();
    }

    @Test
    public void showsARecipeWithItsPictureMaterialsAndSteps() throws Exception {
        FoodDetailActivity detail = open("1001");
        assertEquals("红烧肉", text(detail, R.id.tv_name));
        assertEquals("肥而不腻，入口即化", text(detail, R.id.tv_desc));
        ImageView head = detail.findViewById(R.id.iv_head);
        assertEquals(View.VISIBLE, head.getVisibility());
        // The picture arrives asynchronously too, so there is a second wait before the check.
        waitFor(() -> head.getDrawable() != null);
        assertNotNull(head.getDrawable());
        // A recipe without video keeps the player hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.videoplay).getVisibility());
        assertEquals("五花肉 500克", row(detail, R.id.list_view, 0));
        assertEquals(2, ((ListView) detail.findViewById(R.id.list_view)).getCount());
        // Index 1 is the second step, whose text is prefixed 第2步.
        assertEquals("第2步 加冰糖炒色后小火炖一小时", row(detail, R.id.list_view2, 1));
    }

    @Test
    public void aVideoRecipeShowsThePlayer() throws Exception {
        FoodDetailActivity detail = open("2001");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.videoplay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_head).getVisibility());
    }

    @Test
    public void anUnknownRecipeToasts() throws Exception {
        // An unknown id is expected to produce this toast rather than an empty page.
        open("9999");
        assertEquals("请求数据频率过快", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRequestClosesTheLoadingDialog() throws Exception {
        // The proxy port is saved and restored in finally, so later tests still reach the server.
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 takes a free port. Closing it right away leaves a port where nothing
        // listens, so the detail request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            Robolectric.buildActivity(FoodDetailActivity.class,
                    new Intent(app, FoodDetailActivity.class).putExtra("ID", "1001")).setup();
            // The latest dialog just after setup is taken to be the loading dialog.
            Dialog loading = ShadowDialog.getLatestDialog();
            waitFor(() -> !loading.isShowing());
            assertFalse(loading.isShowing());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void collectingSavesOneRowAndStaysCollected() throws Exception {
        login("13800138000");
        FoodDetailActivity detail = open("1001");
        click(detail, R.id.tv_shou);
        // findAll reads every Food row, so exactly one means the tap saved a single row.
        List<Food> saved = LitePal.findAll(Food.class);
        assertEquals(1, saved.size());
        assertEquals("1001", saved.get(0).getFoodId());
        assertEquals("红烧肉", saved.get(0).getName());
        assertEquals("已收藏", text(detail, R.id.tv_shou));
        // Once collected, the button is disabled on this screen.
        assertFalse(detail.findViewById(R.id.tv_shou).isEnabled());

        // A fresh activity for the same id must read the saved row, so the collected state
        // outlives the first screen.
        FoodDetailActivity again = open("1001");
        assertEquals("已收藏", text(again, R.id.tv_shou));
        assertFalse(again.findViewById(R.id.tv_shou).isEnabled());
        // The state is per foodId: a recipe not saved keeps the button enabled.
        assertTrue(open("1002").findViewById(R.id.tv_shou).isEnabled());
    }

    @Test
    public void collectingLoggedOutOpensLoginAndSavesNothing() throws Exception {
        FoodDetailActivity detail = open("1001");
        click(detail, R.id.tv_shou);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(LitePal.findAll(Food.class).isEmpty());
    }

    @Test
    public void myCollectionListsSavedRecipesAndOpensThem() {
        // The two Food rows are saved directly, bypassing the detail screen.
        for (String id : new String[]{"1001", "1002"}) {
            Food food = new Food();
            food.setFoodId(id);
            food.setName("菜" + id);
            food.save();
        }
        FoodSaveActivity save = Robolectric.buildActivity(FoodSaveActivity.class).setup().get();
        ListView list = save.findViewById(R.id.list_view);
        assertEquals(2, list.getCount());
        // The adapter lists rows in save order here, so 1001 comes first.
        assertEquals("菜1001", ((Food) list.getAdapter().getItem(0)).getName());
        assertEquals(View.GONE, save.findViewById(R.id.ll_noinfo).getVisibility());
        // Position 1 is the second saved row, so the detail opens with ID 1002.
        list.performItemClick(null, 1, 0);
        assertEquals("1002", nextStarted().getStringExtra("ID"));
    }

    @Test
    public void anEmptyCollectionShowsTheHint() {
        FoodSaveActivity save = Robolectric.buildActivity(FoodSaveActivity.class).setup().get();
        assertEquals(View.VISIBLE, save.findViewById(R.id.ll_noinfo).getVisibility());
    }
}
