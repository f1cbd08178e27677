/*
 * Gathers the title bar, the scroll container and nine menu entries of a menu page into final
 * fields. A concrete binding resolves them once from the inflated tree, and callers then use them
 * directly with no further lookups.
 */
package app.binding2;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.PieceMenuView;
import com.veldator.design.base.ui.view.TitleBar;

public abstract class BaseMenuPageBinding extends ViewDataBinding {
    public final PieceMenuView menuItemOne;
    public final PieceMenuView menuItemTwo;
    public final PieceMenuView menuItemThree;
    public final PieceMenuView menuItemFour;
    public final PieceMenuView menuItemFive;
    public final PieceMenuView menuItemSix;
    public final PieceMenuView menuItemSeven;
    public final PieceMenuView menuItemEight;
    public final PieceMenuView menuItemNine;
    public final NestedScrollView scrollView;
    public final TitleBar titleBar;

    /**
     * Views are matched to fields purely by argument position, and nothing here checks them
     * against layout ids, so the caller decides which inflated view becomes which menu entry. The
     * fields never change afterwards.
     */
    public BaseMenuPageBinding(Object bindingComponent, View root, int localFieldCount, PieceMenuView menuItemOne, PieceMenuView menuItemTwo, PieceMenuView menuItemThree, PieceMenuView menuItemFour, PieceMenuView menuItemFive, PieceMenuView menuItemSix, PieceMenuView menuItemSeven, PieceMenuView menuItemEight, PieceMenuView menuItemNine, NestedScrollView scrollView, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.menuItemOne = menuItemOne;
        this.menuItemTwo = menuItemTwo;
        this.menuItemThree = menuItemThree;
        this.menuItemFour = menuItemFour;
        this.menuItemFive = menuItemFive;
        this.menuItemSix = menuItemSix;
        this.menuItemSeven = menuItemSeven;
        this.menuItemEight = menuItemEight;
        this.menuItemNine = menuItemNine;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
    }
}
