package com.example.hozti.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hozti.utils.listener.OnLoadMoreListener;

/**
 * Calls onLoadMore once when a downward scroll reaches the last item of a list laid out by a
 * LinearLayoutManager (GridLayoutManager included). It may fire again once the list has grown, or
 * once the scroll has come to rest, so a page that brought nothing is asked for on the next scroll.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener implements OnLoadMoreListener {

    private boolean loading = false;
    private int previousTotal = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
        }
        if (!loading && totalItemCount > 0 && lastVisibleItem >= totalItemCount - 1) {
            previousTotal = totalItemCount;
            loading = true;
            onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            loading = false;
        }
    }
}
