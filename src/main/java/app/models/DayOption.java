package app.models;

/**
 * One choice of an option dialog: the label shown and the value it stands for.
 */
public class DayOption {
    public final String label;
    public final int value;

    public DayOption(String label, int value) {
        this.label = label;
        this.value = value;
    }
}
