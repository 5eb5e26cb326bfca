/*
 * Each click reads the pager's current page and acts on that image: index 0 saves it through the
 * activity once write permission is held, otherwise it asks for permission; index 1 goes to
 * shareImage; any other index is handed to WallpaperActionClickListener shifted down by two.
 * shareImage is also called by the greetings share button.
 */
package helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.albelio.hero.telugu.jrntr.ViewWallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The wallpaper viewer's actions on the image on screen: 0 download, 1 share, 2 wallpaper,
 * 3 lock screen.
 */
public final class ViewWallpaperClickListener implements View.OnClickListener {

    public final ViewWallpaper activity;
    public final int index;

    public ViewWallpaperClickListener(final ViewWallpaper activity, final int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(final View v) {
        // Read on every click, so the action follows the page showing now, not the page shown when
        // the listener was made.
        final int page = activity.pager.getCurrentItem();
        switch (index) {
            case 0 :
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    activity.saveImage(page);
                }
                else {
                    // Nothing is saved on this click; the answer reaches the activity's permission
                    // callback under request code 2.
                    activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                }
                break;
            case 1 :
                shareImage(activity, activity.images.get(page));
                break;
            default :
                // Built per click because the bitmap depends on the page. Example: index 2 becomes
                // 0, the home screen, and index 3 becomes 1, the lock screen.
                new WallpaperActionClickListener(activity, activity.images.get(page), index - 2).onClick(v);
        }
    }

    /**
     * Writes the bitmap as a JPEG file and offers it to other apps through a chooser.
     */
    public static void shareImage(final Activity activity, final Bitmap bitmap) {
        // One fixed name in the app's external cache, so each share overwrites the file of the one
        // before.
        final File file = new File(activity.getExternalCacheDir(), "share.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 100 is the highest JPEG quality, which also gives the largest file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        catch (final IOException e) {
            Toast.makeText(activity, "Could not share the image", Toast.LENGTH_SHORT).show();
            // A failed write returns before any chooser opens.
            return;
        }
        final Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        activity.startActivity(Intent.createChooser(send, "Share image"));
    }
}
