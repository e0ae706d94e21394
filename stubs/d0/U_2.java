package d0;

/** Stand-in for media3's Timeline.Window (obfuscated name); the code only passes it around. */
public class U_2 {
}
