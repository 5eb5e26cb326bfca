/*
 * Acts on activity.images, the checked paths that ImageGridAdapter collects: index 0 deletes those
 * files and drops them from the grid, and index 1 sends them all in one share intent through a
 * chooser.
 */
package helpers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.albelio.hero.telugu.jrntr.DownloadedImages;
import com.albelio.hero.telugu.jrntr.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The options bar of the downloads: 0 deletes the selected files, 1 shares them.
 */
public final class DownloadedImagesClickListener implements View.OnClickListener {

    public final DownloadedImages activity;
    public final int index;

    public DownloadedImagesClickListener(final DownloadedImages activity, final int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(final View v) {
        switch (index) {
            case 0 :
                for (final Object path : activity.images) {
                    new File((String) path).delete();
                }
                // The paths leave imagePaths before the selection is cleared, because removeAll
                // needs the selected entries to match against; the grid adapter then redraws from
                // the shorter list.
                activity.imagePaths.removeAll(activity.images);
                activity.images.clear();
                activity.findViewById(R.id.download_options).setVisibility(View.INVISIBLE);
                ((BaseAdapter) ((GridView) activity.findViewById(R.id.PhoneImageGrid)).getAdapter()).notifyDataSetChanged();
                // Deleting the last files leaves nothing to show, so the nodata view takes the
                // grid's place.
                if (activity.imagePaths.isEmpty()) {
                    activity.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
                }
                break;
            case 1 :
                // One file URI per selected path, in the selection's iteration order, all sent
                // under EXTRA_STREAM so the target gets every file in one intent.
                final ArrayList<Uri> uris = new ArrayList<Uri>();
                for (final Object path : activity.images) {
                    uris.add(Uri.fromFile(new File((String) path)));
                }
                final Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE);
                send.setType("image/jpeg");
                send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                activity.startActivity(Intent.createChooser(send, "Share images"));
                break;
        }
    }
}
