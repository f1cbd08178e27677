/*
 * Keeps twenty views of one layout as public final fields, each set once in the constructor. They
 * are five edit fields, an image, a linear layout, four of the app's own Spinner views, five
 * switches and four text views. The class holds references only; inflation and rebinding belong to
 * a subclass, which passes in every view and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.Spinner;

public abstract class ParamSettingBaseBinding extends ViewDataBinding {

    public final EditText etDongLie;

    public final EditText etHorizontal;

    public final EditText etHuaJiao;

    public final EditText etMingWei;

    public final EditText etVertical;

    public final ImageView ivShadow;

    public final LinearLayout rootLayout;

    /**
     * These four fields use the Spinner class imported from com.veldator.design.base.ui.view, not
     * android.widget.Spinner, so code handling them must use that class's API.
     */
    public final Spinner spStrong;

    public final Spinner spType;

    public final Spinner spTypeName;

    public final Spinner spWkNum;

    public final Switch swBan;

    public final Switch swBDW;

    public final Switch swHandleL;

    public final Switch swSplit;

    public final Switch swZDLS;

    public final TextView tvBan;

    public final TextView tvHandleL;

    public final TextView tvSplit;

    public final TextView tvWkNum;

    /**
     * The parameters follow the alphabetical order of the field names, which here also groups them
     * by view type, and each is stored as given. The five EditText, four Spinner, five Switch and
     * four TextView parameters share types within each group, so a swapped pair inside a group
     * compiles without error and binds the wrong widget.
     */
    public ParamSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etDongLie
        , EditText etHorizontal
        , EditText etHuaJiao
        , EditText etMingWei
        , EditText etVertical
        , ImageView ivShadow
        , LinearLayout rootLayout
        , Spinner spStrong
        , Spinner spType
        , Spinner spTypeName
        , Spinner spWkNum
        , Switch swBan
        , Switch swBDW
        , Switch swHandleL
        , Switch swSplit
        , Switch swZDLS
        , TextView tvBan
        , TextView tvHandleL
        , TextView tvSplit
        , TextView tvWkNum
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etDongLie = etDongLie;
        this.etHorizontal = etHorizontal;
        this.etHuaJiao = etHuaJiao;
        this.etMingWei = etMingWei;
        this.etVertical = etVertical;
        this.ivShadow = ivShadow;
        this.rootLayout = rootLayout;
        this.spStrong = spStrong;
        this.spType = spType;
        this.spTypeName = spTypeName;
        this.spWkNum = spWkNum;
        this.swBan = swBan;
        this.swBDW = swBDW;
        this.swHandleL = swHandleL;
        this.swSplit = swSplit;
        this.swZDLS = swZDLS;
        this.tvBan = tvBan;
        this.tvHandleL = tvHandleL;
        this.tvSplit = tvSplit;
        this.tvWkNum = tvWkNum;
    }

}
