/*
 * Binds a four-slot layout whose root is a LinearLayout at index 0, with an EditText, a
 * LinearLayout and a TextView at indices 1 to 3. Here the superclass order matches index order, so
 * slots 1, 2 and 3 pass straight through. After storing the root, the constructor clears its tag,
 * attaches the binding to it and marks it dirty. The lock on this instance guards every dirtyFlags
 * access in the three flag methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class SizeOrientBinding extends SizeOrientBaseBinding {

    public static final SparseIntArray viewIndexById = new SparseIntArray();

    public final LinearLayout rootLayout;
    /**
     * The initial -1 is non-zero, so pending work is reported even before markDirty sets the flag
     * to 1.
     */
    public long dirtyFlags = -1L;

    public SizeOrientBinding(DataBindingComponent bindingComp, View root) {
        this(bindingComp, root, mapBindings(bindingComp, root, 4,
                null, viewIndexById));
    }

    public SizeOrientBinding(DataBindingComponent bindingComp, View root, Object[] bindings) {
        super(bindingComp, root, 0, (EditText) bindings[1], (LinearLayout) bindings[2],
                (TextView) bindings[3]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // dirtyFlags ends at 1, so hasPendingBindings() returns true until executeBindings() resets it to 0.
        markDirty();
    }

    static {
        // view id -> index in the bindings array
        viewIndexById.put(R.id.etSize, 1);
        viewIndexById.put(R.id.llOrientation, 2);
        viewIndexById.put(R.id.tvOrient, 3);
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
