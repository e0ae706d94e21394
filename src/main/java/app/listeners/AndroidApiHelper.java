/*
 * Static wrappers around platform calls: one reads the minimum volume of the music stream from an
 * AudioManager, two create and build PrecomputedText parameter builders from a TextPaint, and one
 * constructs a MediaSessionManager.RemoteUserInfo from a package name, pid and uid.
 */
package app.listeners;

import android.media.AudioManager;
import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class AndroidApiHelper {

    public static int getMinStreamVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    // --- Helpers for PrecomputedText ---

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void createRemoteUserInfo(int pid, int uid, String packageName) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

}
