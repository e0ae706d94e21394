package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;

import com.welmetro.rebuild.activity.DetailsMovieActivity;
import com.welmetro.rebuild.activity.DetailsSeriesActivity;
import com.welmetro.rebuild.util.player.CustomPlayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.callbacks.MovieDataCallback;
import app.database.DatabaseHelper2;
import app.models.DownloadItem;
import app.stream.BufferedStream;
import app.player2.EntriesLoadTask;
import app.player2.Section;
import app.player2.TrackEntry;

/**
 * Encrypts and decrypts the stored credentials (user name, password, adult code) with AES-GCM
 * under a key derived on the device from its ANDROID_ID and the package name; the stored form is
 * Base64 of IV + ciphertext. Built with (Context, CustomPlayerView) it holds the player's gesture
 * detector. Built with (kind, target) it is a merged listener:
 * 0 - image load callback of a BrandHolder poster (shows the text title when the image fails);
 * 11 - row callback of EntriesLoadTask's related entries (opens the entry's details).
 */
public final class Crypto implements MovieDataCallback, RowCallback {

    private static final int IV_LENGTH = 12;

    public final Context context;
    public final Object detector;
    public final int kind;
    public final Object target;

    public Crypto(Context context) {
        this.context = context;
        this.detector = null;
        this.kind = -1;
        this.target = null;
    }

    public Crypto(Context context, CustomPlayerView playerView) {
        this.context = context;
        this.detector = new GestureDetector(context, playerView);
        this.kind = -1;
        this.target = playerView;
    }

    public Crypto(int kind, Object target) {
        this.context = null;
        this.detector = null;
        this.kind = kind;
        this.target = target;
    }

    private SecretKeySpec key() throws Exception {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = (deviceId == null ? "" : deviceId) + ":" + context.getPackageName();
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, 0, 16, "AES");
    }

    /** The value encrypted for storage; "" for an empty value or when encryption fails. */
    public String encrypt(String plain) {
        if (plain == null || plain.isEmpty()) return "";
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array(),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("Crypto", "encrypt failed", e);
            return "";
        }
    }

    /** The stored value decrypted; "" for an empty value or one that does not decrypt. */
    public String decrypt(String stored) {
        if (stored == null || stored.isEmpty()) return "";
        try {
            byte[] all = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, all, 0, IV_LENGTH));
            return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("Crypto", "decrypt failed", e);
            return "";
        }
    }

    /**
     * Writes a download to path encrypted (AES-CTR under the device key, the IV first) and
     * records it in the user's downloads.
     */
    public void encryptFile(String path, BufferedStream source, DownloadItem item) throws Exception {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        try (InputStream in = source.inputStream();
             FileOutputStream fileOut = new FileOutputStream(file)) {
            fileOut.write(iv);
            try (CipherOutputStream out = new CipherOutputStream(fileOut, cipher)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
        }
        item.localPath = file.getAbsolutePath();
        DatabaseHelper2 db = new DatabaseHelper2(context);
        db.addDownload(item, file.getName());
        db.close();
    }

    // ---- kind 0: poster load ----

    @Override
    public void onDismiss() {
    }

    @Override
    public void onError(Exception e) {
        if (kind == 0) ((BrandHolder) target).titleText.setVisibility(View.VISIBLE);
    }

    // ---- kind 11: related entries ----

    @Override
    public void onItemOpened(Section section, TrackEntry item) {
        if (kind != 11) return;
        Activity activity = ((EntriesLoadTask) target).activity;
        Intent intent;
        if (item.isSong) {
            intent = new Intent(activity, DetailsSeriesActivity.class);
            intent.putExtra("series_id", item.id);
            intent.putExtra("series_name", item.title);
            intent.putExtra("series_rating", item.rating);
            intent.putExtra("series_cover", item.subtitle);
        } else {
            intent = new Intent(activity, DetailsMovieActivity.class);
            intent.putExtra("stream_id", item.id);
            intent.putExtra("stream_name", item.title);
            intent.putExtra("stream_icon", item.subtitle);
            intent.putExtra("stream_rating", item.rating);
        }
        intent.putExtra("stream_ui", ((EntriesLoadTask) target).sortKey);
        activity.startActivity(intent);
    }

    @Override
    public void onIndexSelected(int index) {
        // The related-entries grid needs no action when a row index is selected.
    }
}
