/*
 * Callback interface receiving a clicked item's string and its list position.
 */
package com.example.hozti;

public interface OnItemClickListener {
    void onItemClick(String item,int position);
}
