/*
 * Stand-in for the update description (obfuscated r3.a_2) of the unidentified app-update library
 * that MainActivity uses: where the new APK is and what it is. Own code; only the setters the app
 * calls.
 */
package r3;

public class a_2 {
    public String url;
    public String versionName;
    public int versionCode;
    /** 1 when the update is forced, else 0. */
    public int force;
    public String info;

    public a_2 n(String url) {
        this.url = url;
        return this;
    }

    public a_2 v(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public a_2 r(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public a_2 q(int force) {
        this.force = force;
        return this;
    }

    public a_2 w(String info) {
        this.info = info;
        return this;
    }
}
