/*
 * Exposes one check box and four text views of a layout as public final fields; a subclass passes
 * the views in, and _localFieldCount goes straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckTextBaseBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final TextView firstText;

    public final TextView fourthText;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * The text views arrive as first, fourth, second, third (alphabetical), so a caller must pass
     * them in that order, not the numeric one.
     */
    public CheckTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , TextView firstText
        , TextView fourthText
        , TextView secondText
        , TextView thirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.firstText = firstText;
        this.fourthText = fourthText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
