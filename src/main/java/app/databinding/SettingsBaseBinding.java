/*
 * Abstract binding holding final references to a QMUIRoundButton, a LinearLayout and a TitleBar.
 * The subclass finds these views and hands them to the constructor, which passes the binding
 * component, root and local field count to ViewDataBinding before storing them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    public final QMUIRoundButton btnSettings;
    public final LinearLayout container;
    public final TitleBar topBar;

    public SettingsBaseBinding(Object bindingComp, View root, int localFieldCount,
                               QMUIRoundButton btnSettings, LinearLayout container,
                               TitleBar topBar) {
        super(bindingComp, root, localFieldCount);
        this.btnSettings = btnSettings;
        this.container = container;
        this.topBar = topBar;
    }

}
