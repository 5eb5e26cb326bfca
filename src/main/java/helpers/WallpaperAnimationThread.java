/*
 * Runs off the UI thread so that its sleep does not stall drawing. The view changes go through
 * runOnUiThread in two steps: show and animate first, then clear and hide after the wait.
 */
package helpers;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.albelio.hero.telugu.jrntr.ViewWallpaper;

/**
 * Plays the swipe hint on the UI thread, then hides it after HINT_MILLIS.
 */
public final class WallpaperAnimationThread extends Thread {

    public static final long HINT_MILLIS = 3000;

    public final ViewWallpaper activity;
    public final ImageView hint;

    public WallpaperAnimationThread(final ViewWallpaper activity, final ImageView hint) {
        this.activity = activity;
        this.hint = hint;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Moves the hint from 100 px below its place to 100 px above, once a second,
                // repeating until clearAnimation stops it.
                final TranslateAnimation swipe = new TranslateAnimation(0, 0, 100, -100);
                swipe.setDuration(1000);
                swipe.setRepeatCount(Animation.INFINITE);
                hint.setVisibility(View.VISIBLE);
                hint.startAnimation(swipe);
            }
        });
        try {
            Thread.sleep(HINT_MILLIS);
        }
        catch (final InterruptedException e) {
            // An interrupt ends the wait early, so the hint is hidden at once, and the flag is set
            // again for later checks.
            Thread.currentThread().interrupt();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hint.clearAnimation();
                hint.setVisibility(View.GONE);
            }
        });
    }
}
