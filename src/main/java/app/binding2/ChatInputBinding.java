/*
 * Builds the chat input binding from an inflated tree. The id table gives each layout id a slot,
 * mapBindings fills a 14-slot array by walking the tree, and the second constructor casts the
 * slots into the parent's fields and keeps slot 0 as rootLayout. A single dirty flag, read and
 * written under the object's lock, is the only state. It is set at construction and cleared by
 * executeBindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.veldator.design.base.ui.view.TitleBar;
import com.veldator.design.circle.ui.view.EmojiPanel;
import com.veldator.design.circle.ui.view.GridPictureView;

import com.veldator.design.R;
public class ChatInputBinding extends AbstractChatInputBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {
        // Slot 0 is reserved for the root view, so the ids take slots 1 to 13 and the array needs
        // 14 entries.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.titleBar, 1);
        viewIdMap.put(R.id.toolsLayout, 2);
        viewIdMap.put(R.id.replyEdit, 3);
        viewIdMap.put(R.id.timeText, 4);
        viewIdMap.put(R.id.sendText, 5);
        viewIdMap.put(R.id.panelSwitch, 6);
        viewIdMap.put(R.id.inputContentContainer, 7);
        viewIdMap.put(R.id.pictureGrid, 8);
        viewIdMap.put(R.id.actionLayout, 9);
        viewIdMap.put(R.id.inputEdit, 10);
        viewIdMap.put(R.id.actionImage, 11);
        viewIdMap.put(R.id.panelContainer, 12);
        viewIdMap.put(R.id.emojiPanel, 13);
    }
    /**
     * Starts at -1 (all bits set). The constructor's invalidateAll replaces this with 1, and
     * executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public ChatInputBinding(DataBindingComponent bindingComponent, View root) {
        // The null means the layout has no included sub-layouts to map. A view whose id is absent
        // from the tree leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }
    public ChatInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes the slot its id was given above. For example, R.id.inputEdit maps to
        // 10, so bindings[10] becomes inputEdit. A slot holding a different view class throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (LinearContentContainer) bindings[7]
            , (EditText) bindings[10]
            , (EmojiPanel) bindings[13]
            , (EditText) bindings[3]
            , (GridPictureView) bindings[8]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[2]
            , (PanelContainer) bindings[12]
            , (PanelSwitchLayout) bindings[6]
            , (TitleBar) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag that marked the root for mapBindings. setRootTag then stores this
        // binding on the root view, so the binding can be found again from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. hasPendingBindings therefore reports
        // true until executeBindings has run once.
        invalidateAll();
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
        // No observable objects are registered (local field count 0), so no change notification
        // ever asks for a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The layout has no binding expressions, so running the bindings only clears the flag.
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
