/*
 * Holds the views of a screen with one text field, a label, a container and two pairs of radio
 * buttons. A subclass sets them once through the constructor, and they are exposed as final
 * fields. No data is bound; callers use the fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class EditRadioBinding extends ViewDataBinding {

    public final EditText editText;
    public final LinearLayout container;
    public final RadioButton connerDoubleRadio;
    public final RadioButton connerSingleRadio;
    public final RadioButton oddMaxRadio;
    public final RadioButton oddRealRadio;
    public final TextView label;
    public final TitleBar titleBar;

    /**
     * Arguments are positional, and the four RadioButton parameters share a type. Passing them in
     * another order compiles but points connerDoubleRadio, connerSingleRadio, oddMaxRadio and
     * oddRealRadio at the wrong buttons.
     */
    public EditRadioBinding(Object _bindingComponent, View _root,
                            int _localFieldCount, EditText editText, LinearLayout container,
                            RadioButton connerDoubleRadio, RadioButton connerSingleRadio, RadioButton oddMaxRadio,
                            RadioButton oddRealRadio, TextView label, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.container = container;
        this.connerDoubleRadio = connerDoubleRadio;
        this.connerSingleRadio = connerSingleRadio;
        this.oddMaxRadio = oddMaxRadio;
        this.oddRealRadio = oddRealRadio;
        this.label = label;
        this.titleBar = titleBar;
    }

}
