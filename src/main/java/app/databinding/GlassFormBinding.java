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

import com.veldator.design.R.ViewIds;
import com.veldator.design.base.ui.view.TitleBar;

public class GlassFormBinding extends GlassFormBaseBinding {

    public static final SparseIntArray viewIndexById = new SparseIntArray();

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public GlassFormBinding(DataBindingComponent bindingComp, View root) {
        // Length 11 is the root at index 0 plus ten mapped ids at indices 1 to 10.
        this(bindingComp, root, mapBindings(bindingComp, root, 11,
                null, viewIndexById));
    }

    public GlassFormBinding(DataBindingComponent bindingComp, View root, Object[] bindings) {
        // Base parameters are alphabetical, so the casts do not follow index order; a cast at the
        // wrong index throws ClassCastException during construction.
        super(bindingComp, root, 0, (Button) bindings[8], (Button) bindings[10],
                (EditText) bindings[2], (LinearLayout) bindings[3], (RadioButton) bindings[5],
                (RadioButton) bindings[6], (RadioGroup) bindings[4], (TitleBar) bindings[1],
                (TextView) bindings[7], (TextView) bindings[9]);
        // Index 0 is the root, cast here to LinearLayout; if the layout's root changes type, this
        // cast fails.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1, so w() stays true until l() clears it.
        markDirty();
    }

    static {
        // view id -> index in the bindings array
        viewIndexById.put(ViewIds.topBar, 1);
        viewIndexById.put(ViewIds.etEqualsNumber, 2);
        viewIndexById.put(ViewIds.llDoubleWidth, 3);
        viewIndexById.put(ViewIds.rgMiddle, 4);
        viewIndexById.put(ViewIds.rbNo, 5);
        viewIndexById.put(ViewIds.rbYes, 6);
        viewIndexById.put(ViewIds.tvGlassColor, 7);
        viewIndexById.put(ViewIds.btnGlassColorSettings, 8);
        viewIndexById.put(ViewIds.tvGlassType, 9);
        viewIndexById.put(ViewIds.btnGlassTypeSettings, 10);
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        G();
    }

    @Override
    public void l() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean w() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
