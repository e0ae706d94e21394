package app.model;

/**
 * A playing item as ValueSetter's constructor receives it; ValueSetter keeps none of it.
 */
public class MediaItem {
}
