/*
 * Binds UserList records to RecyclerView cells. onCreateViewHolder inflates item_user_list and
 * caches its two views in MyViewHolder, and onBindViewHolder fills them from the record at the
 * position and sets a click handler. The adapter reads the caller's list directly, so its size and
 * content follow changes the caller makes once the adapter is notified. The optional listener is
 * read only when a cell is clicked, so it can be set before or after binding.
 */
package com.example.hozti.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hozti.R;
import com.example.hozti.activity.UserDetailActivity;
import com.example.hozti.model.ImageData;
import com.example.hozti.model.UserList;

import java.util.ArrayList;

/**
 * Grid cells of users: the profile photo and the name. A tap opens UserDetailActivity with the
 * whole UserList as extra "User_id" and then tells the listener, if one is set.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.MyViewHolder> {

    /**
     * Used both for Glide loads and for startActivity, which needs an Activity context when no
     * FLAG_ACTIVITY_NEW_TASK is set.
     */
    private Context context;
    private ArrayList<UserList> userListArrayList;
    private OnItemClickListener onItemClickListener;

    public UserListAdapter(Context context, ArrayList<UserList> userListArrayList) {
        this.context = context;
        this.userListArrayList = userListArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies the layout params, but RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final UserList item = userListArrayList.get(position);
        holder.tvName.setText(item.getFirst_name() + " " + item.getLast_name());

        // The photo marked as profile is shown, else the first one; a user without photos shows the
        // default picture.
        String url = null;
        if (item.getImage() != null) {
            for (ImageData imageData : item.getImage()) {
                // The first image always sets url, and a later one replaces it only if it is
                // marked "Yes". For [A "No", B "Yes", C "No"] the url goes from A to B, and C is
                // skipped.
                if (url == null || "Yes".equals(imageData.getIs_profile())) {
                    url = imageData.getImage_url();
                }
            }
        }
        Glide.with(context).load(url).placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).centerCrop().into(holder.ivUser);

        // Each bind makes a new handler that captures this item, because the holder is reused for
        // other positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserDetailActivity.class);
                intent.putExtra("User_id", item);
                context.startActivity(intent);
                if (onItemClickListener != null) {
                    // This can be RecyclerView.NO_POSITION (-1) when the item no longer has an
                    // adapter position; the detail activity has already been started by then.
                    onItemClickListener.onItemClick(item, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return userListArrayList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(UserList item, int index);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUser;
        TextView tvName;

        public MyViewHolder(@NonNull View view) {
            super(view);
            ivUser = view.findViewById(R.id.ivUser);
            tvName = view.findViewById(R.id.tvName);
        }
    }
}
