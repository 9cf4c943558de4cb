/*
 * Binds UserDetailActivity's view fields from the window, attaches click handlers for the block
 * label, chat icon and back button, and undoes both in unbind. The block label and chat icon serve
 * as both fields and click targets; the back button is only a click target. Every lookup is
 * required, so a missing id or a view of the wrong type fails when binding runs.
 */
package com.example.hozti.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hozti.R;

import me.relex.circleindicator.CircleIndicator;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind reads it to refuse a second call.
   */
  private UserDetailActivity target;

  /**
   * Only the three clickable views are kept, so unbind can remove their listeners.
   */
  private View tvBlockView;

  private View ivChatView;

  private View ivBackView;

  /**
   * Searches from the decor view, so ids anywhere in the window resolve once the content view has
   * been set.
   */
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The layout id recyclerview binds to the field recyclerView. Ids and field names also differ
    // for bottomSheetLayout to bRelativeLayout and ivChat to ivchat.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.rvHobby = Utils.findRequiredViewAsType(source, R.id.rvHobby, "field 'rvHobby'", RecyclerView.class);
    target.rvLan = Utils.findRequiredViewAsType(source, R.id.rvLan, "field 'rvLan'", RecyclerView.class);
    target.rvRec = Utils.findRequiredViewAsType(source, R.id.rvRec, "field 'rvRec'", RecyclerView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
    target.tvbirth = Utils.findRequiredViewAsType(source, R.id.tvbirth, "field 'tvbirth'", TextView.class);
    target.titileLan = Utils.findRequiredViewAsType(source, R.id.titileLan, "field 'titileLan'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.titleHobby = Utils.findRequiredViewAsType(source, R.id.titleHobby, "field 'titleHobby'", TextView.class);
    target.titMore = Utils.findRequiredViewAsType(source, R.id.titMore, "field 'titMore'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvInteres = Utils.findRequiredViewAsType(source, R.id.tvInteres, "field 'tvInteres'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    // tvBlock is found once, cast to TextView for the field, and given a debounced click that
    // calls blockUser.
    view = Utils.findRequiredView(source, R.id.tvBlock, "field 'tvBlock' and method 'blockUser'");
    target.tvBlock = Utils.castView(view, R.id.tvBlock, "field 'tvBlock'", TextView.class);
    tvBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blockUser();
      }
    });
    // The chat icon is both the ivchat field and the trigger for chat(), which starts the
    // conversation check.
    view = Utils.findRequiredView(source, R.id.ivChat, "field 'ivchat' and method 'chat'");
    target.ivchat = Utils.castView(view, R.id.ivChat, "field 'ivchat'", ImageView.class);
    ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    target.bRelativeLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bRelativeLayout'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // ivBack has no field; its click only calls Back, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'Back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
  }

  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.tvName = null;
    target.recyclerView = null;
    target.rvHobby = null;
    target.rvLan = null;
    target.rvRec = null;
    target.tvBirth = null;
    target.tvbirth = null;
    target.titileLan = null;
    target.tvTag = null;
    target.indicator = null;
    target.titleHobby = null;
    target.titMore = null;
    target.viewPager = null;
    target.tvInteres = null;
    target.tvAdd = null;
    target.tvBlock = null;
    target.ivchat = null;
    target.bRelativeLayout = null;
    target.tvAddress = null;

    tvBlockView.setOnClickListener(null);
    tvBlockView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
