package app.media;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The item animator the app's lists set: items change with a fade (the list's default). */
public class FadeItemAnimator extends DefaultItemAnimator {
}
