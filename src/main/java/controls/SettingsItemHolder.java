package controls;

/** A row of the player settings popup: its owner and its position in the list. */
public final class SettingsItemHolder {

    public final OptionsHost owner;
    public final int row;

    public SettingsItemHolder(OptionsHost owner, int row) {
        this.owner = owner;
        this.row = row;
    }

    public int position() {
        return row;
    }
}
