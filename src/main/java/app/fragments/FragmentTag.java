package app.fragments;

/**
 * Marks one holder of a P_2 id set: BaseTask removes its tag from the set when it detaches.
 */
public final class FragmentTag {
}
