/*
 * Holds one fixed int id constant named stringId.
 */
package app.res;

public final class StringIds {
    public static final int stringId = 2131100099;
}
