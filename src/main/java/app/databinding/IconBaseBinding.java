/*
 * Abstract binding holding one final ImageView reference, set once by the constructor after
 * ViewDataBinding receives the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconBaseBinding extends ViewDataBinding {

    public final ImageView ivIcon;

    public IconBaseBinding(Object bindingComp, View root, int localFieldCount,
                           ImageView ivIcon) {
        super(bindingComp, root, localFieldCount);
        this.ivIcon = ivIcon;
    }

}
