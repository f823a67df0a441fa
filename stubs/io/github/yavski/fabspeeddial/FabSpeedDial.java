// Replacement for the speed-dial floating button.
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import ext.lib.common.menu.MenuListener;

/**
 * Replacement for the speed-dial floating button. It reads its menu from the layout attribute
 * named "menu" or "fabMenu" (app:fabMenu="@menu/..."); tapping the round button (tag
 * "fab_speed_dial") shows one button per menu item (tag: the item's id), and tapping one hides them
 * and hands the item to the MenuListener.
 */
public class FabSpeedDial extends LinearLayout {
    private final LinearLayout items;
    private MenuListener menuListener;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        int menuRes = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i)) || "fabMenu".equals(attrs.getAttributeName(i))) {
                menuRes = attrs.getAttributeResourceValue(i, 0);
            }
        }
        Menu menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        items.setVisibility(GONE);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            Button button = new Button(context);
            button.setText(item.getTitle());
            button.setTag(item.getItemId());
            button.setOnClickListener(v -> {
                items.setVisibility(GONE);
                if (menuListener != null) {
                    menuListener.onMenuItemSelected(item);
                }
            });
            items.addView(button);
        }
        addView(items);
        ImageButton fab = new ImageButton(context);
        fab.setImageResource(android.R.drawable.ic_input_add);
        fab.setTag("fab_speed_dial");
        fab.setContentDescription("fab_speed_dial");
        fab.setOnClickListener(v -> items.setVisibility(items.getVisibility() == VISIBLE ? GONE : VISIBLE));
        addView(fab);
    }

    public void setMenuListener(MenuListener listener) {
        menuListener = listener;
    }
}
