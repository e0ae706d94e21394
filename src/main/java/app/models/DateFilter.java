package app.models;

import java.io.Serializable;

/**
 * A name shown in a filter list and the id it selects: a day (yyyy-MM-dd) of catch-up listings,
 * or a season, where "0" stands for all.
 */
public class DateFilter implements Serializable {
    public final String name;
    public final String id;

    public DateFilter(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
