/*
 * Binds the main screen's view tree, whose root is a DrawerLayout, to the fields of
 * MainBindingBase. The static map gives each of 28 view ids a slot from 1 to 28, and mapBindings
 * fills a 29-slot array with the root at slot 0. The constructor casts every slot into the base
 * constructor's parameter order, and the root is kept only as the base's drawerLayout field. The
 * dirty flag shared by invalidateAll, hasPendingBindings and executeBindings is only set and
 * cleared, because the binding has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.IconButton;
import com.veldator.design.ui.canvas.CanvasView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class MainBinding extends MainBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.canvasView, 1);
        // linearLayout7 takes slot 2, which becomes the base's toolbarLayout. linearLayout8 below
        // takes slot 21, which becomes bottomLayout.
        viewIds.put(R.id.linearLayout7, 2);
        viewIds.put(R.id.btnBorder, 3);
        viewIds.put(R.id.btnPillarV, 4);
        viewIds.put(R.id.btnPillarH, 5);
        viewIds.put(R.id.btnEqualPillarV, 6);
        viewIds.put(R.id.btnEqualPillarH, 7);
        viewIds.put(R.id.btnWindow, 8);
        viewIds.put(R.id.btnDoor, 9);
        viewIds.put(R.id.btnWindowOpt, 10);
        viewIds.put(R.id.btnDoorOpt, 11);
        viewIds.put(R.id.btnHole, 12);
        viewIds.put(R.id.btnPlank, 13);
        viewIds.put(R.id.btnTube, 14);
        viewIds.put(R.id.btnWall, 15);
        viewIds.put(R.id.btnRevert, 16);
        viewIds.put(R.id.btnRestore, 17);
        viewIds.put(R.id.btnDelete, 18);
        viewIds.put(R.id.btnClean, 19);
        viewIds.put(R.id.btnExit, 20);
        viewIds.put(R.id.linearLayout8, 21);
        viewIds.put(R.id.btnSettings2, 22);
        viewIds.put(R.id.btnSettings, 23);
        viewIds.put(R.id.btnSelectMould, 24);
        viewIds.put(R.id.btnSaveToPic, 25);
        viewIds.put(R.id.btnSaveToPicAndMould, 26);
        viewIds.put(R.id.tvSettingsSeries, 27);
        viewIds.put(R.id.drawerContainer, 28);
    }

    public MainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots are the 28 mapped ids plus the root. Adding an id means raising this count past
        // its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, viewIds));
    }

    public MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the inflated view's class, or construction throws
        // ClassCastException. btnSettings and btnSettings2 (slots 23 and 22) are cast to
        // QMUIRoundLinearLayout, not to a button type.
        super(bindingComponent, root, 0
            , (IconButton) bindings[3]
            , (QMUIRoundButton) bindings[19]
            , (QMUIRoundButton) bindings[18]
            , (IconButton) bindings[9]
            , (IconButton) bindings[11]
            , (IconButton) bindings[7]
            , (IconButton) bindings[6]
            , (Button) bindings[20]
            , (IconButton) bindings[12]
            , (IconButton) bindings[5]
            , (IconButton) bindings[4]
            , (IconButton) bindings[13]
            , (QMUIRoundButton) bindings[17]
            , (QMUIRoundButton) bindings[16]
            , (QMUIRoundButton) bindings[25]
            , (QMUIRoundButton) bindings[26]
            , (QMUIRoundLinearLayout) bindings[24]
            , (QMUIRoundLinearLayout) bindings[23]
            , (QMUIRoundLinearLayout) bindings[22]
            , (IconButton) bindings[14]
            , (IconButton) bindings[15]
            , (IconButton) bindings[8]
            , (IconButton) bindings[10]
            , (CanvasView) bindings[1]
            , (DrawerLayout) bindings[0]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[27]
        );
        // drawerLayout is slot 0, the root, so its tag is cleared before this binding is stored on
        // the root.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Narrows the all-ones starting value to bit 0. Any non-zero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every id is reported as accepted and the value is dropped.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, matching the 0 passed as the
        // field count.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
