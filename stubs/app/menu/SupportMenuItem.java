// Stand-in for the support menu item interface that the code names app.menu.SupportMenuItem (androidx.core,
// AAR, not on Maven Central).
package app.menu;

import android.view.MenuItem;

/** A menu item of the support menus, which BaseTask.wrapMenuItem wraps as a platform MenuItem. */
public interface SupportMenuItem extends MenuItem {
}
