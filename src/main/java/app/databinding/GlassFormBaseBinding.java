/*
 * Holds final references to the widgets of a form layout: two Buttons, an EditText, a
 * LinearLayout, a RadioGroup with two RadioButtons, a TitleBar and two TextViews. A concrete
 * subclass looks the views up and passes them to the constructor. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding, then stores each view once, so
 * the fields cannot be reassigned afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class GlassFormBaseBinding extends ViewDataBinding {

    public final Button btnGlassColorSettings;
    public final Button btnGlassTypeSettings;
    public final EditText etEqualsNumber;
    public final LinearLayout llDoubleWidth;
    public final RadioButton rbNo;
    public final RadioButton rbYes;
    public final RadioGroup rgMiddle;
    public final TitleBar topBar;
    public final TextView tvGlassColor;
    public final TextView tvGlassType;

    /**
     * Stores each argument as given with no null check, so a view absent from the layout shows up
     * later as a null field rather than failing here.
     */
    public GlassFormBaseBinding(Object bindingComp, View root, int localFieldCount,
                                Button btnGlassColorSettings, Button btnGlassTypeSettings,
                                EditText etEqualsNumber, LinearLayout llDoubleWidth,
                                RadioButton rbNo, RadioButton rbYes, RadioGroup rgMiddle,
                                TitleBar topBar, TextView tvGlassColor,
                                TextView tvGlassType) {
        super(bindingComp, root, localFieldCount);
        this.btnGlassColorSettings = btnGlassColorSettings;
        this.btnGlassTypeSettings = btnGlassTypeSettings;
        this.etEqualsNumber = etEqualsNumber;
        this.llDoubleWidth = llDoubleWidth;
        this.rbNo = rbNo;
        this.rbYes = rbYes;
        this.rgMiddle = rgMiddle;
        this.topBar = topBar;
        this.tvGlassColor = tvGlassColor;
        this.tvGlassType = tvGlassType;
    }

}
