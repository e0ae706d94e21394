package app.media;

import androidx.recyclerview.widget.RecyclerView;

/** Layout params of a row view of the browse lists (the details panel above the rows). */
public class RowLayoutParams extends RecyclerView.LayoutParams {

    public RowLayoutParams(int width, int height) {
        super(width, height);
    }
}
