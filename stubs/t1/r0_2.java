package t1;

/** Stand-in for media3's PlayerInfo (obfuscated name): the player state sent to a controller. */
public class r0_2 {
}
