/*
 * Shows each ImageData's photo in a RecyclerView strip, loaded by url with Glide. A tap passes the
 * row's position to ProfileFragment.setprofile, so the adapter must be built with the fragment
 * whose list it shows. The list is held by reference.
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
import com.example.hozti.fragment.ProfileFragment;
import com.example.hozti.model.ImageData;

import java.util.ArrayList;

/**
 * The profile's photos strip. A tap opens the photo's dialog through ProfileFragment.setprofile.
 */
public class UserImageFullAdapter extends RecyclerView.Adapter<UserImageFullAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ImageData> list;
    /**
     * Kept only so that taps can call back into it.
     */
    private ProfileFragment fragment;

    public UserImageFullAdapter(Context context, ArrayList<ImageData> list, ProfileFragment fragment) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_profile_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The placeholder shows while Glide loads the url.
        Glide.with(context).load(list.get(position).getImage_url()).placeholder(R.drawable.ic_default_user).into(holder.ivImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured at bind time; setprofile finds the photo by that
                // index.
                fragment.setprofile(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives an empty strip with nothing to tap.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }
}
