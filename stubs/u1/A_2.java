package u1;

/**
 * Stand-in for the obfuscated builder the code merges under this name (kind 9: media3's
 * MediaItem.RequestMetadata.Builder, whose media uri is o).
 */
public final class A_2 {
    public final int kind;
    public final boolean flag;
    public Object o;

    public A_2(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
