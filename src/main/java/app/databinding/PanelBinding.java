/*
 * Holds the views of a panel with a title bar, a checkbox, a round action button, a container, a
 * list and three text views. Each view is passed once into the constructor and kept in a final
 * field. No data is bound, and finding the views is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class PanelBinding extends ViewDataBinding {

    public final QMUIRoundButton actionButton;
    public final CheckBox checkBox;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * Parameters are positional and the three TextView ones share a type, so a subclass must keep
     * firstText, secondText and thirdText in this order or the fields point at the wrong views.
     */
    public PanelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , QMUIRoundButton actionButton, CheckBox checkBox, LinearLayout container
            , RecyclerView recyclerView, TitleBar titleBar, TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
