/*
 * ButterKnife binder for HomeFragment. The constructor writes the two grids and the two refresh
 * layouts into the fragment's fields, throwing if any id is missing. It also wires the filter icon
 * to call target.filter() through a DebouncingOnClickListener, which drops a repeat click that
 * comes before the first is handled. unbind nulls the fields, detaches the click listener, and
 * throws if called twice.
 */
package com.example.hozti.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hozti.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Keeps the filter icon view so unbind can remove its click listener.
   */
  private View view7f0900e2;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewFilter = Utils.findRequiredViewAsType(source, R.id.recyclerViewFilter, "field 'recyclerViewFilter'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.swipeRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.swiperefresh1, "field 'swipeRefreshLayout1'", SwipeRefreshLayout.class);
    // The "method 'filter'" text is the description used in the exception if the view is missing.
    view7f0900e2 = Utils.findRequiredView(source, R.id.ivFilter, "method 'filter'");
    view7f0900e2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewFilter = null;
    target.swipeRefreshLayout = null;
    target.swipeRefreshLayout1 = null;

    // Removing the listener drops the icon's reference to the fragment through the anonymous
    // class.
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
  }
}
