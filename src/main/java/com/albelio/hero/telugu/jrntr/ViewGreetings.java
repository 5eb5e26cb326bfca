/*
 * Full-screen pager of colour wallpapers in greeting mode, opened at the index from the "image"
 * extra, with a custom font on the greeting text and a share button wired to IndexedClickListener
 * with code 4.
 */
package com.albelio.hero.telugu.jrntr;

import helpers.WallpaperPagerAdapter;
import helpers.WallpaperRepository;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import base.IndexedClickListener;
import base.BaseActivity;

import java.util.ArrayList;

public class ViewGreetings extends BaseActivity {

    public ArrayList<Bitmap> images;
    public VerticalView pager;
    public WallpaperPagerAdapter adapter;
    public String colorMode;

    public TextView greeting;


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, so the title is removed and the
        // flags set before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.viewgreetings);
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);
        final Intent i = getIntent();
        final int position = i.getIntExtra("image", 0);
        colorMode = i.getStringExtra("color");
        pager = (VerticalView) findViewById(R.id.viewpager);
        // Only "greetings" sets up the font and the adapter; any other value leaves adapter null,
        // so the pager gets no pages.
        if (colorMode.equals("greetings")) {
            greeting = (TextView) findViewById(R.id.greeting1);
            // The font is loaded from the app's assets at raw/sket1.otf; createFromAsset throws if
            // that file is missing.
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "raw/sket1.otf");
            greeting.setTypeface(typeFace);

            final ArrayList<Bitmap> images = WallpaperRepository.colorWallpapers;
            final WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(this, images);
            this.adapter = adapter;
            this.images = images;
        }

        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        final ImageView share = (ImageView) findViewById(R.id.shareicon1);
        share.setOnClickListener(new IndexedClickListener(4,this));
    }
}
