// Stand-in for the text-drawable delegate that the code names W1.h (material components, AAR, not on Maven Central).
package W1;

/** A drawable that draws text through a W1.i_2 helper and is told when the text's size changes. */
public interface h {
    void v();
}
