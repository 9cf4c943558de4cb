/*
 * Exposes the message text view of a progress layout as a final field, set once through the
 * protected constructor.
 */
package com.example.hozti.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CustomProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  /**
   * The subclass below passes 0 as the local field count.
   */
  protected CustomProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }
}
