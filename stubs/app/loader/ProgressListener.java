package app.loader;

/** Stand-in for media3's Loader.ReleaseCallback (renamed) as the code uses it: a marker, no calls reach it. */
public interface ProgressListener {
}
