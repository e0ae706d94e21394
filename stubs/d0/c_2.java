package d0;

/**
 * Stand-in for media3's AudioAttributes (obfuscated name; the code also calls it
 * AudioAttributesHolder and ErrorInfo): content type (1 is speech), flags, usage, capture policy,
 * spatialization.
 */
public final class c_2 {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;

    public c_2(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }
}
