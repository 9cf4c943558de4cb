/*
 * Shows photos from local file paths in the same row layout as the url-based strip, with no click
 * handling. The list of paths is held by reference.
 */
package com.example.hozti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hozti.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Photos strip for images picked on the device, shown from their file paths while they upload.
 */
public class UserImageStringAdapter extends RecyclerView.Adapter<UserImageStringAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> list;

    public UserImageStringAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_profile_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Wrapping the path in a File makes Glide read it from disk instead of treating it as a
        // url. A path with no file leaves the placeholder showing.
        Glide.with(context).load(new File(list.get(position))).placeholder(R.drawable.ic_default_user).into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list of paths.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ViewHolder(View itemView) {
            super(itemView);
            // The view is found once per holder and reused each time the holder is rebound.
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }
}
