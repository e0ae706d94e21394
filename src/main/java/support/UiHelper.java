package support;

/** Whether the player runs immersive (set on TV, where the system bars stay hidden). */
public final class UiHelper {

    public static boolean immersive = false;

    private UiHelper() {
    }

    public static void enableImmersive() {
        immersive = true;
    }
}
