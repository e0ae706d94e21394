// Stand-in for the MenuItem wrapper that the code names app.ui.popup.MenuItemWrapper (appcompat, AAR, not on
// Maven Central).
package app.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import app.menu.SupportMenuItem;

/** Shows a SupportMenuItem as a platform MenuItem: every call goes to the wrapped item. */
public class MenuItemWrapper implements MenuItem {

    private final SupportMenuItem item;

    /**
     * The context is ignored and a null item is accepted, unlike appcompat's wrapper, which throws
     * IllegalArgumentException for a null item and keeps the context for wrapping submenus.
     */
    public MenuItemWrapper(Context context, SupportMenuItem item) {
        this.item = item;
    }

    @Override
    public int getItemId() {
        return item.getItemId();
    }

    @Override
    public int getGroupId() {
        return item.getGroupId();
    }

    @Override
    public int getOrder() {
        return item.getOrder();
    }

    @Override
    public MenuItem setTitle(CharSequence a) {
        item.setTitle(a);
        return this;
    }

    @Override
    public MenuItem setTitle(int a) {
        item.setTitle(a);
        return this;
    }

    @Override
    public CharSequence getTitle() {
        return item.getTitle();
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence a) {
        item.setTitleCondensed(a);
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return item.getTitleCondensed();
    }

    @Override
    public MenuItem setIcon(Drawable a) {
        item.setIcon(a);
        return this;
    }

    @Override
    public MenuItem setIcon(int a) {
        item.setIcon(a);
        return this;
    }

    @Override
    public Drawable getIcon() {
        return item.getIcon();
    }

    @Override
    public MenuItem setIntent(Intent a) {
        item.setIntent(a);
        return this;
    }

    @Override
    public Intent getIntent() {
        return item.getIntent();
    }

    @Override
    public MenuItem setShortcut(char a, char b) {
        item.setShortcut(a, b);
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char a) {
        item.setNumericShortcut(a);
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return item.getNumericShortcut();
    }

    @Override
    public MenuItem setAlphabeticShortcut(char a) {
        item.setAlphabeticShortcut(a);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return item.getAlphabeticShortcut();
    }

    @Override
    public MenuItem setCheckable(boolean a) {
        item.setCheckable(a);
        return this;
    }

    @Override
    public boolean isCheckable() {
        return item.isCheckable();
    }

    @Override
    public MenuItem setChecked(boolean a) {
        item.setChecked(a);
        return this;
    }

    @Override
    public boolean isChecked() {
        return item.isChecked();
    }

    @Override
    public MenuItem setVisible(boolean a) {
        item.setVisible(a);
        return this;
    }

    @Override
    public boolean isVisible() {
        return item.isVisible();
    }

    @Override
    public MenuItem setEnabled(boolean a) {
        item.setEnabled(a);
        return this;
    }

    @Override
    public boolean isEnabled() {
        return item.isEnabled();
    }

    @Override
    public boolean hasSubMenu() {
        return item.hasSubMenu();
    }

    @Override
    public SubMenu getSubMenu() {
        // The submenu is returned as the wrapped item gives it, where appcompat wraps it as a
        // platform SubMenu first.
        return item.getSubMenu();
    }

    @Override
    public MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener a) {
        // The listener is passed on unwrapped, so it gets the support item; appcompat wraps it so
        // that it gets this wrapper instead.
        item.setOnMenuItemClickListener(a);
        return this;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return item.getMenuInfo();
    }

    @Override
    public void setShowAsAction(int a) {
        item.setShowAsAction(a);
    }

    @Override
    public MenuItem setShowAsActionFlags(int a) {
        item.setShowAsActionFlags(a);
        return this;
    }

    @Override
    public MenuItem setActionView(View a) {
        item.setActionView(a);
        return this;
    }

    @Override
    public MenuItem setActionView(int a) {
        item.setActionView(a);
        return this;
    }

    @Override
    public View getActionView() {
        return item.getActionView();
    }

    @Override
    public MenuItem setActionProvider(ActionProvider a) {
        item.setActionProvider(a);
        return this;
    }

    @Override
    public ActionProvider getActionProvider() {
        return item.getActionProvider();
    }

    @Override
    public boolean expandActionView() {
        return item.expandActionView();
    }

    @Override
    public boolean collapseActionView() {
        return item.collapseActionView();
    }

    @Override
    public boolean isActionViewExpanded() {
        return item.isActionViewExpanded();
    }

    @Override
    public MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener a) {
        // Also passed on unwrapped, unlike appcompat, which wraps it so its callbacks get this
        // wrapper.
        item.setOnActionExpandListener(a);
        return this;
    }
}
