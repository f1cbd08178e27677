/*
 * Binds the settings layout through the ToolbarBinding constructor: viewIds maps six view ids to
 * slots 1 to 6, mapBindings fills a 7-slot array, and the constructor hands the slots to the
 * parent in its parameter order while keeping the root LinearLayout from slot 0. dirtyFlags tracks
 * pending work under the instance lock; a rebind only clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.veldator.design.R;
public class SettingActivityBinding extends ToolbarBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();

	
	public final LinearLayout rootLayout;

	 
	public long dirtyFlags = -1;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.settingTitleBar, 1);
		viewIds.put(R.id.settingLayoutOne, 2);
		viewIds.put(R.id.settingButton, 3);
		viewIds.put(R.id.settingLayoutTwo, 4);
		viewIds.put(R.id.infoText, 5);
		viewIds.put(R.id.settingText, 6);
	}

	
	public SettingActivityBinding(
		DataBindingComponent bindingComponent,
		View rootView
	) {
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, viewIds));
	}
	public SettingActivityBinding(
		DataBindingComponent bindingComponent,
		View root,
		Object[] bindings
	) {
		// The two LinearLayout and two TextView arguments differ only by position: slot 4 comes
		// before slot 2, and slot 6 before slot 5, matching the parent's parameter order.
		super(bindingComponent, root, 0
			,(QMUIRoundButton) bindings[3]
			,(LinearLayout) bindings[4]
			,(LinearLayout) bindings[2]
			,(TitleBar) bindings[1]
			,(TextView) bindings[6]
			,(TextView) bindings[5]
		);
		
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		
		setRootTag(root);
		
		 // Runs last, so requestRebind() is reached only after every field has been assigned.
		 invalidateAll();
	}

	public void invalidateAll() {
		synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
            dirtyFlags = 0;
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
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		
		// False means a field change never asks for a rebind.
		return false;
	}	

}
