/*
 * One GridView serves two modes: album tiles in two columns, and one album's images in three.
 * showAlbums and showImages switch between them, and the album field records the mode, which
 * decides what a grid tap, Back and Done do. Both modes query MediaStore newest first. Albums are
 * read once in onCreate. showImages queries again for each album it opens and starts every image
 * unticked, so ticks made in one album are dropped on Back, and the returned images all come from
 * one album.
 */
package com.example.hozti.awesomeimagepicker.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.hozti.R;
import com.example.hozti.awesomeimagepicker.adapter.CustomAlbumSelectAdapter;
import com.example.hozti.awesomeimagepicker.adapter.CustomImageSelectAdapter;
import com.example.hozti.awesomeimagepicker.models.Album;
import com.example.hozti.awesomeimagepicker.models.Image;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Lists the device's image albums; a tapped album shows its images, up to "limit" of them can be
 * ticked, and Done returns them as the "images" extra. Back from an album returns to the albums.
 */
public class AlbumSelectActivity extends AppCompatActivity {

    private int limit;
    private GridView gridView;
    private TextView tvTitle, tvDone, tvEmpty;
    private ArrayList<Album> albums = new ArrayList<>();
    private ArrayList<Image> images = new ArrayList<>();
    /**
     * Name of the album whose images are shown, or null while the albums are shown.
     */
    private String album;
    private CustomImageSelectAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_select);
        // Without the extra, only one image can be ticked.
        limit = getIntent().getIntExtra("limit", 1);
        gridView = findViewById(R.id.grid_view_album_select);
        tvTitle = findViewById(R.id.tvAlbumTitle);
        tvDone = findViewById(R.id.tvAlbumDone);
        tvEmpty = findViewById(R.id.tvAlbumEmpty);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes albums or images, depending on which adapter the current
                // mode attached.
                if (album == null) {
                    showImages(albums.get(position).name);
                } else {
                    toggle(position);
                }
            }
        });
        // loadAlbums must run first, since showAlbums builds its adapter and the empty text from
        // the albums list.
        loadAlbums();
        showAlbums();
    }

    /**
     * One album per bucket name, newest images first, so each cover is the album's newest image.
     */
    private void loadAlbums() {
        albums.clear();
        HashSet<String> names = new HashSet<>();
        // The column order in the projection fixes the indexes read below: 0 is the bucket name
        // and 1 is the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor the list stays empty, and showAlbums then shows the empty text.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            // Images in the storage root have no bucket name, and the album tiles need one.
            if (name != null && names.add(name)) {
                // names.add is false for a name already seen. So rows (Camera, a), (Shots, b),
                // (Camera, c) give two albums with covers a and b, and folders that share a
                // display name merge into one album.
                albums.add(new Album(name, cursor.getString(1)));
            }
        }
        cursor.close();
    }

    private void showAlbums() {
        album = null;
        tvTitle.setText(R.string.album_select_title);
        tvDone.setVisibility(View.GONE);
        gridView.setNumColumns(2);
        CustomAlbumSelectAdapter albumAdapter = new CustomAlbumSelectAdapter(this, getApplicationContext(), albums);
        // Each tile's side is half the screen width in pixels: 540 on a 1080-pixel screen.
        albumAdapter.setLayoutParams(getResources().getDisplayMetrics().widthPixels / 2);
        gridView.setAdapter(albumAdapter);
        tvEmpty.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showImages(String name) {
        images.clear();
        // Rows are matched by display name, so every bucket with that name adds its images.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{name},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(new Image(cursor.getString(0), false));
            }
            cursor.close();
        }
        // This is set only after the images are loaded; from here on, taps toggle ticks instead of
        // opening albums.
        album = name;
        tvTitle.setText(name);
        tvDone.setVisibility(View.VISIBLE);
        gridView.setNumColumns(3);
        imageAdapter = new CustomImageSelectAdapter(this, getApplicationContext(), images);
        // A third of the screen width: 360 on a 1080-pixel screen.
        imageAdapter.setLayoutParams(getResources().getDisplayMetrics().widthPixels / 3);
        gridView.setAdapter(imageAdapter);
        tvEmpty.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void toggle(int position) {
        Image image = images.get(position);
        // Only ticking is blocked at the limit; unticking always goes through. With limit 3 and
        // three images ticked, a fourth tap shows the toast and changes nothing.
        if (!image.isSelected && getSelected().size() >= limit) {
            String msg = getString(R.string.you_can_only_select_upto) + " " + limit + " "
                    + (limit > 1 ? getString(R.string.options) : getString(R.string.option));
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        image.isSelected = !image.isSelected;
        // Redraws the tiles so the changed tick shows.
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Rescans the open album's images in grid order, newest first.
     */
    private ArrayList<Image> getSelected() {
        ArrayList<Image> selected = new ArrayList<>();
        for (Image image : images) {
            if (image.isSelected) {
                selected.add(image);
            }
        }
        return selected;
    }

    private void done() {
        ArrayList<Image> selected = getSelected();
        if (selected.isEmpty()) {
            Toast.makeText(this, getString(R.string.please_select_atleast) + " 1 " + getString(R.string.option), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // Each Image in the list is Parcelable and carries isSelected true.
        intent.putParcelableArrayListExtra("images", selected);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (album != null) {
            // Goes back to the album tiles using the albums already loaded; no new query is made.
            showAlbums();
        } else {
            super.onBackPressed();
        }
    }
}
