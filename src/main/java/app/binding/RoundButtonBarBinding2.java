/*
 * Exposes two rounded buttons, the linear bar that holds them and a title bar as final fields. A
 * subclass sets them once in the order primary button, secondary button, button bar, title bar.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class RoundButtonBarBinding2 extends ViewDataBinding {
    public final QMUIRoundButton primaryButton;
    public final QMUIRoundButton secondaryButton;
    public final LinearLayout buttonBar;
    public final TitleBar titleBar;

    public RoundButtonBarBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , QMUIRoundButton primaryButton
        , QMUIRoundButton secondaryButton
        , LinearLayout buttonBar
        , TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonBar = buttonBar;
        this.titleBar = titleBar;
    }

}
