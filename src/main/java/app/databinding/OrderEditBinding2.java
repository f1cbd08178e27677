/*
 * Stores typed references for the order-edit screen: three settings buttons, the count, number and
 * remark inputs, the title bar, and five labels for factory, frame colour, glass colour, glass
 * type and series. All are final and assigned once by the constructor, right after the
 * ViewDataBinding base is set up. The subclass must find and cast the views and pass them in this
 * parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class OrderEditBinding2 extends ViewDataBinding {

    public final Button btnFrameColorSettings;
    public final Button btnGlassColorSettings;
    public final Button btnGlassTypeSettings;
    public final EditText etCount;
    public final EditText etNo;
    public final EditText etRemark;
    public final TitleBar topBar;
    public final TextView tvFactory;
    public final TextView tvFrameColor;
    public final TextView tvGlassColor;
    public final TextView tvGlassType;
    public final TextView tvSeries;

    /**
     * The parameters are in alphabetical name order, which OrderEditBindingImpl must follow when
     * casting its slots.
     */
    public OrderEditBinding2(Object component, View view, int localFieldCount,
                             Button btnFrameColorSettings,
                             Button btnGlassColorSettings, Button btnGlassTypeSettings, EditText etCount,
                             EditText etNo, EditText etRemark, TitleBar topBar, TextView tvFactory,
                             TextView tvFrameColor, TextView tvGlassColor, TextView tvGlassType,
                             TextView tvSeries) {
        super(component, view, localFieldCount);
        this.btnFrameColorSettings = btnFrameColorSettings;
        this.btnGlassColorSettings = btnGlassColorSettings;
        this.btnGlassTypeSettings = btnGlassTypeSettings;
        this.etCount = etCount;
        this.etNo = etNo;
        this.etRemark = etRemark;
        this.topBar = topBar;
        this.tvFactory = tvFactory;
        this.tvFrameColor = tvFrameColor;
        this.tvGlassColor = tvGlassColor;
        this.tvGlassType = tvGlassType;
        this.tvSeries = tvSeries;
    }
}
