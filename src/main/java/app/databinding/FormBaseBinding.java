/*
 * Abstract holder for a form layout's views: an icon, a content row, a title bar, four edit fields
 * and a hint text. Its constructor passes the root and local field count to ViewDataBinding and
 * then stores each of the eight views in a public final field. Subclasses therefore supply every
 * view at construction.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FormBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView iconImage;
    public final android.widget.LinearLayout contentLayout;
    public final com.veldator.design.base.ui.view.TitleBar titleBar;
    /**
     * editText1 to editText4 share one type, so only parameter position decides which view lands
     * in which field.
     */
    public final android.widget.EditText editText1;
    public final android.widget.EditText editText2;
    public final android.widget.EditText editText3;
    public final android.widget.EditText editText4;
    public final android.widget.TextView hintText;

    public FormBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.LinearLayout contentLayout
        , com.veldator.design.base.ui.view.TitleBar titleBar
        , android.widget.EditText editText1
        , android.widget.EditText editText2
        , android.widget.EditText editText3
        , android.widget.EditText editText4
        , android.widget.TextView hintText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.hintText = hintText;
    }

}
