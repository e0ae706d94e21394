// Stand-in for the snowflake that the code names v2.c_2 (part of the snowfall view, not on Maven Central).
package v2;

/** One snowflake of a SnowfallView; i says whether it starts again at the top after it has fallen. */
public final class c_2 {
    public boolean i = true;
}
