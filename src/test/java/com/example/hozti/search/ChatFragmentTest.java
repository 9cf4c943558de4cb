/*
 * Checks that ChatFragment, added to a plain host activity, lists the rows stored in
 * ChatDataHelper's table. The rows are written before the fragment is added, so its first load
 * already sees them, and a layout pass creates the list's children before they are read.
 */
package com.example.hozti.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hozti.R;
import com.example.hozti.StubServer;
import com.example.hozti.fragment.ChatFragment;
import com.example.hozti.localdatabase.ChatDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 8 job 9: ChatFragment lists the contacts ChatDataHelper holds when a host shows it. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    @Test
    public void listsStoredChatContacts() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SQLiteDatabase db = new ChatDataHelper(host).getWritableDatabase();
        for (String name : new String[]{"Asha", "Ravi"}) {
            ContentValues values = new ContentValues();
            // The id column gets the lowercased name, so the two rows have distinct ids.
            values.put(ChatDataHelper.COLUMN_ID, name.toLowerCase());
            values.put(ChatDataHelper.COLUMN_NAME, name);
            db.insert(ChatDataHelper.TABLE_NAME, null, values);
        }
        // commitNow adds the fragment synchronously, so its views exist when the next lines look
        // them up.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new ChatFragment()).commitNow();

        RecyclerView list = host.findViewById(R.id.recyclerViewChat);
        // A RecyclerView has no child views until it is laid out.
        StubServer.layout(host.getWindow().getDecorView());
        assertEquals(2, list.getChildCount());
        assertEquals("Asha", ((TextView) list.getChildAt(0).findViewById(R.id.tvChatName)).getText().toString());
        assertEquals("Ravi", ((TextView) list.getChildAt(1).findViewById(R.id.tvChatName)).getText().toString());
    }
}
