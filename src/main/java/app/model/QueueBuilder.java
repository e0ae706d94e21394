package app.model;

/**
 * Takes the index that ValueSetter hands on.
 */
public interface QueueBuilder {
    void setIndex(int index);
}
