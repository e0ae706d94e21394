/*
 * Sets an ImageView to a battery icon each time a battery broadcast is delivered to this receiver.
 * The handler reads the status, level and scale extras from the intent and passes them to
 * AppUtils.getBatteryIcon, which returns the drawable resource to show. Every branch of the switch
 * on type does the same reads and the same update, so the type given at construction never changes
 * the icon shown.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

import app.player2.AppUtils;

public final class BatteryLevelReceiver extends BroadcastReceiver {
    /**
     * Chooses a switch branch in onReceive; values 0 to 4 and every other value, negative ones
     * included, lead to the same icon update.
     */
    public final int type;

    /**
     * The view whose image is replaced on every broadcast; it is set once and never swapped, so
     * one receiver drives exactly one icon.
     */
    public final ImageView imageView;

    public BatteryLevelReceiver(ImageView imageView , int type) {
        super();
        this.type = type;
        this.imageView =imageView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0:
                // getIntExtra returns -1 for any extra the intent lacks, so getBatteryIcon must
                // handle -1 in any of the three arguments; a level of 50 with a scale of 100
                // reaches it unchanged as 50 and 100.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                imageView.setImageResource(AppUtils.getBatteryIcon(status,level,scale));
                break;
            case 1:
                status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                imageView.setImageResource(AppUtils.getBatteryIcon(status,level,scale));
                break;
            case 2:
                status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                imageView.setImageResource(AppUtils.getBatteryIcon(status,level,scale));
                break;
            case 3:
                status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                imageView.setImageResource(AppUtils.getBatteryIcon(status,level,scale));
                break;
            case 4:
                status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                imageView.setImageResource(AppUtils.getBatteryIcon(status,level,scale));
                break;
            default:
                status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                imageView.setImageResource(AppUtils.getBatteryIcon(status,level,scale));
                break;
        }
    }
}
