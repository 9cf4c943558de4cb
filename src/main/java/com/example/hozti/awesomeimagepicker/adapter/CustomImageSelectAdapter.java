/*
 * Renders each image as a square grid cell and marks selected images with a half-transparent
 * overlay view plus the ic_done_white drawable as the cell's foreground. The cell root is cast to
 * FrameLayout to set that foreground, so the inflated layout's root must be a FrameLayout. As in
 * the album grid, child views are cached in a tag-held ViewHolder, and Glide loads each path as a
 * file Uri at 200 by 200, center-cropped.
 */
package com.example.hozti.awesomeimagepicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.hozti.R;
import com.example.hozti.awesomeimagepicker.models.Image;

import java.io.File;
import java.util.ArrayList;

public class CustomImageSelectAdapter extends CustomGenericAdapter<Image> {


    public CustomImageSelectAdapter(Activity activity, Context context, ArrayList<Image> arrayList) {
        super(activity, context, arrayList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.grid_view_image_select, null);

            holder = new ViewHolder();

            holder.imageView = convertView.findViewById(R.id.image_view_image_select);
            holder.view = convertView.findViewById(R.id.view_alpha);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both the image and the overlay get the inherited size, so the overlay covers the whole
        // image.
        holder.imageView.getLayoutParams().width = size;
        holder.imageView.getLayoutParams().height = size;

        holder.view.getLayoutParams().width = size;
        holder.view.getLayoutParams().height = size;

        // Both branches set the alpha and the foreground. Without that, a recycled cell that last
        // showed a selected image would keep its mark.
        if (arrayList.get(position).isSelected) {
            holder.view.setAlpha(0.5f);
            ((FrameLayout) convertView).setForeground(context.getResources().getDrawable(R.drawable.ic_done_white));
        } else {
            holder.view.setAlpha(0f);
            ((FrameLayout) convertView).setForeground(null);
        }

        // The path is read as a local file. The accent colour is the placeholder until the decode
        // finishes.
        Uri uri = Uri.fromFile(new File(arrayList.get(position).path));
        Glide.with(context)
                .load(uri)
                .placeholder(R.color.colorAccent)
                .override(200, 200)
                .centerCrop()
                .into(holder.imageView);

        return convertView;
    }

    private static class ViewHolder {
        public ImageView imageView;
        public View view;
    }
}
