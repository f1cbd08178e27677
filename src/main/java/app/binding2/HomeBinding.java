/*
 * Builds the home screen binding from an inflated tree. The static table assigns each of 36 layout
 * ids a slot from 1 to 36, and mapBindings walks the view tree once to fill a 37-entry array with
 * the matching views, the root at 0. The second constructor casts each slot into the parent's
 * fields in the parent's parameter order and keeps the root as a ConstraintLayout. The only
 * mutable state is mDirtyFlags, shared by hasPendingBindings, invalidateAll and executeBindings
 * under the object's lock. Construction leaves it dirty, and executeBindings clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.veldator.design.base.ui.view.IconButton;
import com.veldator.design.circle.ui.view.EmojiPanel;
import com.veldator.design.circle.ui.view.FontTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.youth.banner.Banner;

import com.veldator.design.R;
public class HomeBinding extends AbstractHomeBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {
        // Slots run 1 to 36 in this table's order, which is not the order of the parent's
        // constructor parameters. The constructor below picks each slot by number.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.titleBar, 1);
        viewIdMap.put(R.id.footerLayout, 2);
        viewIdMap.put(R.id.toolbarLayout, 3);
        viewIdMap.put(R.id.avatarImage, 4);
        viewIdMap.put(R.id.descText, 5);
        viewIdMap.put(R.id.fontText, 6);
        viewIdMap.put(R.id.leftButton, 7);
        viewIdMap.put(R.id.headerLayout, 8);
        viewIdMap.put(R.id.divider, 9);
        viewIdMap.put(R.id.scrollView, 10);
        viewIdMap.put(R.id.banner, 11);
        viewIdMap.put(R.id.tagText, 12);
        viewIdMap.put(R.id.subtitleText, 13);
        viewIdMap.put(R.id.timeText, 14);
        viewIdMap.put(R.id.nameText, 15);
        viewIdMap.put(R.id.shadowView, 16);
        viewIdMap.put(R.id.titleText, 17);
        viewIdMap.put(R.id.listView, 18);
        viewIdMap.put(R.id.actionButton, 19);
        viewIdMap.put(R.id.filterLayout, 20);
        viewIdMap.put(R.id.badgeImage, 21);
        viewIdMap.put(R.id.countText, 22);
        viewIdMap.put(R.id.bottomLayout, 23);
        viewIdMap.put(R.id.sectionOneLayout, 24);
        viewIdMap.put(R.id.voiceButton, 25);
        viewIdMap.put(R.id.cameraButton, 26);
        viewIdMap.put(R.id.moreButton, 27);
        viewIdMap.put(R.id.sectionTwoLayout, 28);
        viewIdMap.put(R.id.panelSwitch, 29);
        viewIdMap.put(R.id.contentContainer, 30);
        viewIdMap.put(R.id.actionLayout, 31);
        viewIdMap.put(R.id.actionImage, 32);
        viewIdMap.put(R.id.commentEdit, 33);
        viewIdMap.put(R.id.rightButton, 34);
        viewIdMap.put(R.id.panelContainer, 35);
        viewIdMap.put(R.id.emojiPanel, 36);
    }
    /**
     * Initially all bits are set, so the binding counts as dirty even before the constructor
     * finishes. invalidateAll then narrows it to 1.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the mapped array, which is the inflated root. The cast fails if the layout's root
     * is a different view class.
     */
    public final ConstraintLayout rootLayout;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // 37 is one slot for the root plus the 36 ids above. The array must be at least as large
        // as the highest slot plus one, or mapBindings cannot place that view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, viewIdMap));
    }
    public HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id was given. For example, R.id.banner maps to 11, so
        // bindings[11] becomes banner, and R.id.commentEdit maps to 33, so the view with that id
        // becomes inputEdit. Reordering the table without changing these indexes would put views
        // into the wrong fields.
        super(bindingComponent, root, 0
            , (Banner) bindings[11]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[23]
            , (QMUIRoundButton) bindings[7]
            , (QMUIRoundButton) bindings[34]
            , (Button) bindings[19]
            , (View) bindings[9]
            , (View) bindings[16]
            , (EmojiPanel) bindings[36]
            , (EditText) bindings[33]
            , (IconButton) bindings[25]
            , (IconButton) bindings[26]
            , (IconButton) bindings[27]
            , (ImageView) bindings[4]
            , (ImageView) bindings[32]
            , (ImageView) bindings[21]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[28]
            , (LinearContentContainer) bindings[30]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[3]
            , (PanelContainer) bindings[35]
            , (PanelSwitchLayout) bindings[29]
            , (RecyclerView) bindings[18]
            , (NestedScrollView) bindings[10]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (FontTextView) bindings[6]
            , (TextView) bindings[22]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the marker tag on the root that mapBindings relied on. setRootTag then attaches
        // this binding to the root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must come after every field is assigned, because it schedules a rebind that may run
        // executeBindings against this object.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in invalidateAll and executeBindings. A long field is not
        // guaranteed to be read or written atomically in Java without a lock or volatile.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, since the local field count is 0, so every
        // notification is ignored.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock so the scheduling work does not hold this object's monitor.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running the bindings just marks everything
            // clean.
            mDirtyFlags = 0;
        }
    }
}
