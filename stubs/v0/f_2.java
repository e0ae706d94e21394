package v0;

/**
 * Stand-in for media3's AsynchronousMediaCodecCallback (obfuscated name): the flushes still
 * pending (l), shut down (m), under lock a; a() ends a flush, b(e) records a codec error.
 */
public final class f_2 {
    public final Object a = new Object();
    public long l;
    public boolean m;
    public int flushesDone;
    public IllegalStateException error;

    /** The last pending flush is done. */
    public void a() {
        flushesDone++;
    }

    public void b(IllegalStateException e) {
        error = e;
    }
}
