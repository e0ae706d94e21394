/*
 * Gives the screen set-up and network checks of AppUtils2 other names. Every method is one call
 * that passes its argument straight through, so all behaviour lives in AppUtils2.
 */
package util;

import android.app.Activity;
import android.content.Context;

import app.player2.AppUtils2;

/** The screen set-up and network checks of AppUtils2 under the names the Christmas home uses. */
public final class DeviceHelper {

    /**
     * There are no instances; the class holds only static forwarders.
     */
    private DeviceHelper() {
    }

    public static void setupWindow(Activity activity) {
        AppUtils2.applyRtlIfNeeded(activity);
    }

    public static void setupScreen(Activity activity) {
        AppUtils2.applyScreenshotSetting(activity);
    }

    public static void setupDisplay(Activity activity) {
        AppUtils2.hideStatusBar(activity);
    }

    public static void completeSetup(Activity activity) {
        AppUtils2.requestNotificationPermission(activity);
    }

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils2.hasValidatedNetwork(context);
    }

    public static boolean isEthernet(Context context) {
        return AppUtils2.isEthernetConnected(context);
    }

    public static boolean isMobileData(Context context) {
        return AppUtils2.isCellularConnected(context);
    }

    public static boolean isWifi(Context context) {
        return AppUtils2.isWifiConnected(context);
    }
}
