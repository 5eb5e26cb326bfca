/*
 * Applies the bitmap through WallpaperManager with a flag picked by index and reports the outcome
 * in a toast; the message is chosen up front and replaced only when setBitmap throws.
 */
package helpers;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

/**
 * Sets the bitmap as the home-screen wallpaper (index 0) or the lock-screen one (index 1).
 */
public final class WallpaperActionClickListener implements View.OnClickListener {

    public final Context context;
    public final Bitmap bitmap;
    public final int index;

    public WallpaperActionClickListener(final Context context, final Bitmap bitmap, final int index) {
        this.context = context;
        this.bitmap = bitmap;
        this.index = index;
    }

    @Override
    public void onClick(final View v) {
        final WallpaperManager manager = WallpaperManager.getInstance(context);
        String message = index == 0 ? "Wallpaper set" : "Lock screen set";
        try {
            // The null crop hint uses the whole bitmap, and true lets the system back it up. Any
            // index other than 0 targets the lock screen.
            manager.setBitmap(bitmap, null, true, index == 0 ? WallpaperManager.FLAG_SYSTEM : WallpaperManager.FLAG_LOCK);
        }
        catch (final IOException e) {
            message = "Could not set the wallpaper";
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
