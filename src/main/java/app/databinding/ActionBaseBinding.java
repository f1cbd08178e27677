/*
 * Abstract holder for the views of a layout with two round buttons, left and right linear layouts
 * and four text labels. A concrete subclass passes these views, already found in the inflated
 * tree, into the constructor. The constructor hands the root and local field count to
 * ViewDataBinding and then stores each view in its public final field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionBaseBinding extends ViewDataBinding {

    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton leftButton;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton rightButton;
    public final android.widget.LinearLayout leftLayout;
    public final android.widget.LinearLayout rightLayout;
    public final android.widget.TextView labelText1;
    public final android.widget.TextView labelText2;
    public final android.widget.TextView labelText3;
    public final android.widget.TextView labelText4;

    public ActionBaseBinding(Object bindingComponent, View root, int localFieldCount
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton leftButton
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton rightButton
        , android.widget.LinearLayout leftLayout
        , android.widget.LinearLayout rightLayout
        , android.widget.TextView labelText1
        , android.widget.TextView labelText2
        , android.widget.TextView labelText3
        , android.widget.TextView labelText4
    ) {
        // Fields are assigned only after super returns, and only here; each one keeps whatever
        // reference was passed, null included.
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
    }

}
