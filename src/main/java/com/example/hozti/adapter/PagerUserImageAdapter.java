package com.example.hozti.adapter;

import android.content.Context;

import com.example.hozti.model.ImageData;

import java.util.ArrayList;

/**
 * The photo pager of the profile screen's image dialog: the same pages as UserImageAdapter.
 */
public class PagerUserImageAdapter extends UserImageAdapter {

    public PagerUserImageAdapter(Context context, ArrayList<ImageData> imageData) {
        super(context, imageData);
    }
}
