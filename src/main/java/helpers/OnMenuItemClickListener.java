package helpers;

/**
 * Called by the circle menu when the item at index is tapped.
 */
public interface OnMenuItemClickListener {

    /**
     * index is the tapped item's place in the menu; MainMenuClickListener handles 0 to 7.
     */
    void onMenuItemClick(int index);
}
