/*
 * Shows one wallpaper category in a RecyclerView, picked by the "mode" extra, which sets the title
 * and chooses both the list and the mode string given to GridMenuAdapter.
 */
package com.albelio.hero.telugu.jrntr;

import helpers.GridMenuAdapter;
import helpers.WallpaperRepository;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

public class GridMenu extends BaseActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridmenu);
        final RecyclerView rv;
        RecyclerView.LayoutManager rvlm;
        rv = (RecyclerView) findViewById(R.id.recyclerView);
        final String mode = getIntent().getStringExtra("mode");

        // A span count of 1 makes the grid a single column.
        rvlm = new GridLayoutManager(getApplicationContext(), 1);
        rv.setLayoutManager(rvlm);

        RecyclerView.Adapter rva = null;


        // "puzzle" and "Greetings" reuse the colour list and differ only in the mode passed on;
        // the extra is matched as "Greetings" but the adapter receives lowercase "greetings".
        if (mode.equals("color")) {
            setTitle(getString(R.string.app_name) + "- Color Wallpapers");
            rva = new GridMenuAdapter(this, WallpaperRepository.colorWallpapers, "color");
        }
        else if (mode.equals("bw")) {
            setTitle(getString(R.string.app_name) + "- B&W Wallpapers");
            rva = new GridMenuAdapter(this, WallpaperRepository.bwWallpapers, "bw");
        }
        else if (mode.equals("sephire")) {
            setTitle(getString(R.string.app_name) + "- Sephire Wallpapers");
            rva = new GridMenuAdapter(this, WallpaperRepository.sephireWallpapers, "sephire");
        }
        else if (mode.equals("puzzle")) {
            setTitle(getString(R.string.app_name) + "- Puzzle");
            rva = new GridMenuAdapter(this, WallpaperRepository.colorWallpapers, "puzzle");
        }
        else if (mode.equals("Greetings")) {
            setTitle(getString(R.string.app_name) + "- Greetings");
            rva = new GridMenuAdapter(this, WallpaperRepository.colorWallpapers, "greetings");
        }

        // For any other mode rva stays null, so the list shows nothing.
        rv.setAdapter(rva);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
