/*
 * Butter Knife binding for ActivityHome. The constructor looks up the activity's two grids, two
 * refresh layouts and bottom navigation by id, stores them in the activity's fields, and wires six
 * clickable views to the matching @OnClick methods. unbind reverses all of this and may be called
 * only once.
 */
package com.example.hozti.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hozti.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ActivityHome_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private ActivityHome target;

    /**
     * Kept so unbind can remove the click listeners set here.
     */
    private View viewTitle;
    private View viewHome;
    private View viewChat;
    private View viewSearch;
    private View viewProfile;
    private View viewFilter;

    public ActivityHome_ViewBinding(ActivityHome target) {
        // Uses the window's decor view, so the ids are searched across the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityHome_ViewBinding(final ActivityHome  target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, and the
        // quoted field name goes into that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewFilter = Utils.findRequiredViewAsType(source, R.id.recyclerViewFilter, "field 'recyclerViewFilter'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.swipeRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.swiperefresh1, "field 'swipeRefreshLayout1'", SwipeRefreshLayout.class);
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", BottomNavigationView.class);

        viewTitle = Utils.findRequiredView(source, R.id.title, "method 'clicktitle'");
        // Each click goes through Butter Knife's debouncing listener before calling the activity
        // method; chat, search and profile add their own one-second guard on top.
        viewTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clicktitle();
            }
        });
        viewHome = Utils.findRequiredView(source, R.id.home, "method 'home'");
        viewHome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.home();
            }
        });
        viewChat = Utils.findRequiredView(source, R.id.chat, "method 'chat'");
        viewChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.chat();
            }
        });
        viewSearch = Utils.findRequiredView(source, R.id.search, "method 'search'");
        viewSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.search();
            }
        });
        viewProfile = Utils.findRequiredView(source, R.id.profile, "method 'profile'");
        viewProfile.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.profile();
            }
        });
        viewFilter = Utils.findRequiredView(source, R.id.ivFilter, "method 'filter'");
        viewFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.filter();
            }
        });

    }

    @Override
    public void unbind() {
        ActivityHome target = this.target;
        // Clearing target first makes a repeat call throw here instead of touching views already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled fields let the views be released; the activity must not use them after unbind.
        target.recyclerView = null;
        target.recyclerViewFilter = null;
        target.swipeRefreshLayout = null;
        target.swipeRefreshLayout1 = null;
        target.navView = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the activity.
        viewTitle.setOnClickListener(null);
        viewTitle = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewChat.setOnClickListener(null);
        viewChat = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewProfile.setOnClickListener(null);
        viewProfile = null;
        viewFilter.setOnClickListener(null);
        viewFilter = null;
    }
}
