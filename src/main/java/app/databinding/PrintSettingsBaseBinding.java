/*
 * Abstract holder for the views of a print settings layout: title and remark edit fields, a bar
 * code image, fifteen switches, a title bar and the pagerSizeText label. The constructor forwards
 * the root and local field count to ViewDataBinding and stores every view in a public final field.
 * PrintSettingsBinding is the subclass that supplies them, passing 0 as the count and picking each
 * view from its slot array.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PrintSettingsBaseBinding extends ViewDataBinding {

    public final android.widget.EditText remarkEdit;
    public final android.widget.EditText titleEdit;
    public final android.widget.ImageView barCodeImage;
    /**
     * The fifteen switches are declared in alphabetical order of name, from areaSwitch to
     * weightSwitch, and the constructor parameters use the same order. PrintSettingsBinding relies
     * on that order when it picks slots.
     */
    public final android.widget.Switch areaSwitch;
    public final android.widget.Switch barCodeSwitch;
    public final android.widget.Switch currentTimeSwitch;
    public final android.widget.Switch customerNameSwitch;
    public final android.widget.Switch customerPhoneSwitch;
    public final android.widget.Switch logoSwitch;
    public final android.widget.Switch orderNameSwitch;
    public final android.widget.Switch orderNoSwitch;
    public final android.widget.Switch orderTimeSwitch;
    public final android.widget.Switch paidSwitch;
    public final android.widget.Switch remarkSwitch;
    public final android.widget.Switch titleSwitch;
    public final android.widget.Switch totalPriceSwitch;
    public final android.widget.Switch unpaidSwitch;
    public final android.widget.Switch weightSwitch;
    public final com.veldator.design.base.ui.view.TitleBar topBar;
    public final android.widget.TextView pagerSizeText;

    /**
     * There are twenty view parameters, fifteen of them Switch. A call that swaps two switches
     * compiles and runs but stores each view under the other's field.
     */
    public PrintSettingsBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.EditText remarkEdit
        , android.widget.EditText titleEdit
        , android.widget.ImageView barCodeImage
        , android.widget.Switch areaSwitch
        , android.widget.Switch barCodeSwitch
        , android.widget.Switch currentTimeSwitch
        , android.widget.Switch customerNameSwitch
        , android.widget.Switch customerPhoneSwitch
        , android.widget.Switch logoSwitch
        , android.widget.Switch orderNameSwitch
        , android.widget.Switch orderNoSwitch
        , android.widget.Switch orderTimeSwitch
        , android.widget.Switch paidSwitch
        , android.widget.Switch remarkSwitch
        , android.widget.Switch titleSwitch
        , android.widget.Switch totalPriceSwitch
        , android.widget.Switch unpaidSwitch
        , android.widget.Switch weightSwitch
        , com.veldator.design.base.ui.view.TitleBar topBar
        , android.widget.TextView pagerSizeText
    ) {
        // localFieldCount reaches ViewDataBinding before any field is written; all fields are
        // final and are set only below.
        super(bindingComponent, root, localFieldCount);
        this.remarkEdit = remarkEdit;
        this.titleEdit = titleEdit;
        this.barCodeImage = barCodeImage;
        this.areaSwitch = areaSwitch;
        this.barCodeSwitch = barCodeSwitch;
        this.currentTimeSwitch = currentTimeSwitch;
        this.customerNameSwitch = customerNameSwitch;
        this.customerPhoneSwitch = customerPhoneSwitch;
        this.logoSwitch = logoSwitch;
        this.orderNameSwitch = orderNameSwitch;
        this.orderNoSwitch = orderNoSwitch;
        this.orderTimeSwitch = orderTimeSwitch;
        this.paidSwitch = paidSwitch;
        this.remarkSwitch = remarkSwitch;
        this.titleSwitch = titleSwitch;
        this.totalPriceSwitch = totalPriceSwitch;
        this.unpaidSwitch = unpaidSwitch;
        this.weightSwitch = weightSwitch;
        this.topBar = topBar;
        this.pagerSizeText = pagerSizeText;
    }

}
