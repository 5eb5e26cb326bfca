/*
 * Sends a click to one of two owners picked by index: 3 treats owner as the circle menu and starts
 * a spin at four times its minimum fling velocity, 4 treats owner as the greetings screen and
 * shares the bitmap of its current pager page. Any other index does nothing, and an owner of the
 * wrong type for its index fails the cast.
 */
package base;

import helpers.FlingRunnable;
import helpers.ViewWallpaperClickListener;

import android.view.View;

import com.albelio.hero.telugu.jrntr.AnimatedCircleMenu;
import com.albelio.hero.telugu.jrntr.ViewGreetings;

/**
 * Click listener whose index picks the action: 3 the circle menu's center button spins the ring,
 * 4 the greetings share icon shares the page on screen.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final int index;
    public final Object owner;

    public IndexedClickListener(final int index, final Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        switch (index) {
            case 3 :
                final AnimatedCircleMenu menu = (AnimatedCircleMenu) owner;
                // flinging is true while a FlingRunnable is still turning the ring, so a tap then
                // does not start a second runnable that would add its turn every frame.
                if (!menu.flinging) {
                    menu.flingRunnable = new FlingRunnable(menu, menu.minFlingVelocity * 4);
                    menu.post(menu.flingRunnable);
                }
                break;
            case 4 :
                final ViewGreetings greetings = (ViewGreetings) owner;
                ViewWallpaperClickListener.shareImage(greetings,
                        greetings.images.get(greetings.pager.getCurrentItem()));
                break;
        }
    }
}
