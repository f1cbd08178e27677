/*
 * Holds the views of a customer edit screen in public final fields: a save button, a RecyclerView,
 * a TitleBar and four TextViews. A subclass finds the views and passes them in parameter order.
 * The constructor gives the binding component, root and local field count to ViewDataBinding
 * before it assigns any field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CustomerEditBaseBinding extends ViewDataBinding {
  public CustomerEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnSave
        , androidx.recyclerview.widget.RecyclerView recycler
        , com.veldator.design.base.ui.view.TitleBar topBar
        , TextView tvName
        , TextView tvPhone
        , TextView tvRemark
        , TextView tvType
    ) {
        // Java requires super() to run first. The fields are final, so these assignments are the
        // only time they are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.recycler = recycler;
        this.topBar = topBar;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvRemark = tvRemark;
        this.tvType = tvType;
    }

    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnSave;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final com.veldator.design.base.ui.view.TitleBar topBar;
    public final TextView tvName;
    public final TextView tvPhone;
    public final TextView tvRemark;
    public final TextView tvType;

}
