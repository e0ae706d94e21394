package widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tooltip: its text shown in a popup under the anchor view while the anchor is on screen.
 */
public class TooltipPopup extends TextView {

    public View anchor;
    public final Rect visibleRect = new Rect();
    private final PopupWindow window;
    private int contentWidth;

    public TooltipPopup(Context context) {
        this(context, null);
    }

    public TooltipPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        window = new PopupWindow(context);
    }

    /** Measures the text to at most the anchor's visible width. */
    public void computeContentWidth() {
        int max = visibleRect.width() > 0 ? visibleRect.width() : Integer.MAX_VALUE;
        measure(View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        contentWidth = getMeasuredWidth();
    }

    public void show() {
        if (getParent() == null) window.setContentView(this);
        window.setWidth(contentWidth);
        window.setHeight(getMeasuredHeight());
        if (window.isShowing()) window.update(anchor, 0, 0, contentWidth, getMeasuredHeight());
        else window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}
