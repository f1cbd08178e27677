/*
 * Keeps twelve views of one layout, among them four edit fields, a QMUI round button and a title
 * bar, as public final fields. Each field is set once from the constructor, and the class adds no
 * binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class OrderEditBaseBinding extends ViewDataBinding {

    public final QMUIRoundButton btnSave;

    public final Button btnStatusSettings;

    public final EditText etOrderMemo;

    public final EditText etOrderName;

    public final EditText etOrderNo;

    public final EditText etPayEarnest;

    public final TitleBar topBar;

    public final TextView tvDate;

    public final TextView tvFrame;

    public final TextView tvGlass;

    public final TextView tvProgress;

    public final TextView tvWindow;

    /**
     * The parameters are in the alphabetical order of the field names, and each is stored
     * unchanged. Since four EditText and five TextView parameters sit side by side, passing two of
     * the same type in swapped positions still compiles and leaves the fields pointing at each
     * other's widgets.
     */
    public OrderEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , QMUIRoundButton btnSave
        , Button btnStatusSettings
        , EditText etOrderMemo
        , EditText etOrderName
        , EditText etOrderNo
        , EditText etPayEarnest
        , TitleBar topBar
        , TextView tvDate
        , TextView tvFrame
        , TextView tvGlass
        , TextView tvProgress
        , TextView tvWindow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.btnStatusSettings = btnStatusSettings;
        this.etOrderMemo = etOrderMemo;
        this.etOrderName = etOrderName;
        this.etOrderNo = etOrderNo;
        this.etPayEarnest = etPayEarnest;
        this.topBar = topBar;
        this.tvDate = tvDate;
        this.tvFrame = tvFrame;
        this.tvGlass = tvGlass;
        this.tvProgress = tvProgress;
        this.tvWindow = tvWindow;
    }

}
