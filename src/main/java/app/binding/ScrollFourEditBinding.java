/*
 * Binds a ScrollView root that holds four edit texts and two text views. The views are found by id
 * into a seven-slot array and reordered into FourEditBinding's parameter order, and the ScrollView
 * is kept as rootScroll. A dirty flag marks a rebind as pending until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class ScrollFourEditBinding extends FourEditBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        // Ids are slotted out of field order: second edit text 1, first edit text 2, fourth 3,
        // third 4, second text 5, first text 6.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.secondEditText, 1);
        sViewIds.put(R.id.firstEditText, 2);
        sViewIds.put(R.id.fourthEditText, 3);
        sViewIds.put(R.id.thirdEditText, 4);
        sViewIds.put(R.id.secondText, 5);
        sViewIds.put(R.id.firstText, 6);
    }
    public long dirtyFlags = -1L;
    // views
    public final android.widget.ScrollView rootScroll;

    public ScrollFourEditBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the six mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
    }

    public ScrollFourEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each pair is swapped back when passed on, so slot 2 becomes firstEditText, 1
        // secondEditText, 4 thirdEditText, 3 fourthEditText, 6 firstText and 5 secondText.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }
}
