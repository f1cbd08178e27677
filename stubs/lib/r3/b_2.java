/*
 * Stand-in for the configuration builder (obfuscated r3.b_2) of the app-update library that
 * MainActivity uses. The library is not identified and not served, so this is own code holding
 * only the setters the app calls. Each setter stores its value; MainActivity passes
 * j(10) m(true) l(notification icon) n(307) i(false) k(false). Only the icon has a known meaning
 * and this stand-in does not use the others.
 */
package r3;

public class b_2 {
    public int j;
    public boolean m;
    /** The icon of the download notification. */
    public int l;
    public int n;
    public boolean i;
    public boolean k;

    public b_2 j(int value) {
        this.j = value;
        return this;
    }

    public b_2 m(boolean value) {
        this.m = value;
        return this;
    }

    public b_2 l(int iconRes) {
        this.l = iconRes;
        return this;
    }

    public b_2 n(int value) {
        this.n = value;
        return this;
    }

    public b_2 i(boolean value) {
        this.i = value;
        return this;
    }

    public b_2 k(boolean value) {
        this.k = value;
        return this;
    }
}
