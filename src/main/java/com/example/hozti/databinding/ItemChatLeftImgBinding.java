/*
 * Holds the image and time text views of a left-side image chat row as final fields, assigned once
 * by the protected constructor.
 */
package com.example.hozti.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemChatLeftImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final TextView tvMsgTimeLeft;

  /**
   * The local field count is only forwarded to ViewDataBinding.
   */
  protected ItemChatLeftImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPhoto,
      TextView tvMsgTimeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPhoto = imgPhoto;
    this.tvMsgTimeLeft = tvMsgTimeLeft;
  }
}
