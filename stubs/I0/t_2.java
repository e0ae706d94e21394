package I0;

/** Stand-in for a media3 class (obfuscated name) that DeferredTask2 only touches to load. */
public final class t_2 {
}
