/*
 * ButterKnife binder for ChatFragment. The constructor finds the two views by id and writes them
 * into the fragment's fields, throwing if either is missing. unbind nulls those fields, and a
 * second call throws.
 */
package com.example.hozti.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.hozti.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  @UiThread
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerViewChat, "field 'recyclerViewChat'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.l1, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // The target is nulled before the fields are cleared, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewChat = null;
    target.linearLayout = null;
  }
}
