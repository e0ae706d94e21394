package comparators;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.models.MovieItem;
import app.player2.TrackEntry;
import models.SeriesItem2;

/**
 * The orders the catalog lists sort by. kind:
 * 14 - films by rating, ascending (the caller reverses it for the top list);
 * 15 - series by rating, ascending (likewise);
 * 16, 18 - entries newest first (added time, descending);
 * 17, 19, 21 - entries best rated first;
 * 20 - genres with the most entries first.
 */
public final class ItemComparator implements Comparator<Object> {

    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    private static double rating(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 14:
                return Double.compare(rating(((MovieItem) a).rating), rating(((MovieItem) b).rating));
            case 15:
                return Double.compare(rating(((SeriesItem2) a).rating), rating(((SeriesItem2) b).rating));
            case 16:
            case 18:
                return Long.compare(((TrackEntry) b).added, ((TrackEntry) a).added);
            case 20:
                return Integer.compare(((List) ((Map.Entry) b).getValue()).size(),
                        ((List) ((Map.Entry) a).getValue()).size());
            default:
                return Double.compare(((TrackEntry) b).getRatingValue(), ((TrackEntry) a).getRatingValue());
        }
    }
}
