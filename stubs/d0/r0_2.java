package d0;

/** Stand-in for media3's VideoSize (obfuscated name); the code only passes it around. */
public class r0_2 {
}
