/*
 * Keeps final references to the name field, factory row, factory label and type label of a
 * factory-edit layout. The subclass constructor fills them once, after it has located the views in
 * the inflated tree.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FactoryEditBinding extends ViewDataBinding {


    public final EditText etName;
    public final LinearLayout llFactory;
    public final TextView tvFactory;
    public final TextView tvType;

    public FactoryEditBinding(Object component, View view, int localFieldCount,
                              EditText etName,
                              LinearLayout llFactory, TextView tvFactory, TextView tvType) {
        super(component, view, localFieldCount);

        this.etName = etName;
        this.llFactory = llFactory;
        this.tvFactory = tvFactory;
        this.tvType = tvType;
    }
}
