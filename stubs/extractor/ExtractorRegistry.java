package extractor;

/** Stand-in for media3's DefaultExtractorsFactory (renamed; LauncherActivity called it extractor.ActionHandler). */
public final class ExtractorRegistry {
}
