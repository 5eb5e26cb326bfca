/*
 * Holds three static bitmap lists shared by all screens. load decodes them from the assets once
 * per process, and later calls return at once.
 */
package helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The wallpaper lists, decoded once from the asset folders color/, bw/ and sephire/, sorted by name.
 */
public final class WallpaperRepository {

    public static final ArrayList<Bitmap> colorWallpapers = new ArrayList<Bitmap>();
    public static final ArrayList<Bitmap> bwWallpapers = new ArrayList<Bitmap>();
    public static final ArrayList<Bitmap> sephireWallpapers = new ArrayList<Bitmap>();

    private WallpaperRepository() {
    }

    public static synchronized void load(final Context context) {
        // A non-empty color list counts as loaded. The method is synchronized, so two calls at the
        // same time cannot decode the lists twice.
        if (!colorWallpapers.isEmpty()) {
            return;
        }
        final AssetManager assets = context.getAssets();
        try {
            decode(assets, "color", colorWallpapers);
            decode(assets, "bw", bwWallpapers);
            decode(assets, "sephire", sephireWallpapers);
        }
        catch (final IOException e) {
            // A folder that cannot be listed or opened ends the start with an unchecked exception;
            // lists filled before the failure keep their bitmaps.
            throw new IllegalStateException("wallpapers missing from the assets", e);
        }
    }

    private static void decode(final AssetManager assets, final String folder, final ArrayList<Bitmap> into)
            throws IOException {
        final String[] names = assets.list(folder);
        // Sorting by name fixes each bitmap's index, which grid positions and pager pages use. The
        // sort is lexical, so "img10" comes before "img2".
        Arrays.sort(names);
        for (final String name : names) {
            try (InputStream in = assets.open(folder + "/" + name)) {
                into.add(BitmapFactory.decodeStream(in));
            }
        }
    }
}
