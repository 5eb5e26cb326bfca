/*
 * Full-screen vertical pager over one wallpaper list picked by the "color" extra, with download,
 * share, wallpaper and lock-screen buttons wired to ViewWallpaperClickListener with codes 0 to 3.
 * saveImage writes the chosen bitmap as a JPEG into the app's private folder named after the app,
 * which DownloadedImages lists. When permission request 2 is granted, onRequestPermissionsResult
 * saves the image at adapter.position minus one.
 */
package com.albelio.hero.telugu.jrntr;

import helpers.ScanCompletedListener;
import helpers.WallpaperAnimationThread;
import helpers.WallpaperPagerAdapter;
import helpers.WallpaperRepository;
import helpers.ViewWallpaperClickListener;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class ViewWallpaper extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public ArrayList<Bitmap> images;
    public WallpaperPagerAdapter adapter;
    public String colorMode;
    public ImageView downloadIcon;
    public ImageView shareIcon;
    public ImageView wallpaperIcon;
    public ImageView lockscreenIcon;
    public VerticalView pager;

    /**
     * Saves images[position] as <app name>_<n>.jpg with n random from 0 to 11235, so two saves can
     * draw the same name, and then the older file is deleted and replaced.
     */
    public final void saveImage(final int position) {
        final Random random = new Random();
        final File saveDir = new File((this.getFilesDir().getAbsolutePath()) + "/" + getString(R.string.app_name) + "/");
        // mkdirs is tried a second time if the first call fails; a folder still missing makes the
        // FileOutputStream throw, which the catch reports.
        if (!saveDir.exists()) {
            if (!saveDir.mkdirs()) {
                saveDir.mkdirs();
            }
        }
        final int number = random.nextInt(11236);
        final String fileName = getString(R.string.app_name) + "_" + number + ".jpg";
        final File file = new File(saveDir, fileName);
        if (file.exists()) {
            file.delete();
        }
        try (final FileOutputStream out = new FileOutputStream(file)) {
            final Bitmap bitmap = images.get(position);
            // Quality 100 is the highest JPEG setting; flush and close come before the scan so the
            // media scanner reads the complete file, and the second close from try-with-resources
            // has no effect.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file
                    .toString()}, null, new ScanCompletedListener());
            final Toast toast = Toast.makeText(getApplicationContext(), "Image Downloaded", Toast.LENGTH_SHORT);
            toast.show();
        }
        catch (final Exception e) {
            // Removes a partly written file; any exception here, including an index outside
            // images, ends with the failure toast.
            file.delete();
            Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.viewwallpaper);
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);
        final Intent i = getIntent();
        final int position = i.getIntExtra("image", 0);
        colorMode = i.getStringExtra("color");
        pager = (VerticalView) findViewById(R.id.viewpager);

        final ImageView animationBtt = (ImageView) findViewById(R.id.anim1);
        final WallpaperAnimationThread animationThread = new WallpaperAnimationThread(this, animationBtt);
        // The animation thread is started before the pager is filled.
        animationThread.start();


        // Modes "color", "bw" and "sephire" pick their lists; any other value leaves images and
        // adapter null.
        if (colorMode.equals("color")) {
            final ArrayList<Bitmap> images = WallpaperRepository.colorWallpapers;
            final WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(this, images);
            this.adapter = adapter;
            this.images = images;
        }
        else if (colorMode.equals("bw")) {
            final ArrayList<Bitmap> images = WallpaperRepository.bwWallpapers;
            final WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(this, images);
            this.adapter = adapter;
            this.images = images;
        }
        else if (colorMode.equals("sephire")) {
            final ArrayList<Bitmap> images = WallpaperRepository.sephireWallpapers;
            final WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(this, images);
            this.adapter = adapter;
            this.images = images;
        }

        pager.setAdapter(adapter);
        // position comes from the "image" extra, 0 when absent.
        pager.setCurrentItem(position);
        downloadIcon = (ImageView) findViewById(R.id.downloadicon);
        shareIcon = (ImageView) findViewById(R.id.shareicon);
        wallpaperIcon = (ImageView) findViewById(R.id.wallpapericon);
        lockscreenIcon = (ImageView) findViewById(R.id.lockscreenicon);
        downloadIcon.setOnClickListener(new ViewWallpaperClickListener(this, 0));
        shareIcon.setOnClickListener(new ViewWallpaperClickListener(this, 1));
        wallpaperIcon.setOnClickListener(new ViewWallpaperClickListener(this, 2));
        lockscreenIcon.setOnClickListener(new ViewWallpaperClickListener(this, 3));

    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 2 :
                // Checks the second grant result, so the request must have asked for at least two
                // permissions. Example: adapter.position 5 saves images[4].
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    saveImage(adapter.position - 1);
                }
                break;

        }


    }
}
