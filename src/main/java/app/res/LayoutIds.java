/*
 * Holds one fixed int id constant named layoutId.
 */
package app.res;

public final class LayoutIds {
    public static final int layoutId = 2130903045;
}
