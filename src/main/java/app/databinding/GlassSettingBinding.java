/*
 * Creates the binding for an eleven-slot layout that has no data expressions. The short
 * constructor gathers the views with ViewDataBinding.mapBindings into an array indexed by
 * sViewsWithIds. The long one casts each slot to the type GlassSettingBaseBinding expects and
 * keeps slot 0 as the root LinearLayout. invalidateAll then requests a rebind, and that rebind
 * only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;

public class GlassSettingBinding extends GlassSettingBaseBinding  {

    /**
     * Slots 1 to 10 go to the named views and slot 0 to the root, which is why mapBindings is told
     * there are 11 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.tvMkType, 2);
        sViewsWithIds.put(R.id.etDj, 3);
        sViewsWithIds.put(R.id.tvGlassColor, 4);
        sViewsWithIds.put(R.id.btnGlassColorSettings, 5);
        sViewsWithIds.put(R.id.tvGlassType, 6);
        sViewsWithIds.put(R.id.btnGlassTypeSettings, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.cbEffectPicture, 9);
        sViewsWithIds.put(R.id.ivEffect, 10);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    public GlassSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    public GlassSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. For example,
        // btnGlassColorSettings is slot 5 but comes first, and topBar, slot 1, comes seventh.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (Button) bindings[7]
            , (CheckBox) bindings[9]
            , (EditText) bindings[3]
            , (ImageView) bindings[10]
            , (RecyclerView) bindings[8]
            , (TitleBar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag the inflated root carried for mapping, so the view no longer holds that
        // marker once binding is done.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
