package pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose page transformer, drawing order (2 = reverse) and page layer type are set as
 * fields and applied by populate().
 */
public class PagerView extends ViewPager {

    public static final int DRAW_ORDER_REVERSE = 2;

    public PageTransformer pageTransformer;
    public int drawingOrder;
    public int pageLayerType;

    public PagerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void populate() {
        // Reverse drawing only when drawingOrder is 2. Fields changed later take effect only on
        // another call.
        setPageTransformer(drawingOrder == DRAW_ORDER_REVERSE, pageTransformer, pageLayerType);
    }
}
