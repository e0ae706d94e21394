/*
 * Fixed record of a titled list of items with a column number.
 */
package app.player2;

import java.util.List;

//  Section
public final class Section {
    public final String title;
    public final List   items;
    public final int    column;
    public Section(String title, List items, int column) {
        this.title = title; this.items = items; this.column = column;
    }
}
