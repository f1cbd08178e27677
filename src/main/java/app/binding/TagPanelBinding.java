/*
 * Stores a check box, a round linear layout, a tag flow layout and a title text for one panel, on
 * top of ViewDataBinding. The views are supplied by a subclass and are fixed once stored.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TagPanelBinding extends ViewDataBinding {
    public final android.widget.CheckBox checkBox;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout roundLayout;
    public final com.zhy.view.flowlayout.TagFlowLayout tagLayout;
    public final android.widget.TextView titleText;
    /**
     * TagCheckBinding passes its root view as roundLayout, so this field can hold the layout's
     * root itself.
     */
    public TagPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout roundLayout
        , com.zhy.view.flowlayout.TagFlowLayout tagLayout
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.roundLayout = roundLayout;
        this.tagLayout = tagLayout;
        this.titleText = titleText;
    }

}
