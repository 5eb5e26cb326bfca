/*
 * Arranges its child views evenly on a ring around one centred child with the id cmic, and turns
 * drags into rotation of that ring. onMeasure fixes size, the item side and margin, which onLayout
 * then uses to place each ring child at angle plus equal steps of 360 divided by the ring count.
 * dispatchTouchEvent adds each drag's rotation to angle and calls requestLayout, so every move
 * re-runs onLayout; on release it may post a FlingRunnable, or swallow the event so a drag does
 * not click an item. MainActivity fills labels, iconResIds and itemCount and adds the item views.
 */
package com.albelio.hero.telugu.jrntr;

import helpers.FlingRunnable;
import helpers.OnMenuItemClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import base.IndexedClickListener;

public class AnimatedCircleMenu extends ViewGroup {

    // Layout inflated for each menu item
    public final int itemLayoutId;
    /**
     * Set in onMeasure to the larger measured side; onLayout and the touch code treat the view as
     * a square of this side, with the centre at size / 2 on both axes.
     */
    public int size; // The measured size of this View
    public float margin; // Margin between items
    /**
     * Rotation in degrees of the first ring item: 0 puts it to the right of the centre, and since
     * screen y grows downward, larger values move the items clockwise.
     */
    public double angle = 0;

    // Fling handling
    // min fling velocity
    public final int minFlingVelocity = 300; // degrees per second
    public boolean flinging; // whether it's currently flinging or not
    public FlingRunnable flingRunnable; // fling runnable to post
    /**
     * totalRotation sums signed degrees since ACTION_DOWN, where it is reset to 0.
     */
    public float lastX, lastY, totalRotation; // last touch point and rotation since touch down
    public long touchDownTime;

    /**
     * Side of the centre button as a fraction of size; with size 900 it measures 300.
     */
    public final float iconScale = 0.33333334F;

    // Listener that will be called when an item in the menu is clicked
    public OnMenuItemClickListener menuItemClickListener;


    /**
     * Set by MainActivity to the shorter length of the icon and label arrays.
     */
    public int itemCount;

    public String[] labels;
    public int[] iconResIds;

    public AnimatedCircleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        itemLayoutId = R.layout.circlemenuitem;

