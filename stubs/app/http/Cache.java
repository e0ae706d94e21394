// Stand-in for the HTTP client library's disk cache: its folder and size limit.
package app.http;

import java.io.File;

/** A response cache folder with a byte limit; this client keeps it as configuration only. */
public final class Cache {

    public final File directory;
    public final long maxSize;

    public Cache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }
}
