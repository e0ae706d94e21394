package engine;

/** Stand-in for media3's DecoderReuseEvaluation (renamed): whether a decoder is kept for a new format. */
public final class MediaChunk {
}
