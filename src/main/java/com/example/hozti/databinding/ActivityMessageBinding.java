/*
 * Gives typed access to the five views of the message screen, so callers use fields instead of
 * looking views up by id. A subclass finds the views and passes them to the protected constructor.
 * The fields are final and are set only there.
 */
package com.example.hozti.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBrowseProfile;

  @NonNull
  public final TextView imgBack;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPlaceHolder;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Any value passed as _localFieldCount goes straight to ViewDataBinding; the subclass in this
   * document passes 0 because it observes nothing.
   */
  protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBrowseProfile,
      TextView imgBack,
      LinearLayout llMain,
      LinearLayout llPlaceHolder,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBrowseProfile = btnBrowseProfile;
    this.imgBack = imgBack;
    this.llMain = llMain;
    this.llPlaceHolder = llPlaceHolder;
    this.recyclerView = recyclerView;
  }
}
