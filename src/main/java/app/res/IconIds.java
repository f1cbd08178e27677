/*
 * Holds three fixed int ids named for normal, selected and disabled icons.
 */
package app.res;

public final class IconIds {
    public static final int iconId = 2131230849;
    public static final int iconSelectedId = 2131230851;
    public static final int iconDisabledId = 2131231139;
}
