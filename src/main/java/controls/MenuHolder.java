package controls;

/** A track menu of the player controls: its host and the label of the track picked. */
public final class MenuHolder {

    public final OptionsHost optionsHost;
    public final OptionsHost host;
    public String selectedLabel = "";

    public MenuHolder(OptionsHost optionsHost) {
        this.optionsHost = optionsHost;
        this.host = optionsHost;
    }

    /** Shows the picked track's label as the menu row's sub text. */
    public void onTrackSelected(String label) {
        selectedLabel = label;
        ((String[]) optionsHost.settingsAdapter.subTexts)[1] = label;
    }
}
