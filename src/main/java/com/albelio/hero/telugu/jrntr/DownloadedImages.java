/*
 * Lists the files in the app's private folder named after the app, the same folder
 * ViewWallpaper.saveImage writes to, and shows them in a grid through an ImageGridAdapter. The
 * paths go into imagePaths before the adapter is built, and an empty list shows the nodata text.
 * The delete and share buttons get DownloadedImagesClickListener with codes 0 and 1, and their
 * options panel starts hidden.
 */
package com.albelio.hero.telugu.jrntr;

import helpers.DownloadedImagesClickListener;
import helpers.ImageGridAdapter;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

public class DownloadedImages extends BaseActivity {

    public final ArrayList images = new ArrayList<>();
    public final ArrayList<String> imagePaths = new ArrayList<String>();
    public File[] files;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloadedimages);
        setTitle(getString(R.string.app_name) + " Downloads ");
        // A VM policy built with no detect calls enables no checks, and it replaces whatever
        // policy was set before.
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);
        final File folder = new File((this.getFilesDir().getAbsolutePath()) + "/" + getString(R.string.app_name) + "/");
        // If the folder was never created, files stays null and imagePaths stays empty.
        final boolean success = folder.isDirectory();
        if (success) {
            files = folder.listFiles();
            for (int i = 0; i < files.length; i++) {
                final File file = files[i];
                imagePaths.add(file.getAbsolutePath());
            }
        }
        final TextView nodata = (TextView) this.findViewById(R.id.nodata);
        if (imagePaths.size() == 0) {
            nodata.setVisibility(View.VISIBLE);
        }
        else {
            nodata.setVisibility(View.INVISIBLE);
        }
        final ImageGridAdapter adapter = new ImageGridAdapter(this);
        final GridView gridView = (GridView) this.findViewById(R.id.PhoneImageGrid);
        gridView.setAdapter(adapter);
        final RelativeLayout ops = (RelativeLayout) this.findViewById(R.id.download_options);
        // INVISIBLE keeps the panel's space in the layout, unlike GONE.
        ops.setVisibility(View.INVISIBLE);
        final ImageView deletebtn = (ImageView) this.findViewById(R.id.deleteimg);
        final ImageView shareBtn = (ImageView) this.findViewById(R.id.sharemultiple);

        deletebtn.setOnClickListener(new DownloadedImagesClickListener(this, 0));

        shareBtn.setOnClickListener(new DownloadedImagesClickListener(this, 1));
    }
}
