/*
 * Stores four edit texts and two text views for one layout on top of ViewDataBinding.
 * ScrollFourEditBinding supplies the views after finding them by id.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FourEditBinding extends ViewDataBinding {
    public final android.widget.EditText firstEditText;
    public final android.widget.EditText secondEditText;
    public final android.widget.EditText thirdEditText;
    public final android.widget.EditText fourthEditText;
    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;
    /**
     * Parameters follow the field order. ScrollFourEditBinding reorders its array slots to fit
     * this order, and since all four edit texts share one type, a wrong order would still compile.
     */
    public FourEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText firstEditText
        , android.widget.EditText secondEditText
        , android.widget.EditText thirdEditText
        , android.widget.EditText fourthEditText
        , android.widget.TextView firstText
        , android.widget.TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
