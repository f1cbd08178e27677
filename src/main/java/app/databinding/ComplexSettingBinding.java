/*
 * Holds direct references to the views of one screen: a title bar, four radio groups with their
 * yes/no, left/right, inner/outer and three bar buttons, two button-and-text pairs, a text field,
 * two layout sections and a list. A subclass finds the views and passes them into the single
 * constructor, which stores them in final fields so callers read them without searching the tree.
 * No data is bound here.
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
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;

/**
 * Abstract so that a layout-specific subclass decides where each view comes from;
 * ComplexSettingLayoutBinding maps its ids onto these fields.
 */
public abstract class ComplexSettingBinding extends ViewDataBinding {

    public final Button glassColorButton;
    public final Button glassTypeButton;
    public final EditText djEditText;
    public final LinearLayout barStyleLayout;
    public final LinearLayout doorSettingLayout;
    public final RadioButton barOneRadio;
    public final RadioButton barTwoRadio;
    public final RadioButton barThreeRadio;
    public final RadioButton innerRadio;
    public final RadioButton leftRadio;
    public final RadioButton noRadio;
    public final RadioButton outerRadio;
    public final RadioButton rightRadio;
    public final RadioButton yesRadio;
    public final RecyclerView recyclerView;
    public final RadioGroup barRadioGroup;
    public final RadioGroup leftLocationGroup;
    public final RadioGroup locationGroup;
    public final RadioGroup switchGroup;
    public final TitleBar titleBar;
    public final TextView glassColorText;
    public final TextView glassTypeText;
    public final TextView mkTypeText;

    /**
     * Parameters are positional and grouped by view type, so a subclass must pass each view in
     * exactly this position; swapping two of one type, such as leftRadio and rightRadio, still
     * compiles but wires the wrong view.
     */
    public ComplexSettingBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, Button glassColorButton, Button glassTypeButton,
                                 EditText djEditText, LinearLayout barStyleLayout, LinearLayout doorSettingLayout,
                                 RadioButton barOneRadio, RadioButton barTwoRadio, RadioButton barThreeRadio,
                                 RadioButton innerRadio, RadioButton leftRadio,
                                 RadioButton noRadio, RadioButton outerRadio, RadioButton rightRadio,
                                 RadioButton yesRadio, RecyclerView recyclerView,
                                 RadioGroup barRadioGroup, RadioGroup leftLocationGroup, RadioGroup locationGroup,
                                 RadioGroup switchGroup, TitleBar titleBar, TextView glassColorText,
                                 TextView glassTypeText, TextView mkTypeText
    ) {
        // Plain assignments with no null checks follow, so a view that is absent from the layout
        // leaves its field null.
        super(_bindingComponent, _root, _localFieldCount);
        this.glassColorButton = glassColorButton;
        this.glassTypeButton = glassTypeButton;
        this.djEditText = djEditText;
        this.barStyleLayout = barStyleLayout;
        this.doorSettingLayout = doorSettingLayout;
        this.barOneRadio = barOneRadio;
        this.barTwoRadio = barTwoRadio;
        this.barThreeRadio = barThreeRadio;
        this.innerRadio = innerRadio;
        this.leftRadio = leftRadio;
        this.noRadio = noRadio;
        this.outerRadio = outerRadio;
        this.rightRadio = rightRadio;
        this.yesRadio = yesRadio;
        this.recyclerView = recyclerView;
        this.barRadioGroup = barRadioGroup;
        this.leftLocationGroup = leftLocationGroup;
        this.locationGroup = locationGroup;
        this.switchGroup = switchGroup;
        this.titleBar = titleBar;
        this.glassColorText = glassColorText;
        this.glassTypeText = glassTypeText;
        this.mkTypeText = mkTypeText;
    }

}
