/*
 * Holds the message text and time text views of a right-side chat row as final fields, set once by
 * the protected constructor.
 */
package com.example.hozti.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemChatRightBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsgRight;

  @NonNull
  public final TextView tvMsgTimeRight;

  /**
   * Both views are assigned exactly as passed.
   */
  protected ItemChatRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsgRight,
      TextView tvMsgTimeRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsgRight = tvMsgRight;
    this.tvMsgTimeRight = tvMsgTimeRight;
  }
}
