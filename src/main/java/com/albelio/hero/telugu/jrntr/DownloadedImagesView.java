/*
 * Shows one downloaded image, decoded from the file path in the "downloadimage" extra, and hands
 * that same bitmap to the wallpaper and lock-screen buttons with codes 0 and 1.
 */
package com.albelio.hero.telugu.jrntr;

import helpers.WallpaperActionClickListener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import base.BaseActivity;

public class DownloadedImagesView extends BaseActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloaded_wallpapers_view);
        final String imgpath = getIntent().getStringExtra("downloadimage");
        // decodeFile returns null when the file cannot be read or decoded, and the view then shows
        // no image.
        final Bitmap bitmap = BitmapFactory.decodeFile(imgpath);
        final ImageView iv = (ImageView) findViewById(R.id.picview);
        iv.setImageBitmap(bitmap);
        final ImageView wpbtn = (ImageView) findViewById(R.id.d_wallpapericon);
        final ImageView lsbtn = (ImageView) findViewById(R.id.d_lockscreenicon);
        wpbtn.setOnClickListener(new WallpaperActionClickListener(this, bitmap, 0));


        lsbtn.setOnClickListener(new WallpaperActionClickListener(this, bitmap, 1));
    }
}
