/*
 * Lists the chat contacts kept in the local ChatDataHelper store in a RecyclerView. setContent
 * builds the helper and logs the contacts. It then gives the list a linear layout through the
 * BaseFragment helper and sets a ChatListAdapter over the contacts.
 */
package com.example.hozti.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.hozti.R;
import com.example.hozti.adapter.ChatListAdapter;
import com.example.hozti.localdatabase.ChatDataHelper;
import com.example.hozti.utils.BaseFragment;

public class ChatFragment extends BaseFragment {
    @BindView(R.id.recyclerViewChat)
    RecyclerView recyclerViewChat;
    @BindView(R.id.l1)
    LinearLayout linearLayout;
    ChatDataHelper chatDataHelper;
    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void setContent(View view) {

        chatDataHelper = new ChatDataHelper(getContext());
        // getAllCotacts is called here for logging and again below for the adapter, so the store
        // is read twice.
        Log.e("Chat user=====", chatDataHelper.getAllCotacts().toString());
        // The layout manager is set up before the adapter is attached.
        setLinearRecyclerView(recyclerViewChat);
        ChatListAdapter adapter = new ChatListAdapter(getActivity(), chatDataHelper.getAllCotacts());
        recyclerViewChat.setAdapter(adapter);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


}
