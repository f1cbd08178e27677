/*
 * Holds direct, final references to the views of a detail screen so callers can reach them without
 * lookups: two QMUI round buttons, two plain buttons, five linear panels, a recycler list, a title
 * bar and thirteen text labels. A concrete subclass finds each view and passes it to the
 * constructor. The constructor forwards the binding component, the root view and the
 * observed-field count to ViewDataBinding, then stores the views. The class adds no behaviour of
 * its own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class DetailLayoutBinding extends ViewDataBinding {
    public final QMUIRoundButton confirmButton;
    public final QMUIRoundButton cancelButton;
    public final Button addButton;
    public final Button removeButton;
    public final LinearLayout topPanel;
    public final LinearLayout middlePanel;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final LinearLayout bottomPanel;
    public final RecyclerView itemList;
    public final TitleBar titleBar;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final TextView labelTen;
    public final TextView labelEleven;
    public final TextView labelTwelve;
    public final TextView labelThirteen;

    /**
     * Parameter order must match the order in which a subclass passes the views. The subclass in
     * this document picks each view from a mapped bindings array by slot index, so swapping two
     * parameters of the same type would bind the wrong labels or panels without any error.
     */
    public DetailLayoutBinding(Object bindingComponent, View root, int localFieldCount, QMUIRoundButton confirmButton, QMUIRoundButton cancelButton, Button addButton, Button removeButton, LinearLayout topPanel, LinearLayout middlePanel, LinearLayout leftPanel, LinearLayout rightPanel, LinearLayout bottomPanel, RecyclerView itemList, TitleBar titleBar, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen, TextView labelEleven, TextView labelTwelve, TextView labelThirteen) {
        // The superclass is set up before any field is assigned. localFieldCount tells
        // ViewDataBinding how many observable fields to track, and the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.addButton = addButton;
        this.removeButton = removeButton;
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
        this.itemList = itemList;
        this.titleBar = titleBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
    }
}
