/*
 * Robolectric tests of the downloads screen. A helper writes small files into a folder named after
 * the app under the files directory and starts DownloadedImages. The tests then click check boxes,
 * thumbnails and option buttons, and check view visibility, files on disk, the started intents and
 * the wallpaper state through shadows.
 */
package com.albelio.hero.telugu.jrntr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class DownloadedImagesTest {

    /** Puts the named files into the downloads folder and opens the downloads screen. */
    static DownloadedImages downloads(final String... names) throws Exception {
        // The tests depend on the screen listing this folder. The files hold three bytes, not an
        // image, so only their paths matter to the grid.
        final File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        for (final String name : names) {
            Files.write(new File(folder, name).toPath(), new byte[]{1, 2, 3});
        }
        // setup() takes the activity through create, start and resume, so the grid has its cells
        // when this returns.
        return Robolectric.buildActivity(DownloadedImages.class).setup().get();
    }

    static View cell(final DownloadedImages screen, final int position, final int id) {
        // getChildAt counts the cells laid out on screen, so a position matches an adapter
        // position only while every cell fits, as with one or two files.
        return ((GridView) screen.findViewById(R.id.PhoneImageGrid)).getChildAt(position).findViewById(id);
    }

    @Test
    public void showsNodataWithoutDownloadsAndAGridWithThem() throws Exception {
        // Each call adds files to the same folder, so the second screen sees a.jpg and b.jpg.
        assertEquals(View.VISIBLE, downloads().findViewById(R.id.nodata).getVisibility());
        final DownloadedImages screen = downloads("a.jpg", "b.jpg");
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.nodata).getVisibility());
        assertEquals(2, ((GridView) screen.findViewById(R.id.PhoneImageGrid)).getChildCount());
    }

    @Test
    public void selectionShowsTheOptionsAndDeleteRemovesOnlyTheSelectedFile() throws Exception {
        final DownloadedImages screen = downloads("a.jpg", "b.jpg");
        final View options = screen.findViewById(R.id.download_options);
        // Captured before the delete, because removing a path shifts the later positions in
        // imagePaths.
        final String kept = screen.imagePaths.get(1);
        final String deleted = screen.imagePaths.get(0);
        // Checking and then unchecking cell 1 leaves the selection empty, so the options bar must
        // end up hidden.
        cell(screen, 1, R.id.itemCheckBox).performClick();
        cell(screen, 1, R.id.itemCheckBox).performClick();
        assertEquals(View.INVISIBLE, options.getVisibility());
        cell(screen, 0, R.id.itemCheckBox).performClick();
        assertEquals(View.VISIBLE, options.getVisibility());
        // Only cell 0 is checked at this point, so only the file at its path may disappear.
        screen.findViewById(R.id.deleteimg).performClick();
        assertFalse(new File(deleted).exists());
        assertTrue(new File(kept).exists());
        // The delete clears the selection, so the bar hides even though one file remains.
        assertEquals(View.INVISIBLE, options.getVisibility());
        // The adapter count follows imagePaths, so one entry is left out of two.
        assertEquals(1, ((GridView) screen.findViewById(R.id.PhoneImageGrid)).getAdapter().getCount());
    }

    @Test
    public void shareSendsAllSelectedFiles() throws Exception {
        final DownloadedImages screen = downloads("a.jpg", "b.jpg");
        cell(screen, 0, R.id.itemCheckBox).performClick();
        cell(screen, 1, R.id.itemCheckBox).performClick();
        screen.findViewById(R.id.sharemultiple).performClick();
        // The started intent is the chooser, and the share intent it wraps sits under
        // EXTRA_INTENT.
        final Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        final ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Both boxes are checked in grid order, so the first URI is the first path's file and
        // there are two in all.
        assertEquals(Uri.fromFile(new File(screen.imagePaths.get(0))), uris.get(0));
        assertEquals(2, uris.size());
    }

    @Test
    public void aTappedDownloadOpensAndBecomesWallpaperAndLockScreen() throws Exception {
        final DownloadedImages screen = downloads("a.jpg");
        cell(screen, 0, R.id.thumbImage).performClick();
        final Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.imagePaths.get(0), open.getStringExtra("downloadimage"));
        // Feeding the captured intent to the viewer passes the "downloadimage" extra to it just as
        // the tap would.
        final DownloadedImagesView view = Robolectric.buildActivity(DownloadedImagesView.class, open).setup().get();
        final WallpaperManager manager = WallpaperManager.getInstance(view);
        view.findViewById(R.id.d_wallpapericon).performClick();
        // The shadow keeps a bitmap per flag, so each icon is checked against its own flag: the
        // wallpaper icon against system, the lock icon against lock.
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        view.findViewById(R.id.d_lockscreenicon).performClick();
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
    }
}
