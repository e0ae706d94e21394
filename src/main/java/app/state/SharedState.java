package app.state;

/** Whether the player's shared loading state is ready, read under lock by load retries. */
public final class SharedState {

    public static final Object lock = new Object();
    public static boolean ready = true;

    private SharedState() {
    }
}
