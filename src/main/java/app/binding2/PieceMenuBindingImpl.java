/*
 * Binds a menu screen of six pieces and a title bar. mapBindings collects the views by id into an
 * eight-slot array, and the constructor reorders them into the base class fields and keeps the
 * root LinearLayout. invalidateAll then leaves a pending rebind. The layout has no expressions, so
 * a rebind only clears the dirty flags.
 */
package app.binding2;

import android.view.View;

import com.veldator.design.R;
public class PieceMenuBindingImpl extends PieceMenuBinding  {

    // Maps view ids to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.menuPiece5, 2);
        sViewsWithIds.put(R.id.menuPiece4, 3);
        sViewsWithIds.put(R.id.menuPiece2, 4);
        sViewsWithIds.put(R.id.menuPiece6, 5);
        sViewsWithIds.put(R.id.menuPiece1, 6);
        sViewsWithIds.put(R.id.menuPiece3, 7);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    // Pending-binding flags, cleared when the bindings are executed
    public long mDirtyFlags = -1L;

    public PieceMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, the title bar at 1 and the six pieces at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public PieceMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The id map does not number the pieces in order, so this call reorders them. menuPiece1
        // sits in slot 6 and is passed first; menuPiece5 sits in slot 2 and is passed fifth.
        super(bindingComponent, root, 0
            , (com.veldator.design.base.ui.view.PieceMenuView) bindings[6]
            , (com.veldator.design.base.ui.view.PieceMenuView) bindings[4]
            , (com.veldator.design.base.ui.view.PieceMenuView) bindings[7]
            , (com.veldator.design.base.ui.view.PieceMenuView) bindings[3]
            , (com.veldator.design.base.ui.view.PieceMenuView) bindings[2]
            , (com.veldator.design.base.ui.view.PieceMenuView) bindings[5]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x1 and requests a rebind, so hasPendingBindings
        // stays true until executeBindings runs.
        invalidateAll();
    }

    /**
     * Also reached from the constructor; the flag is written under the instance lock so a
     * concurrent check in hasPendingBindings sees either the old or the new value.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No binding expressions; only the dirty flags are cleared
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
