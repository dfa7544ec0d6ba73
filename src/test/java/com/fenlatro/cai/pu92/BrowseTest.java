/*
 * Checks each recipe tab and FoodListActivity against the fixed recipe data. assertOpensDetails
 * compares an adapter's ids in order and taps its last row. assertOpensLists taps entry tiles in
 * TILES order and checks the type each one sends to FoodListActivity. The expected id orders are
 * the data as each screen lists it, reversed or in file order.
 */
package com.fenlatro.cai.pu92;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenlatro.cai.pu92.activity.FoodDetailActivity;
import com.fenlatro.cai.pu92.activity.FoodListActivity;
import com.fenlatro.cai.pu92.adapter.FoodGirdVideoAdapter;
import com.fenlatro.cai.pu92.bean.FoodListBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The four recipe tabs and the recipe list.
 */
public class BrowseTest extends AppTest {
    /**
     * Tiles by position: index i of a types array is checked against TILES[i].
     */
    private static final int[] TILES = {R.id.ll_home_1, R.id.ll_home_2, R.id.ll_home_3, R.id.ll_home_4,
            R.id.ll_home_5, R.id.ll_home_6, R.id.ll_home_7, R.id.ll_home_8, R.id.ll_home_9, R.id.ll_home_10};

    /** The list shows these ids in this order; its last row opens that recipe's detail. */
    private void assertOpensDetails(View list, String... ids) {
        AdapterView<?> adapterView = (AdapterView<?>) list;
        // The count is checked first, so a longer or shorter list fails before the item
        // comparisons.
        assertEquals(ids.length, adapterView.getAdapter().getCount());
        for (int i = 0; i < ids.length; i++) {
            // Items must be FoodListBean.ListBean, and ids are compared as strings.
            assertEquals(ids[i], ((FoodListBean.ListBean) adapterView.getAdapter().getItem(i)).id);
        }
        // The item click passes a null view, so the handler must work from the position alone. The
        // last row is the one opened.
        adapterView.performItemClick(null, ids.length - 1, 0);
        Intent intent = nextStarted();
        assertEquals(FoodDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail intent carries the recipe id under the extra ID.
        assertEquals(ids[ids.length - 1], intent.getStringExtra("ID"));
    }

    /** Tile i (and then the picture, when given) opens FoodListActivity with types[i]. */
    private void assertOpensLists(View root, boolean picture, int... types) {
        for (int i = 0; i < types.length; i++) {
            // With picture set, the last type belongs to iv_image instead of the next tile. For
            // the second tab, types 9, 10, 11 and 12 come from the first four tiles and 8 from the
            // picture.
            int id = picture && i == types.length - 1 ? R.id.iv_image : TILES[i];
            root.findViewById(id).performClick();
            Intent intent = nextStarted();
            assertEquals(FoodListActivity.class.getName(), intent.getComponent().getClassName());
            // The default 0 makes a missing extra fail, since no expected type is 0.
            assertEquals(types[i], intent.getIntExtra("type", 0));
        }
    }

    @Test
    public void homeShowsHottestReversedAndSixTiles() {
        View home = tab(R.id.tab_home);
        assertOpensDetails(home.findViewById(R.id.grid_view), "1002", "1011", "1003", "1001");
        // Home has six tiles sending types 1 to 6, and no picture entry.
        assertOpensLists(home, false, 1, 2, 3, 4, 5, 6);
    }

    @Test
    public void recommendShowsNewestReversedAndItsEntries() {
        View second = tab(R.id.tab_second);
        assertOpensDetails(second.findViewById(R.id.grid_view), "1013", "1023", "1015", "1019");
        assertOpensLists(second, true, 9, 10, 11, 12, 8);
    }

    @Test
    public void videoTabShowsVideosReversedMarked() {
        View third = tab(R.id.tab_third);
        AdapterView<?> grid = third.findViewById(R.id.grid_view);
        assertTrue(grid.getAdapter() instanceof FoodGirdVideoAdapter);
        // Child 0 exists only once the grid has laid out its rows; the video marker must be
        // visible on it.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.tv_video).getVisibility());
        assertOpensDetails(grid, "2003", "2002", "2001");
    }

    @Test
    public void recipesTabListsHomelyInFileOrderAndElevenEntries() {
        View fourth = tab(R.id.tab_fourth);
        assertEquals("样例厨房", ((TextView) fourth.findViewById(R.id.tv_title_desc)).getText());
        assertOpensDetails(fourth.findViewById(R.id.list_view), "1001", "1002", "1004", "1018");
        // Ten tiles send types 13 to 18 and then 9 to 12, and the picture sends 8.
        assertOpensLists(fourth, true, 13, 14, 15, 16, 17, 18, 9, 10, 11, 12, 8);
    }

    @Test
    public void recipeListShowsItsFileReversedUnderItsTitleAndGoesBack() {
        // Type 5 is expected to open the 西点 list with two recipes.
        FoodListActivity list = Robolectric.buildActivity(FoodListActivity.class,
                new Intent(app, FoodListActivity.class).putExtra("type", 5)).setup().get();
        assertEquals("西点", text(list, R.id.tv_title_desc));
        assertOpensDetails(list.findViewById(R.id.list_view), "1015", "1010");
        // The left title button finishes the list screen.
        click(list, R.id.tv_title_left);
        assertTrue(list.isFinishing());
    }

    @Test
    public void everyListTypeHasATitleAndRecipes() {
        // Types 1 through 22 are each expected to map to a title and a non-empty list.
        for (int type = 1; type <= 22; type++) {
            FoodListActivity list = Robolectric.buildActivity(FoodListActivity.class,
                    new Intent(app, FoodListActivity.class).putExtra("type", type)).setup().get();
            assertTrue(type + " has a title", text(list, R.id.tv_title_desc).length() > 0);
            assertTrue(type + " has recipes", ((AdapterView<?>) list.findViewById(R.id.list_view)).getCount() > 0);
        }
    }
}
