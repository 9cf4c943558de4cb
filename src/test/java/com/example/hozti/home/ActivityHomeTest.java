/*
 * Exercises the home list in ActivityHome and in a HomeFragment hosted by a plain Activity,
 * against users registered on StubServer. Each check compares what the RecyclerViews show with
 * what the same API calls return through HomeUsers.API. The first setUp registers 21 women, one
 * man (Mal) and the viewer, who is interested in women, and every test logs that viewer in. launch
 * and StubServer.await wait for pages, settle flushes the main looper, shown reads the displayed
 * names and drag moves the age slider. The class runs on a 2400dp-tall screen, and tests that need
 * to scroll switch to 640dp.
 */
package com.example.hozti.home;

import static com.example.hozti.home.HomeUsers.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hozti.R;
import com.example.hozti.StubServer;
import com.example.hozti.activity.ActivityHome;
import com.example.hozti.activity.ProfileActivity;
import com.example.hozti.activity.SearchActivity;
import com.example.hozti.chat.ui.view.MessagesActivity;
import com.example.hozti.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.example.hozti.fragment.HomeFragment;
import com.example.hozti.model.UserList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/** Issue 5 jobs 1-4 (ActivityHome) and issue 8 job 9 (HomeFragment in a host), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ActivityHomeTest {

    /**
     * Static and filled only while null, so later tests reuse the users from the first setUp for
     * as long as the field keeps its value.
     */
    static UserList me;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Gives January 1st as day/month/year; with current year Y and age 30 it returns "1/1/"
     * followed by Y minus 31.
     */
    static String dobForAge(int age) {
        return "1/1/" + (Calendar.getInstance().get(Calendar.YEAR) - age - 1);
    }

    @Before
    public void setUp() {
        StubServer.start();
        if (me == null) {
            // 21 women fill pages 0 and 1 of ten for the viewer's interest and spill into a third
            // page, so page 1 has the tenth entry that the paging test reads.
            for (int i = 0; i < 21; i++) HomeUsers.register("Fem" + i, "female", "male", dobForAge(30));
            HomeUsers.register("Mal", "male", "female", dobForAge(26));
            me = HomeUsers.register("Me", "male", "female", dobForAge(40));
        }
        StubServer.logIn(me);
    }

    /**
     * Reads tvName only from attached child views, in child order, so the result covers the rows
     * currently laid out, not the whole adapter.
     */
    static List<String> shown(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /**
     * Fifteen rounds of running main-looper tasks and a 100 ms SystemClock.sleep, so that replies
     * posted back to the main thread are handled before the assertions; a single idle could run
     * before a reply arrives.
     */
    static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(100);
        }
    }

    private ActivityHome launch() {
        ActivityHome activity = Robolectric.buildActivity(ActivityHome.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // Ready means page 0 is loaded (exactly 10 items) and at least one row view exists;
        // without the second condition shown() could return an empty list.
        StubServer.await(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
        return activity;
    }

    @Test
    public void homeListShowsPageZeroOfTheInterestWithEveryNinthCellFullWidth() throws Exception {
        ActivityHome activity = launch();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        assertEquals(HomeUsers.names(API.getUser(0, "female", 10)), shown(rv));
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swiperefresh)).isRefreshing());
        // Position 8, the ninth cell, spans the full width, while position 9 takes half; the delta
        // of 1 allows for halving an odd pixel width.
        assertEquals(rv.getWidth(), rv.getLayoutManager().findViewByPosition(8).getWidth());
        assertEquals(rv.getWidth() / 2, rv.getLayoutManager().findViewByPosition(9).getWidth(), 1);

        // pull to refresh reorders the loaded users and asks for nothing
        activity.onRefresh();
        // Compared as a set because refresh may change the order; the count staying at 10 shows
        // that no page was appended.
        settle();
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals(new HashSet<>(HomeUsers.names(API.getUser(0, "female", 10))), new HashSet<>(shown(rv)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        RecyclerView rv = launch().findViewById(R.id.recyclerView);
        // Scrolling 100000 px overshoots to the last row and triggers the next page. Once 20 items
        // are loaded, a second overshoot reaches the new end, where the last attached row should
        // be entry 9 of page 1.
        rv.scrollBy(0, 100000);
        StubServer.await(() -> rv.getAdapter().getItemCount() == 20);
        rv.scrollBy(0, 100000);
        settle();
        List<String> page1 = HomeUsers.names(API.getUser(1, "female", 10));
        List<String> names = shown(rv);
        assertEquals(page1.get(9), names.get(names.size() - 1));
    }

    @Test
    public void withoutConnectionOnlyAToast() {
        // With a null active network the screen is offline; only the check_internet toast and an
        // empty adapter are expected.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityHome activity = Robolectric.buildActivity(ActivityHome.class).setup().get();
        settle();
        assertEquals(context.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * Maps an age to an x position on a track that is the bar width minus a 12 dp inset at each
     * end and spans 62 steps, from 18 to 80. For age 25, x is r plus 7·w/62. Each drag sends DOWN
     * at the starting value, then MOVE and UP at the target, so the thumb under x0 is the one that
     * moves.
     */
    private static void drag(CrystalRangeSeekbar bar, int from, int to) {
        float r = 12 * bar.getResources().getDisplayMetrics().density, w = bar.getWidth() - 2 * r;
        float x0 = r + (from - 18) * w / 62f, x1 = r + (to - 18) * w / 62f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, 10, 0));
    }

    /**
     * Taps the filter icon and runs the looper so the dialog shows, then returns the latest
     * dialog.
     */
    private static Dialog openFilter(Activity activity, View root) {
        root.findViewById(R.id.ivFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void filterAppliesRangeAndGenderRestartsClearsAndCancels() throws Exception {
        ActivityHome activity = launch();
        View root = activity.getWindow().getDecorView();
        RecyclerView main = activity.findViewById(R.id.recyclerView), filtered = activity.findViewById(R.id.recyclerViewFilter);
        Dialog dialog = openFilter(activity, root);
        TextView min = dialog.findViewById(R.id.min), max = dialog.findViewById(R.id.max);
        assertEquals("18", min.getText().toString());
        assertEquals("80", max.getText().toString());
        // The first drag takes the left thumb from 18 to 25 and the second takes the right thumb
        // from 80 to 28, which gives the 25 and 28 checked below.
        drag(dialog.findViewById(R.id.rangeseekbar), 18, 25);
        drag(dialog.findViewById(R.id.rangeseekbar), 80, 28);
        assertEquals("25", min.getText().toString());
        assertEquals("28", max.getText().toString());
        dialog.findViewById(R.id.btnMale).performClick();
        dialog.findViewById(R.id.tvApply).performClick();
        // The expected list is fetched from the server for page 0, ages 25 to 28, male, page size
        // 20; Mal, registered with dobForAge(26), must be in it, which shows the age range was
        // applied.
        List<String> expected = HomeUsers.names(API.getUserByFilter(0, 25, 28, "male", "", "", me.getUser_id(), 20));
        assertTrue(expected.contains("Mal Home"));
        // Waits until the filter adapter holds exactly that many users and rows are attached, then
        // checks the visibility of both lists and the names.
        StubServer.await(() -> filtered.getAdapter() != null && filtered.getAdapter().getItemCount() == expected.size()
                && filtered.getChildCount() > 0);
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, main.getVisibility());
        assertEquals(View.VISIBLE, filtered.getVisibility());
        assertEquals(expected, shown(filtered));

        // a second Apply (the dialog starts again at 18-80, gender kept) begins at page 0
        dialog = openFilter(activity, root);
        // The gender pick survives reopening the dialog, while the range starts again at 18 to 80.
        assertTrue(((android.widget.RadioButton) dialog.findViewById(R.id.btnMale)).isChecked());
        dialog.findViewById(R.id.tvApply).performClick();
        List<String> again = HomeUsers.names(API.getUserByFilter(0, 18, 80, "male", "", "", me.getUser_id(), 20));
        StubServer.await(() -> filtered.getAdapter().getItemCount() == again.size());
        settle();
        // Only the attached rows are compared, because a page of 20 may not fit on screen.
        assertEquals(again.subList(0, filtered.getChildCount()), shown(filtered));

        // Cancel closes and changes nothing
        dialog = openFilter(activity, root);
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, filtered.getVisibility());

        // Clear returns to the main grid, reloaded from page 0
        dialog = openFilter(activity, root);
        // Clear switches back to the main grid and reloads page 0, so it again holds exactly 10
        // items in server order.
        dialog.findViewById(R.id.tvClear).performClick();
        settle();
        assertEquals(View.VISIBLE, main.getVisibility());
        assertEquals(View.GONE, filtered.getVisibility());
        assertEquals(10, main.getAdapter().getItemCount());
        assertEquals(HomeUsers.names(API.getUser(0, "female", 10)), shown(main));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bottomButtonsOpenScreensOnceAndScrollToTop() {
        ActivityHome activity = launch();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // The 1500 px scroll moves the first visible position past 0, and idleFor(3 s) lets the
        // scroll back to the top finish before checking.
        rv.scrollBy(0, 1500);
        activity.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        rv.scrollBy(0, 1500);
        activity.findViewById(R.id.title).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());

        Class<?>[] screens = {MessagesActivity.class, SearchActivity.class, ProfileActivity.class};
        int[] buttons = {R.id.chat, R.id.search, R.id.profile};
        // For chat, search and profile in turn, the tap must start its screen. A tap on the next
        // button straight after must start nothing, because taps within 1 s are dropped. The 1100
        // ms wait then clears that window for the next round.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(buttons[(i + 1) % 3]).performClick(); // within 1 s: ignored
            assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }

        // Back opens a confirming AlertDialog, and its positive button must finish the activity.
        activity.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fcmTokenReachesTheServerForTheUser() {
        launch();
        // Launching the home screen alone should send the FCM token; the test waits for a logged
        // reply with status 200.
        StubServer.await(() -> ShadowLog.getLogsForTag("sendRegistrationToServer").stream()
                .anyMatch(l -> l.msg.contains("\"status\":200")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void filterListKeepsItsPlaceAsPagesLoadAndAnEmptyOneCanBePulled() throws Exception {
        ActivityHome activity = launch();
        View root = activity.getWindow().getDecorView();
        RecyclerView filtered = activity.findViewById(R.id.recyclerViewFilter);
        // offline, Apply shows the filter list with no page in it; pulling it reorders nothing
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored after the offline step.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        openFilter(activity, root).findViewById(R.id.tvApply).performClick();
        // Reads the filter list's refresh listener from SwipeRefreshLayout's private mListener
        // field and calls it as a pull gesture would; with the empty list this must complete
        // without throwing.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swiperefresh1))).onRefresh();

        shadowOf(cm).setActiveNetworkInfo(online);
        openFilter(activity, root).findViewById(R.id.tvApply).performClick();
        // Back online, a second Apply loads a first page of 20 users.
        StubServer.await(() -> filtered.getAdapter() != null && filtered.getAdapter().getItemCount() == 20 && filtered.getChildCount() > 0);
        RecyclerView.Adapter<?> first = filtered.getAdapter();
        filtered.scrollBy(0, 100000);
        StubServer.await(() -> filtered.getAdapter().getItemCount() > 20);
        settle();
        // The same adapter instance after paging shows that the next page was appended, not
        // swapped in; a first visible position above 0 shows the list did not jump back to the
        // top.
        assertSame(first, filtered.getAdapter());
        assertTrue(((LinearLayoutManager) filtered.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void homeFragmentInAHostShowsAndFiltersUsersByTheChosenAges() throws Exception {
        // Sam, registered with dobForAge(50) and interested in women, must be absent from the 25
        // to 28 result, while Mal is present.
        HomeUsers.register("Sam", "male", "female", dobForAge(50));
        // The fragment is added to a bare Activity through the framework FragmentManager, and
        // commitNow makes its views exist before the lookups below.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        View root = host.findViewById(android.R.id.content);
        RecyclerView main = root.findViewById(R.id.recyclerView), filtered = root.findViewById(R.id.recyclerViewFilter);
        StubServer.await(() -> main.getAdapter().getItemCount() == 10 && main.getChildCount() > 0);
        assertEquals(HomeUsers.names(API.getUser(0, "female", 10)), shown(main));

        Dialog dialog = openFilter(host, root);
        // StubServer.layout returns the seek bar it is given, which is used here before drag reads
        // the bar's width.
        CrystalRangeSeekbar bar = StubServer.layout(dialog.findViewById(R.id.rangeseekbar));
        drag(bar, 18, 25);
        drag(bar, 80, 28);
        assertEquals("25", ((TextView) dialog.findViewById(R.id.min)).getText().toString());
        dialog.findViewById(R.id.btnMale).performClick();
        dialog.findViewById(R.id.tvApply).performClick();
        List<String> expected = HomeUsers.names(API.getUserByFilter(0, 25, 28, "male", "", "", me.getUser_id(), 20));
        assertTrue(expected.contains("Mal Home") && !expected.contains("Sam Home"));
        StubServer.await(() -> filtered.getAdapter().getItemCount() == expected.size() && filtered.getChildCount() > 0);
        assertEquals(View.GONE, main.getVisibility());
        assertEquals(expected.subList(0, filtered.getChildCount()), shown(filtered));
    }

    @Test
    public void homeFragmentStopsItsSpinnerWhenTheFirstPageFails() {
        // Saves the URL property and points the client at a local address where the first page
        // request fails; finally restores the old value so later tests reach StubServer again.
        String url = System.getProperty("hozti.api.url");
        System.setProperty("hozti.api.url", "http://127.0.0.1:9/api/");
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            host.getFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
            SwipeRefreshLayout spinner = host.findViewById(R.id.swiperefresh);
            // Passes once the spinner stops refreshing after the failed first page.
            StubServer.await(() -> !spinner.isRefreshing());
        } finally {
            System.setProperty("hozti.api.url", url);
        }
    }
}
