/*
 * Keeps final references to a round button, a RecyclerView and a title bar for a layout binding.
 * The constructor forwards the component, root and observed-field count to ViewDataBinding first,
 * then assigns the three views in button, recycler, title order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class TitleRecyclerSaveBaseBinding extends ViewDataBinding {
    public final QMUIRoundButton button;
    public final RecyclerView recycler;
    public final TitleBar titleBar;

    public TitleRecyclerSaveBaseBinding(Object bindingComponent, View root, int localFieldCount, QMUIRoundButton button, RecyclerView recycler, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.recycler = recycler;
        this.titleBar = titleBar;
    }
}
