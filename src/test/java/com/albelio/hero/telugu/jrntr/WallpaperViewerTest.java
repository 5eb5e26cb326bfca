/*
 * Robolectric tests of the path from a grid thumbnail to the screen it opens, and of the wallpaper
 * viewer: vertical paging, the hint that hides itself, downloading after a storage request,
 * sharing, and setting wallpaper and lock screen. openFromGrid() launches the main screen, clicks
 * a menu item, builds GridMenu from the intent that click started and taps the second thumbnail.
 * viewer() builds ViewWallpaper from the intent of menu item 4, so each viewer test starts on the
 * image at position 1.
 */
package com.albelio.hero.telugu.jrntr;

import static com.albelio.hero.telugu.jrntr.MainActivityTest.idleFor;
import static com.albelio.hero.telugu.jrntr.MainActivityTest.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import helpers.WallpaperAnimationThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WallpaperViewerTest {

    /** Opens the grid of a main menu item, taps its second thumbnail and returns the intent that starts. */
    static Intent openFromGrid(final int menuItem) throws Exception {
        final MainActivity main = MainActivityTest.launch();
        // Child 0 of the ring is the center button, so menu item n is child n + 1.
        main.circleMenu.getChildAt(menuItem + 1).findViewById(R.id.cmii).performClick();
        // Building GridMenu from the intent MainActivity started hands it that item's extras.
        final GridMenu grid = Robolectric.buildActivity(GridMenu.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((RecyclerView) grid.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        return shadowOf(grid).getNextStartedActivity();
    }

    /** The file that the activity last shared as a JPEG through a chooser. */
    static File sharedFile(final Activity activity) {
        // The share is wrapped in a chooser whose EXTRA_INTENT holds the actual send intent.
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        final Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A file URI points at a local path, so the test can read the shared file's size.
        assertEquals("file", uri.getScheme());
        return new File(uri.getPath());
    }

    static ViewWallpaper viewer() throws Exception {
        return Robolectric.buildActivity(ViewWallpaper.class, openFromGrid(4)).setup().get();
    }

    @Test
    public void eachGridOpensItsScreenWithTheTappedPosition() throws Exception {
        // Menu items 1 to 3 open no grid and are left out; the three arrays line up by index.
        final int[] menuItems = {0, 4, 5, 6, 7};
        final String[] modes = {"sephire", "color", "bw", null, "greetings"};
        final Class<?>[] screens = {ViewWallpaper.class, ViewWallpaper.class, ViewWallpaper.class, Puzzle.class, ViewGreetings.class};
        for (int i = 0; i < menuItems.length; i++) {
            final Intent next = openFromGrid(menuItems[i]);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The null mode marks Puzzle, which takes its index under "image" instead of
            // "position"; the default -1 makes a missing extra fail.
            assertEquals(1, next.getIntExtra(modes[i] == null ? "position" : "image", -1));
            assertEquals(modes[i], next.getStringExtra("color"));
        }
    }

    @Test
    public void viewerOpensAtTheTappedImagePagesVerticallyAndHidesTheHint() throws Exception {
        final ViewWallpaper viewer = viewer();
        assertEquals(1, viewer.pager.getCurrentItem());
        // The adapter's position runs one ahead of the pager's item: 2 at item 1 here, 3 at item 2
        // after the swipe.
        assertEquals(2, viewer.adapter.position);
        final float x = viewer.pager.getWidth() / 2f;
        final float height = viewer.pager.getHeight();
        // The next page waits one page height below the one on screen, not beside it.
        boolean nextBelow = false;
        for (int i = 0; i < viewer.pager.getChildCount(); i++) {
            final View page = viewer.pager.getChildAt(i);
            // x is half the width, so -2 * x is minus one page width, cancelling the next page's
            // horizontal offset while translationY puts it one height lower.
            nextBelow |= page.getTranslationY() == height && page.getTranslationX() == -2 * x;
        }
        assertTrue(nextBelow);
        touch(viewer.pager, MotionEvent.ACTION_DOWN, x, height * 0.9f);
        touch(viewer.pager, MotionEvent.ACTION_MOVE, x, height * 0.5f);
        // The page follows the finger: 0.4 of the height moves it 0.4 of a page, less the touch slop.
        final int slop = ViewConfiguration.get(viewer).getScaledPagingTouchSlop();
        // The page width is 2 * x, so 0.4 of a page is 0.8 * x of scroll, less the slop eaten
        // before the drag began; one pixel covers rounding.
        assertEquals(0.8f * x - slop, viewer.pager.getScrollX(), 1);
        // Keeps dragging upward, past the middle, so the release settles on the next page instead
        // of springing back.
        for (float y = 0.4f; y > 0.1f; y -= 0.1f) {
            touch(viewer.pager, MotionEvent.ACTION_MOVE, x, height * y);
        }
        touch(viewer.pager, MotionEvent.ACTION_UP, x, height * 0.1f);
        idleFor(1000);
        // Robolectric draws no frames: run the pager's scroll to its end as the frames would.
        viewer.pager.computeScroll();
        viewer.pager.computeScroll();
        // Runs tasks already due on the main looper without moving its clock, so the page change
        // is applied before the asserts.
        idleFor(0);
        assertEquals(2, viewer.pager.getCurrentItem());
        assertEquals(3, viewer.adapter.position);
        // The hint is timed by real time, not by the looper, so the test sleeps past it with 500
        // ms to spare, then lets the main looper run what it posted.
        Thread.sleep(WallpaperAnimationThread.HINT_MILLIS + 500);
        idleFor(0);
        assertEquals(View.GONE, viewer.findViewById(R.id.anim1).getVisibility());
    }

    @Test
    public void downloadAsksForStorageThenSavesAJpegIntoTheDownloadsFolder() throws Exception {
        final ViewWallpaper viewer = viewer();
        // Saved images are expected in a folder named after the app inside the internal files
        // directory.
        final File folder = new File(viewer.getFilesDir(), viewer.getString(R.string.app_name));
        viewer.findViewById(R.id.downloadicon).performClick();
        final ShadowActivity.PermissionsRequest request = shadowOf(viewer).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Robolectric does not answer the request itself: the test grants the permissions first,
        // so later checks see them, then passes the result back under the same request code 2.
        shadowOf(viewer.getApplication()).grantPermissions(request.requestedPermissions);
        viewer.onRequestPermissionsResult(2, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // listFiles gives null if the folder was never created, which fails here with
        // NullPointerException.
        final File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        // Granted now: the download saves at once.
        viewer.findViewById(R.id.downloadicon).performClick();
        // One toast from the save after the grant and one from this click, which saves without a
        // new request.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Image Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheImageOnScreenAsAJpegFile() throws Exception {
        final ViewWallpaper viewer = viewer();
        viewer.findViewById(R.id.shareicon).performClick();
        assertTrue(sharedFile(viewer).length() > 0);
    }

    @Test
    public void setsTheImageOnScreenAsWallpaperAndAsLockScreen() throws Exception {
        final ViewWallpaper viewer = viewer();
        final WallpaperManager manager = WallpaperManager.getInstance(viewer);
        viewer.findViewById(R.id.wallpapericon).performClick();
        // assertSame needs the very bitmap held at index 1, the image on screen, not an equal
        // copy.
        assertSame(viewer.images.get(1), shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        viewer.findViewById(R.id.lockscreenicon).performClick();
        assertSame(viewer.images.get(1), shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
    }
}
