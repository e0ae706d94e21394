package app.models;

/**
 * A programme of a channel's guide: its Base64 title and its start and end times.
 */
public class EpisodeItem {
    public final String title;
    public final String startTime;
    public final String endTime;

    public EpisodeItem(String title, String startTime, String endTime) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
