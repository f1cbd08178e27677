/*
 * Abstract holder for the views of a filter layout: confirm and cancel buttons, a search field,
 * four filter rows, nine radio buttons, a recycler view, four radio groups, a title bar and three
 * text labels. The constructor hands the root and local field count to ViewDataBinding. It then
 * stores each of the 25 views in its public final field, in parameter order. Nothing here reads or
 * changes the views; callers use the fields directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FilterBaseBinding extends ViewDataBinding {

    /**
     * The field list and the parameter list mirror each other one to one, starting with the two
     * buttons and the search field.
     */
    public final android.widget.Button confirmButton;
    public final android.widget.Button cancelButton;
    public final android.widget.EditText searchEdit;
    public final android.widget.LinearLayout filterLayout1;
    public final android.widget.LinearLayout filterLayout2;
    public final android.widget.LinearLayout filterLayout3;
    public final android.widget.LinearLayout filterLayout4;
    public final android.widget.RadioButton radio1;
    public final android.widget.RadioButton radio2;
    public final android.widget.RadioButton radio3;
    public final android.widget.RadioButton radio4;
    public final android.widget.RadioButton radio5;
    public final android.widget.RadioButton radio6;
    public final android.widget.RadioButton radio7;
    public final android.widget.RadioButton radio8;
    public final android.widget.RadioButton radio9;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.RadioGroup group1;
    public final android.widget.RadioGroup group2;
    public final android.widget.RadioGroup group3;
    public final android.widget.RadioGroup group4;
    public final com.veldator.design.base.ui.view.TitleBar topBar;
    public final android.widget.TextView text1;
    public final android.widget.TextView text2;
    public final android.widget.TextView text3;

    /**
     * The 25 view parameters share few types (nine RadioButtons, four RadioGroups, four
     * LinearLayouts). A caller that swaps two of the same type still compiles but binds the wrong
     * view to a field.
     */
    public FilterBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button confirmButton
        , android.widget.Button cancelButton
        , android.widget.EditText searchEdit
        , android.widget.LinearLayout filterLayout1
        , android.widget.LinearLayout filterLayout2
        , android.widget.LinearLayout filterLayout3
        , android.widget.LinearLayout filterLayout4
        , android.widget.RadioButton radio1
        , android.widget.RadioButton radio2
        , android.widget.RadioButton radio3
        , android.widget.RadioButton radio4
        , android.widget.RadioButton radio5
        , android.widget.RadioButton radio6
        , android.widget.RadioButton radio7
        , android.widget.RadioButton radio8
        , android.widget.RadioButton radio9
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RadioGroup group1
        , android.widget.RadioGroup group2
        , android.widget.RadioGroup group3
        , android.widget.RadioGroup group4
        , com.veldator.design.base.ui.view.TitleBar topBar
        , android.widget.TextView text1
        , android.widget.TextView text2
        , android.widget.TextView text3
    ) {
        // localFieldCount is passed on untouched before any field is set. The fields are final, so
        // this constructor is the only place they get values.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.searchEdit = searchEdit;
        this.filterLayout1 = filterLayout1;
        this.filterLayout2 = filterLayout2;
        this.filterLayout3 = filterLayout3;
        this.filterLayout4 = filterLayout4;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
        this.radio5 = radio5;
        this.radio6 = radio6;
        this.radio7 = radio7;
        this.radio8 = radio8;
        this.radio9 = radio9;
        this.recyclerView = recyclerView;
        this.group1 = group1;
        this.group2 = group2;
        this.group3 = group3;
        this.group4 = group4;
        this.topBar = topBar;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

}
