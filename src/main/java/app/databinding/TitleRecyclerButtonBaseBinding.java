/*
 * Holds a round button, a RecyclerView and a title bar as final fields. A subclass passes them in
 * button, recycler, title order, and the constructor stores each one after forwarding the
 * component, root and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class TitleRecyclerButtonBaseBinding extends ViewDataBinding {
    public final QMUIRoundButton button;
    public final RecyclerView recycler;
    public final TitleBar titleBar;

    public TitleRecyclerButtonBaseBinding(Object bindingComponent, View root, int localFieldCount, QMUIRoundButton button, RecyclerView recycler, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.recycler = recycler;
        this.titleBar = titleBar;
    }
}
