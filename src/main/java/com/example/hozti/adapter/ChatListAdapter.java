/*
 * Binds each User in the given list to a row, showing the name and the photo loaded through
 * Utils.setImage. The list is held by reference, so after changing it the owner must call a notify
 * method before rows show the change.
 */
package com.example.hozti.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hozti.R;
import com.example.hozti.chat.utils.Utils;
import com.example.hozti.model.User;

import java.util.ArrayList;

/**
 * Rows of the chat contacts kept on the device: photo and name.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<User> userArrayList;

    public ChatListAdapter(Activity activity, ArrayList<User> userArrayList) {
        this.activity = activity;
        this.userArrayList = userArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the activity; attachToRoot is false because RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_chat_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        User user = userArrayList.get(position);
        holder.tvChatName.setText(user.getName());
        Utils.setImage(activity, user.getImageUrl(), holder.ivChatUser);
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return userArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivChatUser;
        TextView tvChatName;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are found once per holder and reused each time the holder is rebound.
            ivChatUser = itemView.findViewById(R.id.ivChatUser);
            tvChatName = itemView.findViewById(R.id.tvChatName);
        }
    }
}
