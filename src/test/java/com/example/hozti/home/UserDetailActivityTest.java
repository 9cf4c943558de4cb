/*
 * Checks UserDetailActivity, which receives the UserList to show as the "User_id" extra. Covered
 * cases: opening it from a home grid cell, which fields and photos show or hide, blocking and
 * unblocking, and starting a chat. A viewer and Dana, who has two photos plus city, tagline,
 * languages and hobby, are registered once, and the viewer is logged in before each test. Users
 * with empty fields are registered inside the tests that need them. Expected chat ids come from
 * HomeUsers.API.
 */
package com.example.hozti.home;

import static com.example.hozti.home.HomeUsers.API;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.hozti.R;
import com.example.hozti.StubServer;
import com.example.hozti.activity.ActivityHome;
import com.example.hozti.activity.UserDetailActivity;
import com.example.hozti.chat.ui.view.ChatActivity;
import com.example.hozti.model.UserList;

import me.relex.circleindicator.CircleIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 5 jobs 5-7: the user detail screen, opened from the home grid, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    /**
     * Static and filled only while me is null, so Dana and her two uploaded photos are set up once
     * and then reused.
     */
    static UserList me, full;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        if (me == null) {
            me = HomeUsers.register("Viewer", "male", "female", "01-01-1990");
            // withPhoto is applied twice, each time returning the server's updated copy, so full
            // carries two images for the ViewPager and indicator checks.
            full = HomeUsers.withPhoto(HomeUsers.withPhoto(HomeUsers.register("Dana", "female", "both", "05-03-1992",
                    "city_name", "Pune", "tagline", "Hello there", "language", "English,Hindi", "hobby", "Music")));
        }
        StubServer.logIn(me);
    }

    /**
     * setup takes the activity through create, start and resume, and the idle runs the work it
     * posted; the controller is returned so the chat test can drive later lifecycle steps.
     */
    private ActivityController<UserDetailActivity> controller(UserList user) {
        ActivityController<UserDetailActivity> c = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent(context, UserDetailActivity.class).putExtra("User_id", user)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    private UserDetailActivity open(UserList user) {
        return controller(user).get();
    }

    private static String text(UserDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(UserDetailActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void tapOnAGridCellOpensThatUser() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        // Waits for the first row, whose name must reappear as the title of the detail screen
        // built from the captured intent.
        StubServer.await(() -> rv.getChildCount() > 0);
        View cell = rv.getChildAt(0);
        cell.performClick();
        Intent intent = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), intent.getComponent().getClassName());
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        assertEquals(((TextView) cell.findViewById(R.id.tvName)).getText().toString(), text(detail, R.id.tvName));
    }

    @Test
    public void detailShowsTheFieldsAndHidesEmptyOnes() {
        UserDetailActivity a = open(full);
        assertEquals("Dana Home", text(a, R.id.tvName));
        // interested_in "both" is shown as "Male, Female"; below, Eli's "female" is shown as
        // stored.
        assertEquals("Male, Female", text(a, R.id.tvInteres));
        assertEquals("Pune", text(a, R.id.tvAddress));
        assertEquals("05-03-1992", text(a, R.id.tvBirth));
        assertEquals("Hello there", text(a, R.id.tvTag));
        // Two pages and two indicator dots, one per uploaded photo; "English,Hindi" splits into
        // two language rows.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(2, ((CircleIndicator) a.findViewById(R.id.indicator)).getChildCount());
        RecyclerView lan = a.findViewById(R.id.rvLan), hobby = a.findViewById(R.id.rvHobby);
        assertEquals(2, lan.getAdapter().getItemCount());
        assertEquals("English", ((TextView) lan.getChildAt(0)).getText().toString());
        assertEquals("Music", ((TextView) hobby.getChildAt(0)).getText().toString());

        // Eli has an empty dob and no city, tagline, language or hobby, so every value and title
        // tied to them must be GONE.
        UserDetailActivity empty = open(HomeUsers.register("Eli", "male", "female", ""));
        assertEquals("female", text(empty, R.id.tvInteres));
        for (int id : new int[]{R.id.tvAdd, R.id.tvAddress, R.id.tvbirth, R.id.tvBirth, R.id.tvTag,
                R.id.rvLan, R.id.titileLan, R.id.rvHobby, R.id.titleHobby}) {
            assertEquals(View.GONE, shown(empty, id));
        }
    }

    @Test
    public void blockIsKeptWhenTheUserIsOpenedAgainAndUnblockReversesIt() {
        UserDetailActivity a = open(full);
        // Each open builds a new activity, so "Unblock User" on the second open shows the block
        // outlived the first instance. Unblocking there restores the chat icon, and the third open
        // shows "Block User" again.
        a.findViewById(R.id.tvBlock).performClick();
        assertEquals("Unblock User", text(a, R.id.tvBlock));
        assertEquals(View.GONE, shown(a, R.id.ivChat));

        UserDetailActivity again = open(full);
        assertEquals("Unblock User", text(again, R.id.tvBlock));
        assertEquals(View.GONE, shown(again, R.id.ivChat));
        again.findViewById(R.id.tvBlock).performClick();
        assertEquals(View.VISIBLE, shown(again, R.id.ivChat));

        UserDetailActivity third = open(full);
        assertEquals("Block User", text(third, R.id.tvBlock));
        assertEquals(View.VISIBLE, shown(third, R.id.ivChat));

        // Gil has no photos; blocking still takes effect and is kept on reopening.
        UserList noPhoto = HomeUsers.register("Gil", "male", "female", "");
        open(noPhoto).findViewById(R.id.tvBlock).performClick();
        assertEquals("Unblock User", text(open(noPhoto), R.id.tvBlock));
    }

    @Test
    public void chatOpensChatActivityWithTheConversation() throws Exception {
        ActivityController<UserDetailActivity> c = controller(full);
        UserDetailActivity a = c.get();
        a.findViewById(R.id.ivChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A finished screen is taken through pause, stop and destroy as the system would do,
        // before its started intent is read.
        if (a.isFinishing()) c.pause().stop().destroy(); // as the system does with a finished screen
        // Asks the server for the viewer and Dana's conversation; the chat intent's
        // conversation_id must match it.
        String id = API.checkConversation(me.getUser_id(), full.getUser_id()).execute().body().conversationId;
        StubServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("conversation_id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void chatRefusedByTheServerShowsItsMessage() {
        // Opens the viewer's own user; the chat request is refused, and the server's message must
        // appear as a toast.
        UserDetailActivity a = open(me);
        a.findViewById(R.id.ivChat).performClick();
        StubServer.await(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