        setPadding(0, 0, 0, 0);
    }

    /**
     * Fallback side when the parent gives no exact size: the shorter side of the default display,
     * so a square of it fits in either orientation.
     */
    private int getDefaultWidth() {

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    @Override
    public final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final int size = this.size;
        // Items are a quarter of the menu size
        int rSmall = (int) (size * 0.25f);
        final int count = getChildCount();

        // Angle between neighbouring items, over the ring items that are laid out
        int ringCount = 0;
        for (int i = 0; i < count; i++) {
            if (getChildAt(i).getId() != R.id.cmic && getChildAt(i).getVisibility() != View.GONE) {
                ringCount++;
            }
        }
        final double gapAngle = 360.0 / ringCount;
        // Ring radius to the item centres. Example with size 900: rSmall 225, margin 75, so rO =
        // 450 - 112 - 75 = 263, since rSmall / 2 is integer division.
        float rO = size / 2f - rSmall / 2 - margin;
        final int centerX = size / 2;


        for (int i = 0; i < count; i++) {

            final View child = getChildAt(i);
            if (child.getId() != R.id.cmic && child.getVisibility() != View.GONE) {
                // Place the item on the circle
                angle %= 360;
                // x and y are the item's top-left corner: the point on the circle of radius rO,
                // minus half the item side, offset by the centre.
                final int x = (int) Math.round(rO * Math.cos(Math.toRadians(angle))
                        - rSmall * 0.5f) + centerX;
                final int y = centerX + (int) Math.round(rO * Math.sin(Math.toRadians(angle))
                        - rSmall * 0.5f);
                child.layout(x, y, x + rSmall, y + rSmall);

                angle += gapAngle;
            }

        }

        // Center button
        final View menuButton = findViewById(R.id.cmic);
        if (menuButton != null) {
            // A new listener is attached on every layout pass, replacing the one set before.
            menuButton.setOnClickListener(new IndexedClickListener(3,this));
            // Placed with centerX on both axes, since the view is laid out as a square.
            final int start = centerX - menuButton.getMeasuredWidth() / 2;
            final int end = start + menuButton.getMeasuredWidth();
            menuButton.layout(start, start, end, end);
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int widthSize;
        int heightSize;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // With both sides exact, the smaller one is used for both so the menu stays square, e.g.
        // 1080 by 1500 becomes 1080 by 1080.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            widthSize = widthSpecSize;
            heightSize = heightSpecSize;
            setMeasuredDimension(Math.min(widthSize, heightSize), Math.min(widthSize, heightSize));
        }
        else {
            // Both branches do the same thing: take the suggested minimum, or the display's
            // shorter side when that is 0; the spec size is not used here.
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = getSuggestedMinimumWidth();
                if (widthSize == 0) {
                    widthSize = getDefaultWidth();
                }
            }
            else {
                widthSize = getSuggestedMinimumWidth();
                if (widthSize == 0) {
                    widthSize = getDefaultWidth();
                }
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = getSuggestedMinimumHeight();
                if (heightSize == 0) {
                    heightSize = getDefaultWidth();
                }
            }
            else {
                heightSize = getSuggestedMinimumHeight();
                if (heightSize == 0) {
                    heightSize = getDefaultWidth();
                }
            }
            setMeasuredDimension(widthSize, heightSize);
        }

        // The larger measured side; in the exact case both sides are equal.
        size = Math.max(getMeasuredWidth(), getMeasuredHeight());

        // size of the inner cards
        final int rSmall = (int) (size * 0.25f);

        // Measure children
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {

            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childMeasureSize;
                // Only the centre button gets the iconScale side; every other visible child is
                // measured as an rSmall square.
                if (child.getId() == R.id.cmic) {
                    int size = (int) (this.size * iconScale);
                    childMeasureSize = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
                }
                else {
                    childMeasureSize = MeasureSpec.makeMeasureSpec(rSmall, MeasureSpec.EXACTLY);
                }
                child.measure(childMeasureSize, childMeasureSize);
            }
        }
        // margin
        margin = size * (1f / 12f);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // Claiming every event keeps the later MOVE and UP events of a gesture coming to this view
        // even when no child took the DOWN.
        return true;
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN :
                lastX = x;
                lastY = y;
                touchDownTime = System.currentTimeMillis();
                totalRotation = 0;
                // A touch during a fling stops it and is consumed, so it does not also click an
                // item. Nothing in this class sets flinging to true.
                if (flinging) {
                    removeCallbacks(flingRunnable);
                    flinging = false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE :
                float lastAngle = angleOf(lastX, lastY);
                float currentAngle = angleOf(x, y);
                int x1 = (int) (x - size / 2);
                int y1 = (int) (y - size / 2);

                // The rotation direction depends on the quadrant of the touch point
                int pos = x1 >= 0 ? y1 >= 0 ? 4 : 1 : y1 >= 0 ? 3 : 2;
                // angleOf rises when the finger moves clockwise on the right half but falls on the
                // left half, so the left-half difference is negated to keep clockwise positive.
                // Example: on the right, moving from level with the centre to 30 degrees below
                // adds 30.
                if (pos == 1 || pos == 4) {
                    this.angle += currentAngle - lastAngle;
                    totalRotation += currentAngle - lastAngle;
                }
                else {
                    this.angle += lastAngle - currentAngle;
                    totalRotation += lastAngle - currentAngle;
                }

                // Each move re-runs onLayout, which places the items at the new angle.
                requestLayout();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP :
                // Degrees per second over the whole touch: 90 degrees in 200 ms gives 450, above
                // 300, so a fling starts.
                long time = System.currentTimeMillis() - touchDownTime;
                float velocity = totalRotation * 1000 / time;

                // Returning true keeps the release from the children, so a fling or a drag over 3
                // degrees never clicks an item; smaller movements reach super and can click.
                if (Math.abs(velocity) > minFlingVelocity && !flinging) {
                    flingRunnable = new FlingRunnable(this, velocity);
                    post(flingRunnable);
                    return true;
                }
                else if (Math.abs(totalRotation) > 3f) {
                    return true;
                }
        }
        return super.dispatchTouchEvent(event);
    }

    // Angle in degrees of the point's vertical offset from the center
    public final float angleOf(final float x, final float y) {
        // Offsets from the centre of the square; the result is asin(dy / distance) in degrees,
        // from -90 to 90, so it cannot tell left from right, which the quadrant test in
        // dispatchTouchEvent makes up for.
        final double dx = x - size / 2.0;
        final double dy = y - size / 2.0;
        final double d = Math.hypot(dx, dy);
        final double sin = dy / d;
        return (float) (Math.asin(sin) * 180 / Math.PI);
    }

    public void setOnMenuItemClickListener(final OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }
}
