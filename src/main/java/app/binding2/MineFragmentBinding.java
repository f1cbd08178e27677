/*
 * Binds the mine screen layout through the PostDetailBinding constructor: viewIds assigns
 * seventeen view ids to slots 1 to 17, mapBindings fills an 18-slot array, and the constructor
 * passes the slots in that constructor's argument order. Slot 0 holds the root LinearLayout, kept
 * in rootLayout. State after construction is dirtyFlags alone, which invalidateAll() sets,
 * executeBindings() clears and hasPendingBindings() tests, each under the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.circle.ui.view.FontTextView;
import com.veldator.design.circle.ui.view.GridPictureView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.veldator.design.R;
public class MineFragmentBinding extends PostDetailBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();

	
	public final LinearLayout rootLayout;

	 
	/**
	 * -1 has every bit set, so hasPendingBindings() reports pending work from construction until executeBindings() clears it.
	 */
	public long dirtyFlags = -1;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.mineHeaderLayout, 1);
		viewIds.put(R.id.image, 2);
		viewIds.put(R.id.mineLine, 3);
		viewIds.put(R.id.infoText, 4);
		viewIds.put(R.id.fontText, 5);
		viewIds.put(R.id.mineTextOne, 6);
		viewIds.put(R.id.mineButton, 7);
		viewIds.put(R.id.rightText, 8);
		viewIds.put(R.id.leftText, 9);
		viewIds.put(R.id.minePictures, 10);
		viewIds.put(R.id.mineImageTwo, 11);
		viewIds.put(R.id.mineTextTwo, 12);
		viewIds.put(R.id.mineLayoutOne, 13);
		viewIds.put(R.id.mineTextThree, 14);
		viewIds.put(R.id.mineLayoutTwo, 15);
		viewIds.put(R.id.mineImageThree, 16);
		viewIds.put(R.id.mineTextFour, 17);
	}

	
	public MineFragmentBinding(
		DataBindingComponent bindingComponent,
		View rootView
	) {
		// The size 18 is the highest slot, 17, plus one.
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 18, null, viewIds));
	}
	public MineFragmentBinding(
		DataBindingComponent bindingComponent,
		View root,
		Object[] bindings
	) {
		// Arguments go by position into the parent constructor, whose parameter order this list
		// must follow; the slots are out of order, for example slot 7, the mineButton id, comes
		// first as the QMUIRoundButton and slot 3, the mineLine id, last as a plain View.
		super(bindingComponent, root, 0
			,(QMUIRoundButton) bindings[7]
			,(ConstraintLayout) bindings[1]
			,(GridPictureView) bindings[10]
			,(ImageView) bindings[2]
			,(ImageView) bindings[16]
			,(ImageView) bindings[11]
			,(LinearLayout) bindings[13]
			,(LinearLayout) bindings[15]
			,(TextView) bindings[14]
			,(TextView) bindings[9]
			,(TextView) bindings[6]
			,(TextView) bindings[17]
			,(TextView) bindings[4]
			,(FontTextView) bindings[5]
			,(TextView) bindings[12]
			,(TextView) bindings[8]
			,(View) bindings[3]
		);
		
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		
		setRootTag(root);
		
		 invalidateAll();
	}

	/**
	 * Sets the single flag value 1 under the lock, then calls requestRebind(). Any non-zero value counts as
	 * dirty in hasPendingBindings().
	 */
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
		
		// Returns false, so no field change requests a rebind; the binding declares a local field
		// count of 0.
		return false;
	}	

}
