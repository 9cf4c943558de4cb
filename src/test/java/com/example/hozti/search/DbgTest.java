package com.example.hozti.search;
import android.widget.EditText;
import com.example.hozti.R;
import com.example.hozti.activity.SearchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class DbgTest {
  @Test public void t() {
    SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
    EditText e = a.findViewById(R.id.edtName);
    System.out.println("DBG attached=" + e.isAttachedToWindow() + " shown=" + e.isShown() + " touch=" + e.isInTouchMode()
      + " focusable=" + e.isFocusable() + " fitm=" + e.isFocusableInTouchMode() + " enabled=" + e.isEnabled());
    System.out.println("DBG req=" + e.requestFocus() + " focused=" + e.isFocused() + " cur=" + a.getCurrentFocus() + " wfocus=" + a.hasWindowFocus());
  }
}
