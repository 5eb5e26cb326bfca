package com.google.android.material.datepicker;

import android.view.View;

import com.albelio.hero.telugu.jrntr.AnimatedCircleMenu;

/**
 * Click listener of the circle menu; index 1: a tap on item i calls the menu's item listener.
 */
public final class CircleMenuItemClickListener implements View.OnClickListener {

    /**
     * item is passed to the menu's listener. index picks the action, and only 1 acts.
     */
    public final int item;
    public final int index;
    public final AnimatedCircleMenu menu;

    public CircleMenuItemClickListener(final int item, final int index, final AnimatedCircleMenu menu) {
        this.item = item;
        this.index = index;
        this.menu = menu;
    }

    @Override
    public void onClick(final View v) {
        // Any other index does nothing.
        switch (index) {
            case 1 :
                menu.menuItemClickListener.onMenuItemClick(item);
                break;
        }
    }
}
