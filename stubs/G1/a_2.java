// Stand-in for the class that the code names G1.a_2 (material components' font-loading callback, merged
// under one obfuscated name with emoji2's font-file helpers; AAR, not on Maven Central).
package G1;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Told when a text appearance's font has loaded (Q) or failed to load (P). Its static helpers map a
 * font file (O) and find the emoji metadata inside it (a0).
 */
public abstract class a_2 {

    public abstract void P(int reason);

    public abstract void Q(Typeface typeface, boolean fontResolvedSynchronously);

    /** The font file at uri mapped read-only, or null if it can't be opened. */
    public static MappedByteBuffer O(Context context, Uri uri) {
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream in = fd == null ? null : new FileInputStream(fd.getFileDescriptor())) {
            if (in == null) return null;
            FileChannel channel = in.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The emoji metadata ("Emji" entry of the font's "meta" table); an IOException if the font has none. */
    public static ByteBuffer a0(MappedByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        int tables = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            int record = 12 + 16 * i;
            if (buffer.getInt(record) != tag("meta")) continue;
            int meta = buffer.getInt(record + 8);
            int maps = buffer.getInt(meta + 12);
            for (int m = 0; m < maps; m++) {
                int map = meta + 16 + 12 * m;
                if (buffer.getInt(map) != tag("Emji")) continue;
                buffer.position(meta + buffer.getInt(map + 4));
                buffer.limit(buffer.position() + buffer.getInt(map + 8));
                return buffer.slice();
            }
        }
        throw new IOException("Cannot read emoji metadata from the font");
    }

    private static int tag(String name) {
        return name.charAt(0) << 24 | name.charAt(1) << 16 | name.charAt(2) << 8 | name.charAt(3);
    }
}
