package app.models;

import java.util.ArrayList;

/**
 * A section of the guide screen: its kind ("logo" or "listings"), the channels of a logo section
 * and the programmes of a listings section.
 */
public class SectionItem {
    public final String kind;
    public ArrayList entries;
    public ArrayList items;

    public SectionItem(String kind) {
        this.kind = kind;
    }
}
