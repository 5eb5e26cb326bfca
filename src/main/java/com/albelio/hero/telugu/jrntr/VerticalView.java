package com.albelio.hero.telugu.jrntr;

import helpers.MainMenuClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import pager.PagerView;

/**
 * A pager driven by vertical drags. Touch coordinates are swapped and scaled before the pager
 * handles them.
 */
public class VerticalView extends PagerView {

    public VerticalView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        // Install the page transformer with reverse drawing order
        final MainMenuClickListener transformer = new MainMenuClickListener(1, this);
        // True only when no transformer was installed before, so populate runs only in that case.
        final boolean needsPopulate = pageTransformer == null;
        pageTransformer = transformer;
        setChildrenDrawingOrderEnabled(true);
        drawingOrder = DRAW_ORDER_REVERSE;
        pageLayerType = LAYER_TYPE_HARDWARE;
        if (needsPopulate) {
            populate();
        }
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    // Swaps the X and Y axes, scaled to the other side, so vertical drags act as horizontal ones
    public final void swapCoordinates(final MotionEvent event) {
        final float width = getWidth();
        final float height = getHeight();
        final float x = event.getX() / width;
        final float y = event.getY() / height;
        final float newX = y * width;
        final float newY = x * height;
        event.setLocation(newX, newY);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        swapCoordinates(event);
        final boolean intercept = super.onInterceptTouchEvent(event);
        // Restores the original coordinates because the same event object is then dispatched to
        // the children.
        swapCoordinates(event);

        return intercept;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        swapCoordinates(event);
        return super.onTouchEvent(event);
    }
}
