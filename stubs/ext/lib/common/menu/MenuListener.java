// Replacement for the speed-dial button's menu listener.
package ext.lib.common.menu;

import android.view.MenuItem;

/**
 * Replacement for the speed-dial menu listener: FabSpeedDial hands it the menu item the user chose.
 */
public interface MenuListener {
    boolean onMenuItemSelected(MenuItem menuItem);
}
