package helpers;

import com.albelio.hero.telugu.jrntr.AnimatedCircleMenu;

/**
 * Turns the ring by a share of its velocity (degrees per second) each frame and slows it down,
 * until it is slower than STOP_VELOCITY.
 */
public final class FlingRunnable implements Runnable {

    public static final long FRAME_MILLIS = 16;
    public static final float SLOWDOWN = 0.95f;
    public static final float STOP_VELOCITY = 5f;

    public final AnimatedCircleMenu menu;
    public float velocity;

    public FlingRunnable(final AnimatedCircleMenu menu, final float velocity) {
        this.menu = menu;
        this.velocity = velocity;
    }

    @Override
    public void run() {
        // The stop check comes first so flinging is false once the runnable stops posting itself.
        if (Math.abs(velocity) < STOP_VELOCITY) {
            menu.flinging = false;
            return;
        }
        menu.flinging = true;
        // Degrees per second times 16 ms: at 200 degrees per second the ring turns 3.2 degrees
        // this frame.
        menu.angle += velocity * FRAME_MILLIS / 1000f;
        // Starting at 200, a factor of 0.95 per frame falls under 5 after 72 frames, about 1.15 s.
        velocity *= SLOWDOWN;
        menu.requestLayout();
        menu.postDelayed(this, FRAME_MILLIS);
    }
}
