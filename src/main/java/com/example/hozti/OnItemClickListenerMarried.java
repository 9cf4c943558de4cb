/*
 * Callback interface whose one method receives a single status string.
 */
package com.example.hozti;

public interface OnItemClickListenerMarried {

    void onItemClick(String status);

}
