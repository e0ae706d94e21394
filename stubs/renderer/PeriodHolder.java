package renderer;

/** Stand-in for media3's VideoRendererEventListener (renamed): what video renderer events go to. */
public interface PeriodHolder {
}
