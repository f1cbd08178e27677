/*
 * Holds final references to the views of a material-detail layout: two round buttons, seven edit
 * fields, two round and two plain linear layouts, two switches and sixteen labels. A subclass
 * passes every view through the single constructor. That constructor forwards the component, root
 * and observed-field count to ViewDataBinding and then assigns each argument to the field of the
 * same name.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class MaterialDetailBaseBinding extends ViewDataBinding {
    public final EditText areaEdit;
    /**
     * confirmButton and cancelButton share a type, so only the order of the constructor's first
     * two arguments (confirm, then cancel) tells them apart.
     */
    public final QMUIRoundButton cancelButton;
    public final QMUIRoundButton confirmButton;
    public final LinearLayout colorLayout;
    public final EditText countEdit;
    public final EditText heightEdit;
    public final TextView labelA;
    public final TextView labelB;
    public final TextView labelC;
    public final TextView labelD;
    public final TextView labelE;
    public final TextView labelF;
    public final TextView labelG;
    public final TextView labelH;
    public final TextView labelI;
    public final TextView labelJ;
    public final TextView labelK;
    public final TextView labelL;
    public final TextView labelM;
    public final TextView labelN;
    public final TextView labelO;
    public final LinearLayout rowLayout;
    public final TextView labelP;
    public final EditText nameEdit;
    public final EditText noteEdit;
    public final EditText priceEdit;
    public final QMUIRoundLinearLayout sizeLayout;
    public final QMUIRoundLinearLayout weightLayout;
    public final Switch switchA;
    public final Switch switchB;
    public final EditText widthEdit;

    /**
     * Parameter order differs from field order. It runs: the buttons; the width, height, count,
     * area, price, name and note edits; the size, weight, row and color layouts; switchA and
     * switchB; then labels A to P. Sixteen TextViews and seven EditTexts share types, so swapping
     * two arguments of the same type still compiles and binds the wrong view without any error.
     */
    public MaterialDetailBaseBinding(Object bindingComponent, View root, int localFieldCount, QMUIRoundButton confirmButton, QMUIRoundButton cancelButton, EditText widthEdit,
                                     EditText heightEdit, EditText countEdit, EditText areaEdit, EditText priceEdit, EditText nameEdit, EditText noteEdit,
                                     QMUIRoundLinearLayout sizeLayout, QMUIRoundLinearLayout weightLayout, LinearLayout rowLayout, LinearLayout colorLayout,
                                     Switch switchA, Switch switchB, TextView labelA, TextView labelB, TextView labelC, TextView labelD, TextView labelE,
                                     TextView labelF, TextView labelG, TextView labelH, TextView labelI, TextView labelJ, TextView labelK,
                                     TextView labelL, TextView labelM, TextView labelN, TextView labelO, TextView labelP) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.widthEdit = widthEdit;
        this.heightEdit = heightEdit;
        this.countEdit = countEdit;
        this.areaEdit = areaEdit;
        this.priceEdit = priceEdit;
        this.nameEdit = nameEdit;
        this.noteEdit = noteEdit;
        this.sizeLayout = sizeLayout;
        this.weightLayout = weightLayout;
        this.rowLayout = rowLayout;
        this.colorLayout = colorLayout;
        this.switchA = switchA;
        this.switchB = switchB;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.labelE = labelE;
        this.labelF = labelF;
        this.labelG = labelG;
        this.labelH = labelH;
        this.labelI = labelI;
        this.labelJ = labelJ;
        this.labelK = labelK;
        this.labelL = labelL;
        this.labelM = labelM;
        this.labelN = labelN;
        this.labelO = labelO;
        this.labelP = labelP;
    }
}
