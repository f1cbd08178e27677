/*
 * Wires a form layout of eleven slots into GlassFormBaseBinding: mapBindings fills slot 0 with the
 * root LinearLayout and slots 1 to 10 with the views whose ids viewIndexById lists. The array
 * constructor casts each slot into the superclass fields, clears the root's tag, attaches the
 * binding to the root and marks it dirty. After that, markDirty, executeBindings and
 * hasPendingBindings share dirtyFlags under the instance lock. executeBindings writes nothing to
 * the views and only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;

public class GlassFormBinding extends GlassFormBaseBinding {

    public static final SparseIntArray viewIndexById = new SparseIntArray();

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public GlassFormBinding(DataBindingComponent bindingComp, View root) {
        // Size 11 covers indices 0 through 10; the null argument means no included layouts are
        // mapped.
        this(bindingComp, root, mapBindings(bindingComp, root, 11,
                null, viewIndexById));
    }

    public GlassFormBinding(DataBindingComponent bindingComp, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, so the indices arrive shuffled:
        // slot 8 goes first as btnGlassColorSettings, and slot 1, the TitleBar, goes in as topBar.
        super(bindingComp, root, 0, (Button) bindings[8], (Button) bindings[10],
                (EditText) bindings[2], (LinearLayout) bindings[3], (RadioButton) bindings[5],
                (RadioButton) bindings[6], (RadioGroup) bindings[4], (TitleBar) bindings[1],
                (TextView) bindings[7], (TextView) bindings[9]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1, so hasPendingBindings() stays true until executeBindings() clears it.
        markDirty();
    }

    static {
        // view id -> index in the bindings array
        viewIndexById.put(R.id.topBar, 1);
        viewIndexById.put(R.id.etEqualsNumber, 2);
        viewIndexById.put(R.id.llDoubleWidth, 3);
        viewIndexById.put(R.id.rgMiddle, 4);
        viewIndexById.put(R.id.rbNo, 5);
        viewIndexById.put(R.id.rbYes, 6);
        viewIndexById.put(R.id.tvGlassColor, 7);
        viewIndexById.put(R.id.btnGlassColorSettings, 8);
        viewIndexById.put(R.id.tvGlassType, 9);
        viewIndexById.put(R.id.btnGlassTypeSettings, 10);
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
