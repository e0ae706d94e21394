package d0;

/** Stand-in for media3's DeviceInfo (obfuscated name); the code only passes it around. */
public class L_2 {
}
