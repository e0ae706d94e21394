// Stand-in for the font-provider helper that the code names c2.e_2 (androidx.emoji2, AAR, not on Maven Central).
package c2;

/** Builds typefaces from fetched fonts for the emoji loader; the loader only holds it. */
public final class e_2 {
}
