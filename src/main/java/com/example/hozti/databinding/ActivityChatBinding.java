/*
 * Gives typed access to the chat screen's views. Each field is final and set once in the
 * constructor, which the implementing subclass calls with the views it located in the inflated
 * layout. Screens reach the views through these fields instead of looking them up by id.
 */
package com.example.hozti.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final EditText editMsg;

  @NonNull
  public final TextView imgBack;

  @NonNull
  public final TextView imgCamera;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView imgSend;

  @NonNull
  public final LinearLayout llPlaceHolder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvIsOnline;

  @NonNull
  public final TextView tvUserName;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
   * passes 0.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editMsg,
      TextView imgBack,
      TextView imgCamera,
      ImageView imgProfile,
      TextView imgSend,
      LinearLayout llPlaceHolder,
      RecyclerView recyclerView,
      TextView tvIsOnline,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editMsg = editMsg;
    this.imgBack = imgBack;
    this.imgCamera = imgCamera;
    this.imgProfile = imgProfile;
    this.imgSend = imgSend;
    this.llPlaceHolder = llPlaceHolder;
    this.recyclerView = recyclerView;
    this.tvIsOnline = tvIsOnline;
    this.tvUserName = tvUserName;
  }
}
