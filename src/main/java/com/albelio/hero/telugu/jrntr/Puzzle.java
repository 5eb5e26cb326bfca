/*
 * Shows the colour wallpaper at the "position" extra, 0 by default, and then hands the piece
 * layout to a PuzzlePieces task created with the count 4.
 */
package com.albelio.hero.telugu.jrntr;

import helpers.WallpaperRepository;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PuzzlePieces;

import base.BaseActivity;

import java.util.ArrayList;

public class Puzzle extends BaseActivity {

    public static final int startIndex = 0;
    public ArrayList<Bitmap> pieceList;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puzzle);
        setTitle(getString(R.string.app_name) + "- Puzzle");

        final RelativeLayout pieceLayout = (RelativeLayout) findViewById(R.id.imagerandomlayout);
        final ImageView picture = (ImageView) findViewById(R.id.puzzlepic);

        Intent i = getIntent();
        final int position = i.getIntExtra("position", 0);
        picture.setImageBitmap(WallpaperRepository.colorWallpapers.get(position));

        // Posting to the picture runs the task later from the message queue, after the current
        // layout pass, so the view already has its size.
        picture.post(new PuzzlePieces(this, 4, pieceLayout));

    }

}
