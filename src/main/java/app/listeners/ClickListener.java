package app.listeners;

import android.view.View;

import com.welmetro.rebuild.activity.SettingUIActivity;

/**
 * Clicks of the interface settings: 0 closes the screen, 1 steps the blur radius (0 to 100 by
 * tens, then back to 0; Save stores it), 2 to 5 are the four theme tabs, which store their
 * theme page (tab one 0, two 2, three 3, four 1, as the screen paints them) and restart it.
 */
public final class ClickListener implements View.OnClickListener {
    private static final int[] TAB_PAGES = {0, 2, 3, 1};

    public final SettingUIActivity activity;
    public final int kind;

    public ClickListener(SettingUIActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SettingUIActivity a = activity;
        switch (kind) {
            case 0:
                a.finish();
                break;
            case 1:
                a.currentValue = a.currentValue >= 100 ? 0 : Math.min(100, a.currentValue + 10);
                a.textViewCurrentValue.setText(String.valueOf(a.currentValue));
                break;
            default: {
                int page = TAB_PAGES[kind - 2];
                // Choosing the page already shown does not restart the screen.
                if (a.themeEngine.getThemePage() != page) {
                    a.applyTheme(a.themeEngine.isDarkMode(), page);
                }
            }
        }
    }
}
