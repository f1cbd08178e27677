/*
 * Holds the views of a thickness-edit layout (degree and thickness edit fields, the degree row, a
 * title bar and a type label) as final fields. They are assigned once in the constructor, after
 * ViewDataBinding receives the component, root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class ThicknessEditBaseBinding extends ViewDataBinding {
    public final EditText degreeEdit;
    public final EditText thicknessEdit;
    public final LinearLayout degreeLayout;
    public final TitleBar titleBar;
    public final TextView typeText;

    /**
     * degreeEdit and thicknessEdit share a type, so swapping the first two view arguments would
     * compile and bind them crosswise.
     */
    public ThicknessEditBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText degreeEdit, EditText thicknessEdit,
                                    LinearLayout degreeLayout, TitleBar titleBar, TextView typeText) {
        super(bindingComponent, root, localFieldCount);
        this.degreeEdit = degreeEdit;
        this.thicknessEdit = thicknessEdit;
        this.degreeLayout = degreeLayout;
        this.titleBar = titleBar;
        this.typeText = typeText;
    }
}
