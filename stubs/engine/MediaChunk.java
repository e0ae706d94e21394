package engine;

/** Stand-in for media3's DecoderReuseEvaluation (renamed): whether a decoder is kept for a new format. */
public final class MediaChunk {
    public final String decoderName;
    public final int result;

    public MediaChunk(String decoderName, int result) {
        this.decoderName = decoderName;
        this.result = result;
    }
}
