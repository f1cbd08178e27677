/*
 * Keeps ten views of one layout as public final fields, each set once in the constructor. It binds
 * no data itself and leaves inflation, view lookup and rebinding to a subclass, which supplies
 * every view and the local field count passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class GlassSettingBaseBinding extends ViewDataBinding {

    public final Button btnGlassColorSettings;

    public final Button btnGlassTypeSettings;

    public final CheckBox cbEffectPicture;

    public final EditText etDj;

    public final ImageView ivEffect;

    public final RecyclerView recycler;

    public final TitleBar topBar;

    public final TextView tvGlassColor;

    public final TextView tvGlassType;

    public final TextView tvMkType;

    /**
     * The parameters follow the alphabetical order of the field names, and a subclass must pass
     * each view in that position. Because the arguments are typed, a swap between two views of the
     * same type, such as the two buttons or the three text views, would still compile but leave
     * the fields pointing at the wrong widgets.
     */
    public GlassSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnGlassColorSettings
        , Button btnGlassTypeSettings
        , CheckBox cbEffectPicture
        , EditText etDj
        , ImageView ivEffect
        , RecyclerView recycler
        , TitleBar topBar
        , TextView tvGlassColor
        , TextView tvGlassType
        , TextView tvMkType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGlassColorSettings = btnGlassColorSettings;
        this.btnGlassTypeSettings = btnGlassTypeSettings;
        this.cbEffectPicture = cbEffectPicture;
        this.etDj = etDj;
        this.ivEffect = ivEffect;
        this.recycler = recycler;
        this.topBar = topBar;
        this.tvGlassColor = tvGlassColor;
        this.tvGlassType = tvGlassType;
        this.tvMkType = tvMkType;
    }

}
