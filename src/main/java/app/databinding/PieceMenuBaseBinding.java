/*
 * Holds a single PieceMenuView for a layout binding. The constructor forwards the component, root
 * and observed-field count to ViewDataBinding and stores the view unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.PieceMenuView;

public abstract class PieceMenuBaseBinding extends ViewDataBinding {
    public final PieceMenuView pieceMenu;

    public PieceMenuBaseBinding(Object bindingComponent, View root, int localFieldCount, PieceMenuView pieceMenu) {
        super(bindingComponent, root, localFieldCount);
        this.pieceMenu = pieceMenu;
    }
}
