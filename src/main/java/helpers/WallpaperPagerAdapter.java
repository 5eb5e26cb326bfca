/*
 * Supplies ViewPager pages: instantiateItem makes a center-cropped ImageView for a position and
 * adds it to the container, destroyItem removes it, and each page view is itself the key object
 * the pager keeps.
 */
package helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * One full-screen image per page. position is one more than the page on screen.
 */
public final class WallpaperPagerAdapter extends PagerAdapter {

    public final Context context;
    public final ArrayList<Bitmap> images;
    public int position;

    public WallpaperPagerAdapter(final Context context, final ArrayList<Bitmap> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // This holds because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(images.get(position));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        // ViewPager calls this on each update with the page on screen, so the field follows it.
        // Example: with page 0 showing, position is 1.
        this.position = position + 1;
    }
}
