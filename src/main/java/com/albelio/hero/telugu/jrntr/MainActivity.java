/*
 * Sets a randomly chosen colour wallpaper as the background and fills the AnimatedCircleMenu with
 * one inflated item per icon and title. The items are built here rather than inside the menu: the
 * icon and label arrays, itemCount and the item views are all set on the menu from this activity,
 * and each icon gets a CircleMenuItemClickListener with its own index. The background is picked
 * again on every resume.
 */
package com.albelio.hero.telugu.jrntr;

import helpers.MainMenuClickListener;
import helpers.WallpaperRepository;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.CircleMenuItemClickListener;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends BaseActivity {

    /**
     * Titles and icons pair up by index; only the shorter length is used.
     */
    public final String[] menuTitles = {"Sephire", "Rating", "Share", "Downloaded", "Wallpapers", "Blac & White", "Puzzle", "Greetings"};
    public final int[] menuIcons = {R.drawable.sephire, R.drawable.rateus, R.drawable.shareapp, R.drawable.downloadedfolder, R.drawable.colorwallpaper, R.drawable.bwwallpaper, R.drawable.puzzle, R.drawable.wishes};
    public LinearLayout backgroundLayout;
    public AnimatedCircleMenu circleMenu;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        backgroundLayout = (LinearLayout) findViewById(R.id.cmenuback);
        final Resources res = getResources();
        final ArrayList<Bitmap> wallpapers = WallpaperRepository.colorWallpapers;
        final Random rand = new Random();
        final int count = wallpapers.size();
        // nextInt(count - 2) returns 0 to count - 3, so the last two wallpapers are never picked;
        // fewer than three wallpapers make the bound non-positive, and nextInt then throws.
        final Bitmap background = wallpapers.get(rand.nextInt(count - 2));
        final Drawable dr = new BitmapDrawable(res, background);
        backgroundLayout.setBackground(dr);

        final AnimatedCircleMenu menu = (AnimatedCircleMenu) findViewById(R.id.ml);
        circleMenu = menu;

        final int[] icons = menuIcons;
        menu.iconResIds = icons;
        final String[] titles = menuTitles;
        menu.labels = titles;
        if (icons == null && titles == null) {
            throw new IllegalArgumentException("");
        }
        // Example: 8 icons and 8 titles give 8 items, while 8 icons and 6 titles would give 6.
        menu.itemCount = icons == null ? titles.length : icons.length;
        if (icons != null && titles != null) {
            menu.itemCount = Math.min(icons.length, titles.length);
        }
        // Inflate one menu item per icon and label
        final LayoutInflater inflater = LayoutInflater.from(menu.getContext());
        for (int i = 0; i < menu.itemCount; i++) {
            // Inflated with attachToRoot false so the item gets the menu's layout params without
            // being attached yet; addView below attaches it once.
            final View item = inflater.inflate(menu.itemLayoutId, menu, false);
            final ImageView icon = (ImageView) item.findViewById(R.id.cmii);
            final TextView label = (TextView) item.findViewById(R.id.cmit);
            if (icon != null) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(menu.iconResIds[i]);
                // Each listener receives its item's index i and the menu.
                icon.setOnClickListener(new CircleMenuItemClickListener(i, 1, menu));
            }
            if (label != null) {
                label.setVisibility(View.VISIBLE);
                label.setText(menu.labels[i]);
            }
            menu.addView(item);
        }

        circleMenu.setOnMenuItemClickListener(new MainMenuClickListener(0,this));


    }


    @Override
    public final void onResume() {
        // onResume also runs right after onCreate, so a first launch picks a background twice; any
        // exception, such as the one from too few wallpapers, is dropped so the resume still
        // completes.
        try {
            final Resources res = getResources();
            final ArrayList<Bitmap> wallpapers = WallpaperRepository.colorWallpapers;
            final Random rand = new Random();
            final int count = wallpapers.size();
            final Bitmap background = wallpapers.get(rand.nextInt(count - 2));
            final Drawable dr = new BitmapDrawable(res, background);
            backgroundLayout.setBackground(dr);
        }
        catch (final Exception e) {
        }
        super.onResume();
    }


}
