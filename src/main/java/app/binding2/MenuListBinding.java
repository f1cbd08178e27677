/*
 * Binds the menu layout: viewIds assigns eighteen view ids to slots 1 to 18, mapBindings fills a
 * 19-slot array from the view tree, and the constructor casts each slot to the type the parent
 * expects, keeping the root ConstraintLayout from slot 0. The constructor finishes by calling
 * invalidateAll(), so a fresh binding reports pending work until executeBindings() runs.
 * dirtyFlags is the only mutable state, and each later read or write of it happens under the
 * instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.PieceMenuView;
import com.veldator.design.base.ui.view.TitleBar;
import com.veldator.design.base.ui.view.TitleTextButton;
import com.veldator.design.circle.ui.view.FontTextView;

import com.veldator.design.R;
public class MenuListBinding extends AbstractMenuBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();

	
	public final ConstraintLayout rootLayout;

	 
	public long dirtyFlags = -1;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.menuDivider, 1);
		viewIds.put(R.id.titleBar, 2);
		viewIds.put(R.id.menuContent, 3);
		viewIds.put(R.id.menuCard, 4);
		viewIds.put(R.id.image, 5);
		viewIds.put(R.id.menuTitle, 6);
		viewIds.put(R.id.fontText, 7);
		viewIds.put(R.id.menuSubtitle, 8);
		viewIds.put(R.id.menuRoot, 9);
		viewIds.put(R.id.menuButtonOne, 10);
		viewIds.put(R.id.menuButtonFour, 11);
		viewIds.put(R.id.menuButtonThree, 12);
		viewIds.put(R.id.menuButtonTwo, 13);
		viewIds.put(R.id.menuItemTwo, 14);
		viewIds.put(R.id.menuItemFive, 15);
		viewIds.put(R.id.menuItemFour, 16);
		viewIds.put(R.id.menuItemOne, 17);
		viewIds.put(R.id.menuItemThree, 18);
	}

	
	public MenuListBinding(
		DataBindingComponent bindingComponent,
		View rootView
	) {
		// 19 is the highest slot, 18, plus one; a view id given a slot beyond 18 without raising
		// this size would have no room in the array.
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 19, null, viewIds));
	}
	public MenuListBinding(
		DataBindingComponent bindingComponent,
		View root,
		Object[] bindings
	) {
		// The casts must match the views behind each id, or construction fails with a
		// ClassCastException; slot 9, the menuRoot id, becomes clRoot, while slot 0 is the root
		// layout kept below.
		super(bindingComponent, root, 0
			,(CardView) bindings[4]
			,(ImageView) bindings[5]
			,(LinearLayout) bindings[3]
			,(ConstraintLayout) bindings[9]
			,(PieceMenuView) bindings[17]
			,(PieceMenuView) bindings[14]
			,(PieceMenuView) bindings[18]
			,(PieceMenuView) bindings[16]
			,(PieceMenuView) bindings[15]
			,(TitleBar) bindings[2]
			,(TitleTextButton) bindings[10]
			,(TitleTextButton) bindings[13]
			,(TitleTextButton) bindings[12]
			,(TitleTextButton) bindings[11]
			,(TextView) bindings[6]
			,(TextView) bindings[8]
			,(FontTextView) bindings[7]
			,(View) bindings[1]
		);
		
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		
		setRootTag(root);
		
		 invalidateAll();
	}

	/**
	 * Marks the binding dirty with 1 under the lock before calling requestRebind().
	 */
	public void invalidateAll() {
		synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
	}

	@Override
	public void executeBindings() {
		// Leaves every view as it is; clearing the flag is all a rebind does.
		synchronized(this) {
            dirtyFlags = 0;
        }
    }

	/**
	 * Reads the flag under the same lock invalidateAll() and executeBindings() write it with.
	 */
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
		
		return false;
	}	

}
