package com.welmetro.rebuild.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image view the app's posters, thumbnails and previews are loaded into. */
public class ImageHelperView extends ImageView {

    public ImageHelperView(Context context) {
        super(context);
    }

    public ImageHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
