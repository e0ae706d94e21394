package v0;

/** Stand-in for media3's MediaCodecInfo (obfuscated name): a decoder's name and the MIME type it decodes. */
public final class o_2 {
    public final String name;
    public final String mimeType;

    public o_2(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }
}
