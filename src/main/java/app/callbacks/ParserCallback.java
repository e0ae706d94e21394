package app.callbacks;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses the document read from uri into the object that the loader hands on.
 */
public interface ParserCallback {
    Object parseXml(Uri uri, InputStream inputStream) throws IOException;
}
