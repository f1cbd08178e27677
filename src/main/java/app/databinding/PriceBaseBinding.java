/*
 * Abstract binding holding final references to four TextViews that a subclass supplies. They are
 * assigned once in the constructor, after ViewDataBinding is given the binding component, root and
 * local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PriceBaseBinding extends ViewDataBinding {

    public final TextView tvCount;
    public final TextView tvName;
    public final TextView tvTotalPrice;
    public final TextView tvUnitPrice;

    public PriceBaseBinding(Object bindingComp, View root, int localFieldCount,
                            TextView tvCount, TextView tvName, TextView tvTotalPrice,
                            TextView tvUnitPrice) {
        super(bindingComp, root, localFieldCount);
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvTotalPrice = tvTotalPrice;
        this.tvUnitPrice = tvUnitPrice;
    }

}
