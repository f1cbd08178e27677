/*
 * Abstract binding that stores final references to a LinearLayout and a CommonTabLayout passed in
 * by a subclass, after ViewDataBinding receives the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;

public abstract class TabBaseBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final CommonTabLayout tab;

    public TabBaseBinding(Object bindingComp, View root, int localFieldCount,
                          LinearLayout container, CommonTabLayout tab) {
        super(bindingComp, root, localFieldCount);
        this.container = container;
        this.tab = tab;
    }

}
