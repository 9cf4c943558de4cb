/*
 * Launches the app's launcher activity from the manifest and waits until it starts its next
 * screen. It then builds that screen, prints the screen's class and visible text, and checks that
 * it is SelectActivity. It also checks that the splash has finished and that a real API call
 * through APIClient gets a true result from the server.
 */
package com.example.hozti.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hozti.StubServer;
import com.example.hozti.activity.SelectActivity;
import com.example.hozti.chat.utils.MyApplication;
import com.example.hozti.retrofit.APIClient;
import com.example.hozti.retrofit.APIInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (start.sh runs it): plays the app's host once. It launches the manifest's launcher activity in
 * MyApplication, lets the splash delay pass, follows the intent it starts and prints the screen reached and
 * its text. With nobody logged in that is the select screen, and the app's API client reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherRoutesToSelectScreenWithServerAnswering() throws Exception {
        StubServer.start();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The launcher is read from the manifest, not named directly, so the test follows whatever
        // the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        final Intent[] next = new Intent[1];
        // Polls until the splash has started its next activity; the array lets the lambda keep
        // that intent.
        StubServer.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                .asSubclass(Activity.class), next[0]).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Launcher: " + splash.getClass().getSimpleName() + " -> screen reached: "
                + screen.getClass().getSimpleName() + "\nText shown: " + String.join(" | ", texts));

        assertEquals(SelectActivity.class, screen.getClass());
        assertTrue(splash.isFinishing());
        // getHobby is called synchronously through the app's own client, and its result must be
        // true.
        assertTrue(APIClient.getClient().create(APIInterface.class).getHobby().execute().body().getResult());
    }

    /**
     * Walks the view tree depth first and adds each shown TextView's text to out, in layout order.
     */
    private static void collectTexts(View view, List<String> out) {
        // A hidden view is skipped together with all of its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still show their
            // prompts.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) out.add(text.toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
