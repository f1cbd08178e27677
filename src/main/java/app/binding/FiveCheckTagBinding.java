/*
 * Holds fifteen views in five numbered groups, each made of a check box, a QMUI round linear
 * layout and a tag flow layout, on top of ViewDataBinding. ScrollCheckTagBinding finds these views
 * by id and passes them in. The constructor takes them grouped by view type, not by group.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FiveCheckTagBinding extends ViewDataBinding {
    /**
     * A check box, round layout and tag layout that share an ordinal (first to fifth) belong
     * together; ScrollCheckTagBinding's id table places them next to each other.
     */
    public final android.widget.CheckBox firstCheckBox;
    public final android.widget.CheckBox secondCheckBox;
    public final android.widget.CheckBox thirdCheckBox;
    public final android.widget.CheckBox fourthCheckBox;
    public final android.widget.CheckBox fifthCheckBox;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout firstRoundLayout;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout secondRoundLayout;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout thirdRoundLayout;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout fourthRoundLayout;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout fifthRoundLayout;
    public final com.zhy.view.flowlayout.TagFlowLayout firstTagLayout;
    public final com.zhy.view.flowlayout.TagFlowLayout secondTagLayout;
    public final com.zhy.view.flowlayout.TagFlowLayout thirdTagLayout;
    public final com.zhy.view.flowlayout.TagFlowLayout fourthTagLayout;
    public final com.zhy.view.flowlayout.TagFlowLayout fifthTagLayout;
    /**
     * The order is all five check boxes, then all five round layouts, then all five tag layouts,
     * each run from first to fifth. Views of one kind share a type, so passing them in the wrong
     * ordinal still compiles and silently wires the wrong group.
     */
    public FiveCheckTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox firstCheckBox
        , android.widget.CheckBox secondCheckBox
        , android.widget.CheckBox thirdCheckBox
        , android.widget.CheckBox fourthCheckBox
        , android.widget.CheckBox fifthCheckBox
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout firstRoundLayout
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout secondRoundLayout
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout thirdRoundLayout
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout fourthRoundLayout
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout fifthRoundLayout
        , com.zhy.view.flowlayout.TagFlowLayout firstTagLayout
        , com.zhy.view.flowlayout.TagFlowLayout secondTagLayout
        , com.zhy.view.flowlayout.TagFlowLayout thirdTagLayout
        , com.zhy.view.flowlayout.TagFlowLayout fourthTagLayout
        , com.zhy.view.flowlayout.TagFlowLayout fifthTagLayout
    ) {
        // The base class receives the component, root and observable-field count; this constructor
        // only stores the fifteen views.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
        this.fifthCheckBox = fifthCheckBox;
        this.firstRoundLayout = firstRoundLayout;
        this.secondRoundLayout = secondRoundLayout;
        this.thirdRoundLayout = thirdRoundLayout;
        this.fourthRoundLayout = fourthRoundLayout;
        this.fifthRoundLayout = fifthRoundLayout;
        this.firstTagLayout = firstTagLayout;
        this.secondTagLayout = secondTagLayout;
        this.thirdTagLayout = thirdTagLayout;
        this.fourthTagLayout = fourthTagLayout;
        this.fifthTagLayout = fifthTagLayout;
    }

}
