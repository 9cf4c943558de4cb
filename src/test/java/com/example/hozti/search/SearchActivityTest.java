/*
 * Robolectric tests of SearchActivity against StubServer, which is started before each test, with
 * users registered under a token that is unique to each test. The session user also matches that
 * token, so each test can check that the searcher is left out. open builds the activity and runs
 * pending main-looper tasks, apply types into edtName and clicks apply, and StubServer.await waits
 * until the adapter holds the expected number of results. The tests cover paging by ten, replacing
 * earlier results, empty or offline searches, past searches kept in DBHelperTrendingUser, and
 * opening a result.
 */
package com.example.hozti.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hozti.R;
import com.example.hozti.StubServer;
import com.example.hozti.activity.SearchActivity;
import com.example.hozti.activity.UserDetailActivity;
import com.example.hozti.localdatabase.DBHelperTrendingUser;
import com.example.hozti.model.UserList;
import com.example.hozti.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Issue 6: search, past searches and opening a result, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Appended to each mobile number so that two registrations in the same nanosecond still
     * differ.
     */
    private static int seq;
    private final Context context = RuntimeEnvironment.getApplication();
    /** Unique per test, so users left on a running server by other runs never match. */
    private final String token = "q" + Long.toString(System.nanoTime(), 36);
    private SearchActivity activity;

    static UserList register(String firstName) {
        // The number is "7", then nanoTime modulo one billion, then seq, so repeated runs against
        // one server rarely collide.
        return StubServer.register("mobile_number", "7" + System.nanoTime() % 1000000000L + (seq++),
                "password", "pw", "first_name", firstName, "last_name", "Tester", "gender", "male",
                "dob", "01-01-1990", "city_name", "Pune");
    }

    @Before
    public void setUp() {
        StubServer.start();
        // Granted up front, so the fragment's permission check starts no screen of its own.
        shadowOf((android.app.Application) context).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The searching user matches the text too, and must be left out of the results.
        new SessionManager(context).storeLogin(register(token + "me"));
    }

    @After
    public void tearDown() {
        // Lets ButterKnife's click debouncing re-enable itself before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Runs the tasks the activity posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** The names the results grid shows, after a layout pass. */
    private List<String> shownNames() {
        RecyclerView rv = view(R.id.recyclerView);
        StubServer.layout(activity.getWindow().getDecorView());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    private int results() {
        // Counts items in the adapter, including ones not laid out on screen.
        return ((RecyclerView) view(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private void apply(String text) {
        EditText edtName = view(R.id.edtName);
        edtName.requestFocus();
        // The shadow's current focus is set by hand, because a Robolectric activity does not track
        // focus changes on its own.
        shadowOf(activity).setCurrentFocus(edtName);
        edtName.setText(text);
        view(R.id.tvApply).performClick();
    }

    @Test
    public void keyboardSearchLeavesOutSelfAndPagesByTen() throws Exception {
        // Eleven matching users plus the searcher make twelve matches, more than one page of ten.
        for (int i = 0; i < 11; i++) register(token + i);
        open();
        EditText edtName = view(R.id.edtName);
        edtName.requestFocus();
        shadowOf(activity).setCurrentFocus(edtName);
        edtName.setText(token);
        edtName.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StubServer.await(() -> results() == 10);
        List<String> names = shownNames();
        assertEquals(10, names.size());
        assertFalse(names.contains(token + "me Tester"));
        // The past-search list is hidden once results are shown.
        assertEquals(View.GONE, view(R.id.rvTrending).getVisibility());

        // reaching the bottom twice before the page arrives asks for it once
        NestedScrollView n1 = view(R.id.n1);
        // end is the greatest scroll offset: content height minus viewport height.
        int end = n1.getChildAt(0).getMeasuredHeight() - n1.getMeasuredHeight();
        n1.scrollTo(0, end);
        // Scrolling away and back reaches the bottom a second time while the first page request
        // may still be pending.
        n1.scrollTo(0, end - 1);
        n1.scrollTo(0, end);
        StubServer.await(() -> results() >= 11);
        // Gives a duplicate page request time to arrive, so getting exactly 11 proves only one was
        // sent.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, results());
        names = shownNames();
        // The set size equals the list size only if no user is shown twice.
        assertEquals(11, new java.util.HashSet<>(names).size());
        assertFalse(names.contains(token + "me Tester"));
    }

    @Test
    public void applySearchReplacesEarlierResults() {
        register(token + "a");
        register(token + "b");
        open();
        apply(token);
        StubServer.await(() -> results() == 2);
        apply(token + "b");
        // A count of 1 shows that the second search replaced the first results instead of adding
        // to them.
        StubServer.await(() -> results() == 1);
        assertEquals("[" + token + "b Tester]", shownNames().toString());
    }

    @Test
    public void emptyApplySendsNothing() {
        open();
        apply("  ");
        // Runs any posted work so that a request, if one were started, would have shown its
        // loader.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Enter text", ShadowToast.getTextOfLatestToast());
        // The loader is shown just before every request.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, results());
    }

    @Test
    public void noInternetShowsToastAndSendsNothing() {
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        apply(token);
        assertEquals(context.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pastSearchIsKeptListedAndSearchedAgain() {
        register(token + "x");
        open();
        apply(token);
        StubServer.await(() -> results() == 1);
        Cursor c = new DBHelperTrendingUser(context).getReadableDatabase()
                .rawQuery("SELECT date_time FROM trending WHERE term = ?", new String[]{token});
        assertTrue(c.moveToFirst());
        // The stored time has the form yyyy-MM-dd HH:mm:ss.
        assertTrue(c.getString(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        c.close();

        // A fresh activity lists the stored term in the past-search list.
        open();
        RecyclerView rvTrending = view(R.id.rvTrending);
        // Called only for its layout pass, so rvTrending has children.
        shownNames();
        TextView row = rvTrending.getChildAt(0).findViewById(R.id.tvTrending);
        assertEquals(token, row.getText().toString());
        // No search runs until the past-search row is tapped.
        assertEquals(0, results());
        rvTrending.getChildAt(0).performClick();
        StubServer.await(() -> results() == 1);
        // Tapping the row puts the term back into edtName before searching.
        assertEquals(token, ((EditText) view(R.id.edtName)).getText().toString());
        assertEquals("[" + token + "x Tester]", shownNames().toString());
    }

    @Test
    public void resultOpensUserDetail() {
        UserList other = register(token + "d");
        open();
        apply(token);
        StubServer.await(() -> results() == 1);
        shownNames();
        ((RecyclerView) view(R.id.recyclerView)).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        // The "User_id" extra carries the whole UserList, matched here by its user id.
        assertEquals(other.getUser_id(), ((UserList) next.getSerializableExtra("User_id")).getUser_id());
    }
}
