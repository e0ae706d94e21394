package d0;

/** Stand-in for media3's Player.Commands (obfuscated name); the code only passes it around. */
public class T_2 {
}
