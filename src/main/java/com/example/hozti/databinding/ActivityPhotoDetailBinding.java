/*
 * Exposes the single image view of the photo detail screen as a final field, set once by the
 * protected constructor that a subclass calls.
 */
package com.example.hozti.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPhotoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPhoto;

  protected ActivityPhotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPhoto = imgPhoto;
  }
}
