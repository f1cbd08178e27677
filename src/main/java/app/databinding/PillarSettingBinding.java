/*
 * Binds a LinearLayout-rooted layout of edit fields, radio groups and radio buttons that has no
 * data expressions. mapBindings sorts the eighteen listed ids into a nineteen-slot array. The long
 * constructor casts each slot to the type OrderFormBinding expects, in its parameter order.
 * invalidateAll then schedules a rebind whose executeBindings just clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;
import com.veldator.design.ui.view.RadioGroup;

public class PillarSettingBinding extends OrderFormBinding  {

    /**
     * The ids take slots 1 to 18 in the order listed and the root takes 0, hence the 19 in the
     * call below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.etFrameWidth, 2);
        sViewsWithIds.put(R.id.etPillarLength, 3);
        sViewsWithIds.put(R.id.etPillarType, 4);
        sViewsWithIds.put(R.id.rgStrong, 5);
        sViewsWithIds.put(R.id.rbNo, 6);
        sViewsWithIds.put(R.id.rbYes, 7);
        sViewsWithIds.put(R.id.llSideToSide, 8);
        sViewsWithIds.put(R.id.rgSideToSide, 9);
        sViewsWithIds.put(R.id.rbLeft, 10);
        sViewsWithIds.put(R.id.rbMiddle, 11);
        sViewsWithIds.put(R.id.rbRight, 12);
        sViewsWithIds.put(R.id.rgFullType, 13);
        sViewsWithIds.put(R.id.rb1, 14);
        sViewsWithIds.put(R.id.rb2, 15);
        sViewsWithIds.put(R.id.rb3, 16);
        sViewsWithIds.put(R.id.rb4, 17);
        sViewsWithIds.put(R.id.rb5, 18);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    public PillarSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    public PillarSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in OrderFormBinding's parameter order: the three edit fields (slots 2 to
        // 4), llSideToSide (8), the ten rb views, then the three groups and finally topBar from
        // slot 1. The slot for rgFullType (13) is cast to the RadioGroup from
        // com.veldator.design.ui.view, while slots 9 and 5 are cast to android.widget.RadioGroup.
        // Each cast must match the class actually inflated for that id, or construction fails with
        // a ClassCastException.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (LinearLayout) bindings[8]
            , (RadioButton) bindings[14]
            , (RadioButton) bindings[15]
            , (RadioButton) bindings[16]
            , (RadioButton) bindings[17]
            , (RadioButton) bindings[18]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[7]
            , (RadioGroup) bindings[13]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[5]
            , (TitleBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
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

    /**
     * Always returns false because the binding registers no observable fields; the local field
     * count it passes up is 0.
     */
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
