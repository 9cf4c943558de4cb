/*
 * Connects a search layout to a SearchFragment by looking up its required views under the root
 * view and storing them in the fragment's fields. Only the apply button gets a listener; a
 * debouncing click listener calls the fragment's apply method, and the view is kept so unbind can
 * remove that listener. unbind clears every field and throws if called a second time.
 */
package com.example.hozti.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hozti.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Holds the apply button so unbind can detach its click listener; no other view here has a
   * listener.
   */
  private View view7f0901a8;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvTrending = Utils.findRequiredViewAsType(source, R.id.rvTrending, "field 'rvTrending'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
    target.n1 = Utils.findRequiredViewAsType(source, R.id.n1, "field 'n1'", NestedScrollView.class);
    target.rt = Utils.findRequiredViewAsType(source, R.id.rT, "field 'rt'", RelativeLayout.class);
    target.rs = Utils.findRequiredViewAsType(source, R.id.rs, "field 'rs'", RelativeLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    View view;
    // Bound only for its handler; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.tvApply, "method 'apply'");
    view7f0901a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second call finds target already cleared and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rvTrending = null;
    target.progressbar = null;
    target.edtCity = null;
    target.tvNodata = null;
    target.n1 = null;
    target.rt = null;
    target.rs = null;
    target.edtName = null;

    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
  }
}
