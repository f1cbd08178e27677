/*
 * Holds the one check box of a layout as a public final field, which a concrete binding fills
 * through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBaseBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public CheckBoxBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

}
