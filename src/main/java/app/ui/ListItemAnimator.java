package app.ui;

import app.media.FadeItemAnimator;

/** The item animator of the player's episode list: the app's fade animator. */
public class ListItemAnimator extends FadeItemAnimator {
}
