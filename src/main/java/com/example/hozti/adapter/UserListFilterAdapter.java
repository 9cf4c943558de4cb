package com.example.hozti.adapter;

import android.content.Context;

import com.example.hozti.model.UserList;

import java.util.ArrayList;

/**
 * The filtered grid: the same cells and taps as UserListAdapter.
 */
public class UserListFilterAdapter extends UserListAdapter {

    public UserListFilterAdapter(Context context, ArrayList<UserList> userListArrayList) {
        super(context, userListArrayList);
    }
}
