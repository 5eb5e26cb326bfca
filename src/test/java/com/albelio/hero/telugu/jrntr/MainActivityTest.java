/*
 * Robolectric tests of the launch screen: its ring menu of a center button and eight items, what
 * each item starts, how the ring keeps its angle on relayout, and how drags, flings and the center
 * button's spin move the ring. launch() builds the activity from the manifest's launcher intent,
 * and touch(), idleFor() and launch() are reused by WallpaperViewerTest. Touches go straight to
 * dispatchTouchEvent, and the ring's frames run only when a test advances the main looper with
 * idleFor.
 */
package com.albelio.hero.telugu.jrntr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import helpers.FlingRunnable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity from its launcher intent, as a home screen would. */
    static MainActivity launch() throws Exception {
        // If the manifest's launcher activity changes to another class, the cast below fails with
        // ClassCastException; a missing launcher intent throws NullPointerException on the next
        // line.
        final Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the ring has been laid out and its
        // children have real positions.
        return (MainActivity) Robolectric.buildActivity(type, launcher).setup().get();
    }

    @Test
    public void startsWithBackgroundAndEightMenuItems() throws Exception {
        final MainActivity main = launch();
        assertNotNull(main.backgroundLayout.getBackground());
        // the center button and 8 items
        assertEquals(9, main.circleMenu.getChildCount());
        assertNotNull(main.circleMenu.findViewById(R.id.cmic));
        // A right edge above zero shows layout gave the first item a size and place, not the zero
        // bounds of an unlaid view.
        assertTrue(main.circleMenu.getChildAt(1).getRight() > 0);
    }

    @Test
    public void eachMenuItemOpensItsScreenOrIntent() throws Exception {
        final MainActivity main = launch();
        final String pkg = main.getPackageName();
        // Indexed by menu item; items 1 to 3 start no grid, so their nulls are never read.
        final String[] modes = {"sephire", null, null, null, "color", "bw", "puzzle", "Greetings"};
        for (int i = 0; i < 8; i++) {
            // Child 0 is skipped, so item i is child i + 1.
            main.circleMenu.getChildAt(i + 1).findViewById(R.id.cmii).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // click's intent; a click that starts nothing gives null and fails with
            // NullPointerException.
            final Intent next = shadowOf(main).getNextStartedActivity();
            if (i == 1) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals("market://details?id=" + pkg, next.getDataString());
            }
            else if (i == 2) {
                assertEquals(Intent.ACTION_SEND, next.getAction());
                assertTrue(next.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
            }
            else if (i == 3) {
                assertEquals(DownloadedImages.class.getName(), next.getComponent().getClassName());
            }
            else {
                assertEquals(GridMenu.class.getName(), next.getComponent().getClassName());
                assertEquals(modes[i], next.getStringExtra("mode"));
            }
        }
    }

    static void touch(final View view, final int action, final float x, final float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void sevenItemsSpreadOverAFullTurnSoTheRingKeepsItsAngle() throws Exception {
        final AnimatedCircleMenu menu = launch().circleMenu;
        // Removing child 8 leaves seven items, a count whose step does not divide the turn into
        // whole degrees.
        menu.removeViewAt(8);
        final double before = menu.angle;
        // Called directly with the menu's own size for both bounds, the same square the activity
        // laid it out in.
        menu.onLayout(false, 0, 0, menu.size, menu.size);
        // IEEEremainder folds the change into -180..180, so a change of 720 or of 360.0004 still
        // counts as the same angle.
        assertEquals(0, Math.IEEEremainder(menu.angle - before, 360), 1e-3);
    }

    static void idleFor(final long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int[] ringPosition(final AnimatedCircleMenu menu) {
        // The first item's top-left corner; a change in it means the ring turned.
        return new int[]{menu.getChildAt(1).getLeft(), menu.getChildAt(1).getTop()};
    }

    /** Drags on the right half of the ring from its middle down, taking dragMillis of real time (the menu reads the wall clock). */
    static void drag(final AnimatedCircleMenu menu, final long dragMillis) throws InterruptedException {
        final float x = menu.size * 0.9f;
        touch(menu, MotionEvent.ACTION_DOWN, x, menu.size / 2f);
        touch(menu, MotionEvent.ACTION_MOVE, x, menu.size * 0.95f);
        // The pause before lifting sets the drag's duration: 500 ms reads as slow, 20 ms as fast.
        Thread.sleep(dragMillis);
        touch(menu, MotionEvent.ACTION_UP, x, menu.size * 0.95f);
    }

    @Test
    public void slowDragTurnsTheRingWithoutFling() throws Exception {
        final AnimatedCircleMenu menu = launch().circleMenu;
        final int[] before = ringPosition(menu);
        drag(menu, 500);
        // Gives any posted fling frame time to run, so a fling started by the slow drag would show
        // up here.
        idleFor(100);
        assertFalse(menu.flinging);
        assertFalse(Arrays.equals(before, ringPosition(menu)));
        // A drag must not also count as a click on an item.
        assertNull(shadowOf((Activity) menu.getContext()).getNextStartedActivity());
    }

    @Test
    public void fastDragFlingsAndTheFlingStopsByItself() throws Exception {
        final AnimatedCircleMenu menu = launch().circleMenu;
        drag(menu, 20);
        idleFor(FlingRunnable.FRAME_MILLIS);
        assertTrue(menu.flinging);
        final int[] flung = ringPosition(menu);
        // Ten seconds is ample for the fling to slow to a stop; its end position must differ from
        // the one after the first frame.
        idleFor(10_000);
        assertFalse(menu.flinging);
        assertFalse(Arrays.equals(flung, ringPosition(menu)));
    }

    @Test
    public void centerButtonSpinsTheRingAndATouchStopsIt() throws Exception {
        final AnimatedCircleMenu menu = launch().circleMenu;
        menu.findViewById(R.id.cmic).performClick();
        idleFor(5 * FlingRunnable.FRAME_MILLIS);
        assertTrue(menu.flinging);
        // The down touch stops the spin at once, before any looper time passes.
        touch(menu, MotionEvent.ACTION_DOWN, menu.size * 0.9f, menu.size / 2f);
        assertFalse(menu.flinging);
        // Drains any frame already posted, so the position read next is the one the ring rests at.
        idleFor(100);
        final int[] stopped = ringPosition(menu);
        idleFor(2000);
        assertArrayEquals(stopped, ringPosition(menu));
    }
}
