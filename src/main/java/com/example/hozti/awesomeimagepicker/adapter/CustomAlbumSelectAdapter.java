/*
 * Renders each album as a grid cell with a square cover and its name, and keeps each inflated
 * cell's child views in a ViewHolder stored in its tag so recycled cells skip the lookups. The
 * cell's side length comes from the inherited size field. Glide decodes every cover at 200 by 200
 * and center-crops it. An album named "Take Photo" has its cover value passed to Glide as is,
 * while any other album's cover is read as a file path.
 */
package com.example.hozti.awesomeimagepicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hozti.R;
import com.example.hozti.awesomeimagepicker.models.Album;

import java.io.File;
import java.util.ArrayList;

public class CustomAlbumSelectAdapter extends CustomGenericAdapter<Album> {


    public CustomAlbumSelectAdapter(Activity activity, Context context, ArrayList<Album> arrayList) {
        super(activity, context, arrayList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means a new cell must be inflated. Otherwise the holder saved in its
        // tag is reused.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.grid_view_item_album_select, null);

            holder = new ViewHolder();

            holder.imageView = convertView.findViewById(R.id.image_view_album_image);
            holder.textView = convertView.findViewById(R.id.text_view_album_name);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The size is applied on every bind, so recycled cells also pick up the current size.
        holder.imageView.getLayoutParams().width = size;
        holder.imageView.getLayoutParams().height = size;

        holder.textView.setText(arrayList.get(position).name);


        // The name must not be null here, since equals is called on it. "Take Photo" is the only
        // name matched, and the match is case-sensitive.
        if(arrayList.get(position).name.equals("Take Photo")){
            Glide.with(context)
                    .load(arrayList.get(position).cover)
                    .placeholder(R.color.colorAccent)
                    .override(200, 200)
                    .centerCrop()
                    .into(holder.imageView);
        }else{
            // The cover is wrapped as a file Uri with no check that the file exists. The accent
            // colour shows while the image loads.
            Uri uri = Uri.fromFile(new File(arrayList.get(position).cover));
            Glide.with(context)
                    .load(uri)
                    .placeholder(R.color.colorAccent)
                    .override(200, 200)
                    .centerCrop()
                    .into(holder.imageView);
        }

        return convertView;
    }

    private static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
