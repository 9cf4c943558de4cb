package com.example.hozti.chat.ui.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.example.hozti.R;
import com.example.hozti.chat.utils.Utils;
import com.example.hozti.databinding.ActivityPhotoDetailBinding;

/**
 * Shows one chat photo full screen. The extra "url" is a server URL or, for a photo this user just
 * sent, a local file path.
 */
public class PhotoDetailsActivity extends BaseActivity {

    ActivityPhotoDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_detail);
        String url = Utils.nullSafe(getIntent().getStringExtra("url"));
        Glide.with(this).load(url).into(binding.imgPhoto);
    }
}
