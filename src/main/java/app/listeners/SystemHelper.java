/*
 * Static wrappers around platform and java.nio calls, covering audio focus requests, a download
 * notification channel, file deletion and POSIX permission changes.
 */
package app.listeners;

import android.app.NotificationChannel;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.util.function.Supplier;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashSet;

public abstract class SystemHelper {
    public static void createCreateOption() {
        final StandardOpenOption create = StandardOpenOption.CREATE;
    }

    public static void newThreadLocal(final Supplier factory) {
        ThreadLocal.withInitial(factory);
    }

    public static void requestFocus(final AudioManager audioManager, final AudioFocusRequest audioFocusRequest) {
        // The result of requestAudioFocus is not passed back to the caller.
        audioManager.requestAudioFocus(audioFocusRequest);
    }

    /**
     * Uses the fixed channel id "download_ch_1" with the given display name. Importance 2 is
     * NotificationManager.IMPORTANCE_LOW.
     */
    public static NotificationChannel createNotificationChannel(final String s) {
        return new NotificationChannel("download_ch_1", s, 2);
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilder() {
        // Focus gain type 1 is AudioManager.AUDIOFOCUS_GAIN.
        return new AudioFocusRequest.Builder(1);
    }

    public static void placeholder() {
    }

    public static void newThreadLocalCopy(final Supplier factory) {
        ThreadLocal.withInitial(factory);
    }

    public static void abandonFocus(final AudioManager audioManager, final AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void deleteFile(final Path path) throws IOException {
        // Returns quietly when nothing exists at the path, but a non-empty directory still throws.
        Files.deleteIfExists(path);
    }

    public static void setFilePermissions(final Path path, final HashSet set) throws IOException {
        // The raw set must hold PosixFilePermission values. File systems without POSIX attributes
        // throw UnsupportedOperationException.
        Files.setPosixFilePermissions(path, set);
    }
}
