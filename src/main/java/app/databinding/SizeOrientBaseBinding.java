/*
 * Abstract binding keeping final references to an EditText, a LinearLayout and a TextView that a
 * subclass supplies. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then stores the three views unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SizeOrientBaseBinding extends ViewDataBinding {

    public final EditText etSize;
    public final LinearLayout llOrientation;
    public final TextView tvOrient;

    public SizeOrientBaseBinding(Object bindingComp, View root, int localFieldCount,
                                 EditText etSize, LinearLayout llOrientation,
                                 TextView tvOrient) {
        super(bindingComp, root, localFieldCount);
        this.etSize = etSize;
        this.llOrientation = llOrientation;
        this.tvOrient = tvOrient;
    }

}
