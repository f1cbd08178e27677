/*
 * Stand-in for the data-binding runtime, which Maven Central does not serve: the obfuscated name
 * under which the code calls DataBindingUtil (d = inflate).
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class g_2 {
    private g_2() {
    }

    public static <T extends ViewDataBinding> T d(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
