/*
 * Exposes the settings button, content container and title bar of the home-content layout as final
 * fields. Each is assigned once, from views the subclass has already looked up and cast.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class HomeContentBinding extends ViewDataBinding {

    public final QMUIRoundButton btnSettings;
    public final LinearLayout container;
    public final TitleBar topBar;

    public HomeContentBinding(Object component, View view, int localFieldCount,
                              QMUIRoundButton btnSettings, LinearLayout container,
                              TitleBar topBar) {
        super(component, view, localFieldCount);
        this.btnSettings = btnSettings;
        this.container = container;
        this.topBar = topBar;
    }
}
