/*
 * Stores a title bar, a button container and two QMUI round buttons, named negative and positive,
 * for one layout. The constructor forwards the component, root and field count to ViewDataBinding
 * and stores each view unchanged.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RoundButtonBarBinding extends ViewDataBinding {
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton negativeButton;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton positiveButton;
    public final android.widget.LinearLayout buttonContainer;
    public final com.veldator.design.base.ui.view.TitleBar titleBar;
    /**
     * Negative comes before positive. Both have the same type, so a caller that swaps them still
     * compiles but wires the wrong buttons.
     */
    public RoundButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton negativeButton
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton positiveButton
        , android.widget.LinearLayout buttonContainer
        , com.veldator.design.base.ui.view.TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.buttonContainer = buttonContainer;
        this.titleBar = titleBar;
    }

}
