package app.loader;

/** Stand-in for media3's Loader.Loadable (renamed): one load a Loader runs. */
public interface TransferSource {
}
