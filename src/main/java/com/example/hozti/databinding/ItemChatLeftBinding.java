/*
 * Holds the message text and time text views of a left-side chat row as final fields. A subclass
 * passes both views to the protected constructor.
 */
package com.example.hozti.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemChatLeftBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMsgLeft;

  @NonNull
  public final TextView tvMsgTimeLeft;

  /**
   * Both views are stored exactly as given.
   */
  protected ItemChatLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMsgLeft,
      TextView tvMsgTimeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsgLeft = tvMsgLeft;
    this.tvMsgTimeLeft = tvMsgTimeLeft;
  }
}
