package platform;

/**
 * Stand-in for the HTTP client's platform lookup (renamed): the one platform of this process,
 * which a call records when it is enqueued. Here it is the Android runtime it runs on.
 */
public final class PlatformHolder {
    public static final PlatformHolder INSTANCE = new PlatformHolder();

    private final String platform = "Android " + android.os.Build.VERSION.SDK_INT;

    public Object platform() {
        return platform;
    }
}
