package app.player2;

//  TrackEntry
public final class TrackEntry {
    public final String id, title, subtitle, rating, url, extra;
    public final long duration;
    public final boolean isSong;
    public int position = -1, count = 0;
    public boolean selected = false;
    public String label = "";

    // The same row under the names the catalog screens use: name = title, imageUrl = posterUrl =
    // poster = backdrop = subtitle, added = duration (the row's added time), container = url
    // (the file extension), genres = extraInfo = extra, isSeries = isSong.
    public final String name, imageUrl, posterUrl, poster, backdrop, container, genres, extraInfo;
    public final long added;
    public final boolean isSeries;
    public int seasonCount = 0, popularRank = 0, progress = 0;
    public boolean isNew = false;
    public String categoryTitle = "";

    /**
     * s needs at least six elements and may have a seventh. Null strings become empty, an
     * unparseable duration becomes 0, and an extra of "null" becomes empty.
     */
    public TrackEntry(String[] s, boolean isSong) {
        this.id       = nonNull(s[0]);
        this.title    = nonNull(s[1]);
        this.subtitle = nonNull(s[2]);
        this.rating   = nonNull(s[3]);
        long d = 0; try { d = Long.parseLong(s[4]); } catch (Exception ignored) {}
        this.duration = d;
        this.url      = nonNull(s[5]);
        this.extra    = s.length > 6 && s[6] != null && !"null".equals(s[6]) ? s[6] : "";
        this.isSong   = isSong;
        this.name = title;
        this.imageUrl = this.posterUrl = this.poster = this.backdrop = subtitle;
        this.added = duration;
        this.container = url;
        this.genres = this.extraInfo = extra;
        this.isSeries = isSong;
    }

    /**
     * The prefix keeps a song and a non-song with the same id apart, e.g. "s12" and "m12".
     */
    public String getKey()           { return (isSong ? "s" : "m") + id; }
    public double getRatingValue()   { try { return Double.parseDouble(rating); } catch (Exception e) { return 0; } }

    private static String nonNull(String v) { return v == null ? "" : v; }
}
