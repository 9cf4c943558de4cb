/*
 * Single no-argument callback for requesting that more data be loaded.
 */
package com.example.hozti.utils.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
