/*
 * Serves the circle menu as its item listener and a pager as its page transformer. For menu items,
 * owner must be an Activity: items 1 to 3 build fixed intents and every other item opens GridMenu
 * with the mode stored at its slot.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.albelio.hero.telugu.jrntr.DownloadedImages;
import com.albelio.hero.telugu.jrntr.GridMenu;

/**
 * Index 0: the main menu's item listener, which opens the screen or intent of each item. Index 1:
 * the page transformer that makes a pager move vertically.
 */
public final class MainMenuClickListener implements OnMenuItemClickListener, ViewPager.PageTransformer {

    /**
     * Indexed by menu item; slots 1 to 3 stay null because those items never reach the array. An
     * item above 7 indexes past the end and throws.
     */
    public static final String[] GRID_MODES = {"sephire", null, null, null, "color", "bw", "puzzle", "Greetings"};

    public final int index;
    public final Object owner;

    public MainMenuClickListener(final int index, final Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onMenuItemClick(final int item) {
        final Activity activity = (Activity) owner;
        // Item 1 opens this store link, and item 2 sends it as plain text.
        final String storeLink = "market://details?id=" + activity.getPackageName();
        final Intent intent;
        switch (item) {
            case 1 :
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink));
                break;
            case 2 :
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, storeLink);
                break;
            case 3 :
                intent = new Intent(activity, DownloadedImages.class);
                break;
            default :
                intent = new Intent(activity, GridMenu.class);
                intent.putExtra("mode", GRID_MODES[item]);
        }
        activity.startActivity(intent);
    }

    @Override
    public void transformPage(final View page, final float position) {
        // Pages more than one page away from the center are made invisible instead of moved.
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        page.setAlpha(1);
        // Cancel the pager's horizontal slide and move the page by its height instead.
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    }
}
