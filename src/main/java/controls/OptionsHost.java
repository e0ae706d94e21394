package controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.media3.common.Player;

/**
 * The player controls' host view with its settings popup: the player it controls, whether the
 * controls are expanded, the settings page adapters and the popup they show in.
 */
public class OptionsHost extends FrameLayout {

    /** A settings page: the row texts and the sub texts shown under them. */
    public static final class SettingsPage {
        public Object texts;
        public Object subTexts = new String[2];
    }

    public Player player;
    public boolean expanded;
    public int yOffset;
    public final SettingsPage settingsAdapter = new SettingsPage();
    public final SettingsPage speedAdapter = new SettingsPage();
    public final SettingsPage audioAdapter = new SettingsPage();
    public final PopupWindow settingsWindow;
    public final PopupWindow popup;
    public SettingsPage shownPage;

    public OptionsHost(Context context) {
        this(context, null);
    }

    public OptionsHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingsWindow = new PopupWindow(context);
        popup = settingsWindow;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        updateScreenLayout();
    }

    /** Lays the controls out again for the current expanded state. */
    public void updateScreenLayout() {
        requestLayout();
    }

    /** Shows one settings page in the popup. */
    public void showSettingsWindow(SettingsPage page) {
        shownPage = page;
        if (!settingsWindow.isShowing() && isAttachedToWindow()) {
            settingsWindow.showAsDropDown(this, getWidth() - settingsWindow.getWidth() - yOffset, -yOffset / 2);
        }
    }
}
