/*
 * A PagerAdapter that builds one ImageView per ImageData and loads its url with Glide, showing a
 * default-user placeholder while loading. Each page's view is also its key: instantiateItem adds
 * and returns it, and destroyItem removes it. PagerUserImageAdapter inherits all of this.
 */
package com.example.hozti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.example.hozti.R;
import com.example.hozti.model.ImageData;

import java.util.ArrayList;

/**
 * ViewPager pages, one per photo of a user.
 */
public class UserImageAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<ImageData> imageData;

    public UserImageAdapter(Context context, ArrayList<ImageData> imageData) {
        this.context = context;
        this.imageData = imageData;
    }

    @Override
    public int getCount() {
        return imageData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The cast relies on the root of item_user_image being an ImageView.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_user_image, container, false);
        Glide.with(context).load(imageData.get(position).getImage_url()).placeholder(R.drawable.ic_default_user).into(imageView);
        // ViewPager expects the adapter to add the page view to the container itself.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem returned as the key.
        container.removeView((View) object);
    }
}
