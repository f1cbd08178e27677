/*
 * Holds the views of a checkable list row, one CheckBox and six TextViews, in public final fields
 * that callers read directly. A subclass finds the views and passes them in. The constructor hands
 * the binding component, root and local field count to ViewDataBinding first, then stores each
 * view exactly once.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckItemBaseBinding extends ViewDataBinding {
  public CheckItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , TextView tvName
        , TextView tvOtherName
        , TextView tvPrice
        , TextView tvMemo
        , TextView tvUnit
        , TextView tvTag
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.tvName = tvName;
        this.tvOtherName = tvOtherName;
        this.tvPrice = tvPrice;
        this.tvMemo = tvMemo;
        this.tvUnit = tvUnit;
        this.tvTag = tvTag;
    }

    public final CheckBox checkBox;
    public final TextView tvName;
    public final TextView tvOtherName;
    public final TextView tvPrice;
    public final TextView tvMemo;
    public final TextView tvUnit;
    public final TextView tvTag;

}
