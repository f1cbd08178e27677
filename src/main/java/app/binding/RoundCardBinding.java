/*
 * Binds a card whose root is a QMUI round linear layout holding images, texts and two inner
 * layouts. The id table fills a ten-slot array, and the constructor hands nine of the views to
 * AbstractDetailBinding and keeps the root in its own field. Construction marks the binding dirty,
 * and executeBindings clears the mark without binding any variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class RoundCardBinding extends AbstractDetailBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        // The nine ids fill slots 1 to 9, and slot 0 is the root, which makes the 10 slots passed
        // to mapBindings.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.contentLayout, 1);
        sViewIds.put(R.id.rightImage, 2);
        sViewIds.put(R.id.leftImage, 3);
        sViewIds.put(R.id.rightText, 4);
        sViewIds.put(R.id.leftText, 5);
        sViewIds.put(R.id.subtitleText, 6);
        sViewIds.put(R.id.titleText, 7);
        sViewIds.put(R.id.subrightLayout, 8);
        sViewIds.put(R.id.summaryText, 9);
    }
    public long dirtyFlags = -1L;
    // views
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout rootLayout;

    public RoundCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    public RoundCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in AbstractDetailBinding's parameter order, with images and layouts
        // mixed among the texts: rightImage (2), contentLayout (1), subrightLayout (8), leftText
        // (5), leftImage (3), rightText (4), subtitleText (6), summaryText (9), titleText (7).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // view.
        this.rootLayout.setTag(null);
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
