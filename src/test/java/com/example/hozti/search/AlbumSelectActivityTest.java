/*
 * Robolectric tests of the album picker, fed by a test ContentProvider that serves ROWS under
 * MediaStore's authority. setUp registers that provider before building the activity with a limit
 * of 2, then finds the album grid. Each test drives the grid through tile and tap: the album list,
 * then one album's images, then ticking and the done button. The tests check what the grid shows,
 * the toasts and the result the activity returns.
 */
package com.example.hozti.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.hozti.R;
import com.example.hozti.StubServer;
import com.example.hozti.awesomeimagepicker.activities.AlbumSelectActivity;
import com.example.hozti.awesomeimagepicker.models.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The album picker ProfileFragment.Moreimage starts: albums from MediaStore, ticking up to "limit". */
@RunWith(RobolectricTestRunner.class)
public class AlbumSelectActivityTest {

    /** Device images, newest first: bucket name and file path. */
    static final String[][] ROWS = {
            {"Camera", "/sdcard/DCIM/Camera/c3.jpg"}, {"Screenshots", "/sdcard/Pictures/s1.png"},
            {"Camera", "/sdcard/DCIM/Camera/c2.jpg"}, {"Camera", "/sdcard/DCIM/Camera/c1.jpg"}};

    /** Stands in for the system media provider, which Robolectric does not have. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's own projection, so it has exactly the columns the
            // activity asks for.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                // With selection args, only rows whose bucket equals args[0] pass, so "Camera"
                // yields c3, c2 and c1 in that order; with no args all four rows pass.
                if (args != null && !args[0].equals(row[0])) continue;
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // The DATA column gets the file path and every other requested column gets the
                    // bucket name.
                    values[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? row[1] : row[0];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Returning true lets the provider be created; the write methods change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private AlbumSelectActivity activity;
    private GridView grid;

    @Before
    public void setUp() {
        // The provider must be registered before the activity is built, because setup() runs the
        // activity's first query.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        activity = Robolectric.buildActivity(AlbumSelectActivity.class,
                new Intent().putExtra("limit", 2)).setup().get();
        grid = activity.findViewById(R.id.grid_view_album_select);
    }

    private View tile(int position) {
        // Children are read after StubServer.layout, because a GridView only has child views once
        // it is laid out.
        return StubServer.layout(grid).getChildAt(position);
    }

    private void tap(int position) {
        // The position doubles as the item id.
        grid.performItemClick(tile(position), position, position);
    }

    @Test
    public void listsAlbumsAndOpensOne() {
        // Four rows in two buckets give two albums, Camera first because it holds the newest
        // image.
        assertEquals(2, grid.getCount());
        assertEquals("Camera", ((TextView) tile(0).findViewById(R.id.text_view_album_name)).getText().toString());
        assertEquals("Screenshots", ((TextView) tile(1).findViewById(R.id.text_view_album_name)).getText().toString());
        tap(0);
        assertEquals(3, grid.getCount());
        assertEquals("Camera", ((TextView) activity.findViewById(R.id.tvAlbumTitle)).getText().toString());
        // Back from an album's images returns to the album list instead of closing the activity.
        activity.onBackPressed();
        assertEquals(2, grid.getCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ticksUpToLimitAndReturnsImages() {
        tap(0);
        // Inside Camera, position 0 is c3, 1 is c2 and 2 is c1, so this ticks c3 and the next tap
        // ticks c1.
        tap(0);
        tap(2);
        // A third tick exceeds the limit of 2, so c2 stays unticked and a toast is shown.
        tap(1);
        assertEquals("You can only select up to 2 options", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tvAlbumDone).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<Image> images = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("images");
        assertEquals(2, images.size());
        assertEquals("/sdcard/DCIM/Camera/c3.jpg", images.get(0).path);
        assertEquals("/sdcard/DCIM/Camera/c1.jpg", images.get(1).path);
    }

    @Test
    public void doneWithNothingTickedStays() {
        // Opens the Screenshots album but ticks nothing, so done has nothing to return.
        tap(1);
        activity.findViewById(R.id.tvAlbumDone).performClick();
        assertEquals("Please select at least 1 option", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
