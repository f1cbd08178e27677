/*
 * Holds the views of an output list row, two LinearLayouts and four TextViews, in public final
 * fields. The constructor sets each field once, after ViewDataBinding has received the binding
 * component, root and local field count. A subclass finds the views and passes them in parameter
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OutputItemBaseBinding extends ViewDataBinding {
  public OutputItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llRoot
        , LinearLayout llItem
        , TextView tvName
        , TextView tvOtherName
        , TextView tvPrice
        , TextView tvUnit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.llItem = llItem;
        this.tvName = tvName;
        this.tvOtherName = tvOtherName;
        this.tvPrice = tvPrice;
        this.tvUnit = tvUnit;
    }

    public final LinearLayout llRoot;
    public final LinearLayout llItem;
    public final TextView tvName;
    public final TextView tvOtherName;
    public final TextView tvPrice;
    public final TextView tvUnit;

}
