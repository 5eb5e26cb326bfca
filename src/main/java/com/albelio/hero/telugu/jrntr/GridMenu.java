package com.albelio.hero.telugu.jrntr;

import helpers.GridMenuAdapter;
import helpers.WallpaperRepository;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import java.util.ArrayList;

/**
 * A single-column list of thumbnails. The "mode" extra selects which wallpaper list is shown.
 */
public class GridMenu extends BaseActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridmenu);
        final RecyclerView rv;
        RecyclerView.LayoutManager rvlm;
        rv = (RecyclerView) findViewById(R.id.recyclerView);
        final Intent fintent = getIntent();
        // A missing extra gives null, and the first mode.equals call throws.
        final String mode = (String) fintent.getStringExtra("mode");

        // A span count of 1 makes this a single column.
        rvlm = new GridLayoutManager(getApplicationContext(), 1);
        rv.setLayoutManager(rvlm);

        RecyclerView.Adapter rva = null;


        if (mode.equals("color")) {
            setTitle(getString(R.string.app_name) + "- Color Wallpapers");
            final ArrayList<Bitmap> cwpps = WallpaperRepository.colorWallpapers;
            rva = new GridMenuAdapter(this, cwpps, "color");
        }
        else if (mode.equals("bw")) {
            setTitle(getString(R.string.app_name) + "- B&W Wallpapers");
            final ArrayList<Bitmap> bwwpps = WallpaperRepository.bwWallpapers;
            rva = new GridMenuAdapter(this, bwwpps, "bw");
        }
        else if (mode.equals("sephire")) {
            setTitle(getString(R.string.app_name) + "- Sephire Wallpapers");
            final ArrayList<Bitmap> bwwpps = WallpaperRepository.sephireWallpapers;
            rva = new GridMenuAdapter(this, bwwpps, "sephire");
        }
        else if (mode.equals("puzzle")) {
            setTitle(getString(R.string.app_name) + "- Puzzle");
            final ArrayList<Bitmap> bwwpps = WallpaperRepository.colorWallpapers;
            rva = new GridMenuAdapter(this, bwwpps, "puzzle");
        }
        else if (mode.equals("Greetings")) {
            setTitle(getString(R.string.app_name) + "- Greetings");
            final ArrayList<Bitmap> bwwpps = WallpaperRepository.colorWallpapers;
            rva = new GridMenuAdapter(this, bwwpps, "greetings");
        }

        // An unmatched mode leaves rva null, so the list shows nothing.
        rv.setAdapter(rva);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
