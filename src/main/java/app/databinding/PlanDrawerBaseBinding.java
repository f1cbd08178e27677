/*
 * Holds the views of a plan screen built around a DrawerLayout, all as public final fields. They
 * are two QMUIRoundButtons, a Switch, a TitleBar, a RecyclerView, the left drawer LinearLayout and
 * five TextViews. The constructor hands the binding component, root and local field count to
 * ViewDataBinding, then stores each view by name. The fields are declared in a different order
 * from the parameters, but that has no effect because each one is assigned explicitly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PlanDrawerBaseBinding extends ViewDataBinding {
  /**
   * Subclasses must pass views in exactly this order. btnFitting and btnPlan share a type, so
   * swapping them still compiles but gives each field the other button. The same holds for the
   * five TextViews.
   */
  public PlanDrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnFitting
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnPlan
        , androidx.drawerlayout.widget.DrawerLayout drawer
        , LinearLayout leftDrawer
        , androidx.recyclerview.widget.RecyclerView recycler
        , Switch swFitting
        , com.veldator.design.base.ui.view.TitleBar topBar
        , TextView tvTotalArea
        , TextView tvTotalPrice
        , TextView tvTotalPrice1
        , TextView tvTotalWeightInfo
        , TextView tvWeight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFitting = btnFitting;
        this.btnPlan = btnPlan;
        this.drawer = drawer;
        this.leftDrawer = leftDrawer;
        this.recycler = recycler;
        this.swFitting = swFitting;
        this.topBar = topBar;
        this.tvTotalArea = tvTotalArea;
        this.tvTotalPrice = tvTotalPrice;
        this.tvTotalPrice1 = tvTotalPrice1;
        this.tvTotalWeightInfo = tvTotalWeightInfo;
        this.tvWeight = tvWeight;
    }

    public final LinearLayout leftDrawer;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnFitting;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnPlan;
    public final androidx.drawerlayout.widget.DrawerLayout drawer;
    public final Switch swFitting;
    public final com.veldator.design.base.ui.view.TitleBar topBar;
    public final TextView tvTotalArea;
    public final TextView tvTotalPrice;
    public final TextView tvTotalPrice1;
    public final TextView tvTotalWeightInfo;
    public final TextView tvWeight;

}
