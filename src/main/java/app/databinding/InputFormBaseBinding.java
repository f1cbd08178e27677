/*
 * Holds three EditText references for a layout binding. A subclass passes them through the
 * constructor, which forwards the component, root and observed-field count to ViewDataBinding and
 * then stores each view unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class InputFormBaseBinding extends ViewDataBinding {
    public final EditText firstEdit;
    public final EditText secondEdit;
    public final EditText thirdEdit;

    public InputFormBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText firstEdit, EditText secondEdit, EditText thirdEdit) {
        super(bindingComponent, root, localFieldCount);
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
    }
}
