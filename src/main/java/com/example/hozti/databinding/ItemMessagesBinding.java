/*
 * Gives typed access to the seven views of a conversation list row: the container, a file icon, a
 * profile image, and text views for the last message, its time, a count and the user name. All are
 * final fields assigned once in the protected constructor.
 */
package com.example.hozti.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMessagesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final TextView tvLastMessageTime;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvUserName;

  /**
   * Views are stored in parameter order, not in the slot order the subclass reads them from.
   */
  protected ItemMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      ImageView imgFile,
      ImageView imgProfile,
      TextView tvLastMessage,
      TextView tvLastMessageTime,
      TextView tvMsgCount,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imgFile = imgFile;
    this.imgProfile = imgProfile;
    this.tvLastMessage = tvLastMessage;
    this.tvLastMessageTime = tvLastMessageTime;
    this.tvMsgCount = tvMsgCount;
    this.tvUserName = tvUserName;
  }
}
