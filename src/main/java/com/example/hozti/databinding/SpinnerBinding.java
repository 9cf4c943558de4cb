/*
 * A binding for a layout with no views exposed as fields; subclasses only pass the root up to
 * ViewDataBinding.
 */
package com.example.hozti.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerBinding extends ViewDataBinding {
  protected SpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
