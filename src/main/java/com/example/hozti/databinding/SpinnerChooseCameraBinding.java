/*
 * Exposes a check box and a title text view for a camera choice row as final fields, set once by
 * the protected constructor.
 */
package com.example.hozti.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerChooseCameraBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbChecked;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both views are assigned exactly as passed; the local field count goes to ViewDataBinding.
   */
  protected SpinnerChooseCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbChecked,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbChecked = cbChecked;
    this.tvTitle = tvTitle;
  }
}
