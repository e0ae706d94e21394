package app.state;

/** A mode value and whether it is enabled, set by ValueSetter's state callback. */
public class StateHolder {
    public boolean enabled;
    public int mode;
}
