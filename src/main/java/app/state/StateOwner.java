package app.state;

/** The owner a ValueSetter is built for. */
public interface StateOwner {
}
