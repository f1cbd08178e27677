/*
 * Holds the views of a sketch panel in public final fields: an ImageView, a LinearLayout, a
 * RecyclerView and a QMUIRoundLinearLayout. The constructor forwards the binding component, root
 * and local field count to ViewDataBinding, then stores each view exactly once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SketchBaseBinding extends ViewDataBinding {
  public SketchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSketch
        , LinearLayout llRoot
        , androidx.recyclerview.widget.RecyclerView recycler
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSketch = ivSketch;
        this.llRoot = llRoot;
        this.recycler = recycler;
        this.rootLayout = rootLayout;
    }

    public final ImageView ivSketch;
    public final LinearLayout llRoot;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout rootLayout;

}
