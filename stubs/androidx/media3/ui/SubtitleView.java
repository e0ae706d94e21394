/*
 * The setters only assign the public fields, whereas media3's SubtitleView redraws its cues after
 * each new style or size.
 */
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for media3's SubtitleView: keeps the caption style and sizes it is given; draws no cues. */
public class SubtitleView extends FrameLayout {
    public captions.CaptionStyleValues style;
    public boolean applyEmbeddedStyles = true;
    public float bottomPaddingFraction = 0.08f;
    public float fractionalTextSize = 0.0533f;

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(captions.CaptionStyleValues style) {
        this.style = style;
    }

    public void setApplyEmbeddedStyles(boolean applyEmbeddedStyles) {
        this.applyEmbeddedStyles = applyEmbeddedStyles;
    }

    public void setBottomPaddingFraction(float bottomPaddingFraction) {
        this.bottomPaddingFraction = bottomPaddingFraction;
    }

    public void setFractionalTextSize(float fractionalTextSize) {
        this.fractionalTextSize = fractionalTextSize;
    }
}
