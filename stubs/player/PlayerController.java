package player;

/** Stand-in for a media controller (renamed) that ActionTask kind 1 releases; released stays true. */
public class PlayerController {
    public boolean released;

    public void release() {
        released = true;
    }
}
