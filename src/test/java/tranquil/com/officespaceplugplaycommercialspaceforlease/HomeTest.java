/*
 * Drives the home screen against the test server and checks what each feature shows: the menu
 * grid, the banner pager and its dots, a tapped menu's items by content type, call recording and
 * dialling, topic submission, and search with suggestions. Each test acts through the views as a
 * user would. It waits with await wherever a server reply reaches the main thread later. The
 * expected titles, counts and ids are those the test server returns, so they change together with
 * its data.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tranquil.com.officespaceplugplaycommercialspaceforlease.model.HomeList;
import tranquil.com.officespaceplugplaycommercialspaceforlease.model.SearchList;

public class HomeTest extends ServerTest {

    @Test
    public void gridShowsTheServersMenus() throws Exception {
        GridView grid = home().findViewById(R.id.homeGridview);
        String[] names = {"Plug and Play Offices", "Commercial Spaces", "Co-working Desks", "Virtual Tours"};
        // Menu ids are strings counted from 1, so grid position i carries menu id i + 1.
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((HomeList) grid.getAdapter().getItem(i)).getHomeTittle());
            assertEquals(String.valueOf(i + 1), ((HomeList) grid.getAdapter().getItem(i)).getMenuid());
        }
        // Building a cell through the adapter checks that the title reaches the layout's text
        // view, not just the model.
        View cell = grid.getAdapter().getView(3, null, grid);
        assertEquals("Virtual Tours", ((TextView) cell.findViewById(R.id.homeTittle)).getText().toString());
    }

    @Test
    public void pagerShowsTheServersBannersWithADotEach() throws Exception {
        ActivityController<HomeMainActivity> controller = Robolectric.buildActivity(HomeMainActivity.class).setup();
        HomeMainActivity home = controller.get();
        ViewPager pager = home.findViewById(R.id.viewpager);
        LinearLayout dots = home.findViewById(R.id.viewPagerCountDots);
        // Banners arrive after setup, so the test waits for the dots before checking the pager.
        await(() -> dots.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // Touching a dot moves the pager to that page and swaps the drawables: the chosen dot
        // becomes selected, the others not.
        dots.getChildAt(2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.selecteditem_dot, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.nonselecteditem_dot, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());

        // Destroying the activity must also end its flash thread; join waits up to two seconds for
        // it.
        controller.pause().stop().destroy();
        home.flash.join(2000);
        assertFalse(home.flash.isAlive());
    }

    @Test
    public void tappedMenuShowsItsItemsByContentType() throws Exception {
        HomeMainActivity home = home();
        GridView grid = home.findViewById(R.id.homeGridview);
        // tittleLL, dashImageID and thumbnailView for content types 1 to 4
        int[][] shown = {{View.GONE, View.VISIBLE, View.GONE}, {View.VISIBLE, View.VISIBLE, View.GONE},
                {View.VISIBLE, View.GONE, View.GONE}, {View.GONE, View.GONE, View.VISIBLE}};
        // Keeps the last menu's row, the video one, for the checks after the loop.
        View row = null;
        for (int menu = 0; menu < 4; menu++) {
            if (menu > 0) {
                // Back from a menu's list must bring the grid back before the next menu is tapped.
                home.onBackPressed();
                assertEquals(View.VISIBLE, grid.getVisibility());
            }
            // Position and id are both the menu index here. Tapping hides the grid and shows the
            // dashboard list in its place.
            grid.performItemClick(null, menu, menu);
            // The list exists only once the fragment is added, and has an adapter only once the
            // reply is parsed, so the test waits for both.
            await(() -> home.findViewById(R.id.dashboardLV) != null && ((ListView) home.findViewById(R.id.dashboardLV)).getAdapter() != null);
            ListView list = home.findViewById(R.id.dashboardLV);
            assertEquals(View.GONE, grid.getVisibility());
            // Each test menu has two items, and row 1's three views must match that menu's line of
            // shown.
            assertEquals(2, list.getAdapter().getCount());
            row = list.getAdapter().getView(1, null, list);
            assertEquals(shown[menu][0], row.findViewById(R.id.tittleLL).getVisibility());
            assertEquals(shown[menu][1], row.findViewById(R.id.dashImageID).getVisibility());
            assertEquals(shown[menu][2], row.findViewById(R.id.thumbnailView).getVisibility());
        }
        // After the loop, row belongs to menu 4, whose video title and link come from the test
        // server.
        assertEquals("Terrace tour", ((TextView) row.findViewById(R.id.videoTittleTVID)).getText().toString());
        // Tapping the thumbnail opens YoutubeVideoActivity, which must pass the link on as an
        // ACTION_VIEW intent and finish itself.
        row.findViewById(R.id.youtubeThumbnail).performClick();
        YoutubeVideoActivity video = next(home, YoutubeVideoActivity.class);
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://localhost:8089/video/terrace-tour", play.getDataString());
        assertTrue(video.isFinishing());
    }

    @Test
    public void callIsRecordedThenDialledOrPermissionAsked() throws Exception {
        HomeMainActivity home = home();
        // With CALL_PHONE granted, the call is recorded at the server and then dialled directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.findViewById(R.id.homeCallIMV).performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100100", call.getDataString());
        // The record carries the signed-in user's stored email and user id.
        assertEquals("asha@example.com", server.calls.get(0).get("email"));
        assertEquals("1", server.calls.get(0).get("user_id"));

        // With CALL_PHONE denied, the screen asks for the permission instead of dialling. The call
        // is still recorded, so the server holds two records.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        home.findViewById(R.id.homeCallIMV).performClick();
        await(() -> shadowOf(home).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(2, server.calls.size());
    }

    @Test
    public void topicIsSubmittedOrAskedFor() throws Exception {
        HomeMainActivity home = home();
        // An empty topic is refused on the device, with a toast and no request.
        home.findViewById(R.id.topicSubmitBtn).performClick();
        assertEquals("Please enter required topic", ShadowToast.getTextOfLatestToast());
        assertTrue(server.topics.isEmpty());

        type(home, R.id.topicETID, "Need 20 seats from March");
        home.findViewById(R.id.topicSubmitBtn).performClick();
        // On success the field is cleared, and the server holds the topic along with the user's
        // stored name.
        await(() -> "successfully submitted your request".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) home.findViewById(R.id.topicETID)).getText().toString());
        assertEquals("Need 20 seats from March", server.topics.get(0).get("topic"));
        assertEquals("Asha Rao", server.topics.get(0).get("fullname"));
    }

    @Test
    public void searchOffersSuggestionsAndFindsItems() throws Exception {
        HomeMainActivity home = home();
        home.findViewById(R.id.searchIV).performClick();
        SearchDisplayActivity search = next(home, SearchDisplayActivity.class);
        AutoCompleteTextView field = search.findViewById(R.id.searchACTV);
        // Suggestions load when the screen opens; the test server gives eight, and the fifth is
        // "Hot desk".
        await(() -> field.getAdapter() != null);
        assertEquals(8, field.getAdapter().getCount());
        assertEquals("Hot desk", field.getAdapter().getItem(4));

        // The field is still empty, so the search is refused before any request is sent.
        search.findViewById(R.id.searchBtn).performClick();
        assertEquals("Please enter text to search", ShadowToast.getTextOfLatestToast());

        // Upper-case "DESK" still finds the two desk items.
        field.setText("DESK");
        search.findViewById(R.id.searchBtn).performClick();
        ListView list = search.findViewById(R.id.searchLV);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Dedicated desk", ((SearchList) list.getAdapter().getItem(1)).getTittle());
        // Each row shows its result's description; row 0 is the first desk item.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Any free desk, billed daily", ((TextView) row.findViewById(R.id.searchDescrption)).getText().toString());

        // A second search screen has its own list, so its search leaves the first screen's two
        // results as they were.
        home.findViewById(R.id.searchIV).performClick();
        SearchDisplayActivity other = next(home, SearchDisplayActivity.class);
        ((AutoCompleteTextView) other.findViewById(R.id.searchACTV)).setText("warehouse");
        other.findViewById(R.id.searchBtn).performClick();
        await(() -> ((ListView) other.findViewById(R.id.searchLV)).getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        // A search with no matches shows the toast on the first screen.
        field.setText("castle");
        search.findViewById(R.id.searchBtn).performClick();
        await(() -> "No results found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
