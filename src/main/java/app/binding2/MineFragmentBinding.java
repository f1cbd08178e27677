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

import res.ViewIds;

/**
 * Binds the mine layout. Seventeen child views sit at indices 1 to 17 of the bindings array, and
 * the root sits at index 0.
 */
public class MineFragmentBinding extends PostDetailBinding  {

	/**
	 * Index 0 is never put here because it is kept for the root. Every index here must match a
	 * bindings[n] cast in the constructor.
	 */
	public static final SparseIntArray viewIds = new SparseIntArray();

	
	public final LinearLayout rootLayout;

	 
	/**
	 * -1 has every bit set, so w() reports pending work from construction until l() clears it.
	 */
	public long dirtyFlags = -1;

	// view id -> index in the bindings array
	static {
		viewIds.put(ViewIds.mineHeaderLayout, 1);
		viewIds.put(ViewIds.image, 2);
		viewIds.put(ViewIds.mineLine, 3);
		viewIds.put(ViewIds.infoText, 4);
		viewIds.put(ViewIds.fontText, 5);
		viewIds.put(ViewIds.mineTextOne, 6);
		viewIds.put(ViewIds.mineButton, 7);
		viewIds.put(ViewIds.rightText, 8);
		viewIds.put(ViewIds.leftText, 9);
		viewIds.put(ViewIds.minePictures, 10);
		viewIds.put(ViewIds.mineImageTwo, 11);
		viewIds.put(ViewIds.mineTextTwo, 12);
		viewIds.put(ViewIds.mineLayoutOne, 13);
		viewIds.put(ViewIds.mineTextThree, 14);
		viewIds.put(ViewIds.mineLayoutTwo, 15);
		viewIds.put(ViewIds.mineImageThree, 16);
		viewIds.put(ViewIds.mineTextFour, 17);
	}

	
	public MineFragmentBinding(
		DataBindingComponent bindingComponent,
		View rootView
	) {
		// 18 slots cover the root at 0 plus the highest mapped index, 17.
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 18, null, viewIds));
	}
	public MineFragmentBinding(
		DataBindingComponent bindingComponent,
		View root,
		Object[] bindings
	) {
		// Many arguments share a type, so a swapped index still compiles but binds the wrong view.
		// The order must follow the superclass parameter list.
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
		
		I(root);
		
		 J();
	}

	/**
	 * Sets the single flag value 1 under the lock, then calls G(). Any non-zero value counts as
	 * dirty in w().
	 */
	public void J() {
		synchronized(this) {
            dirtyFlags = 1;
        }
        G();
	}

	@Override
	public void l() {
		synchronized(this) {
            dirtyFlags = 0;
        }
    }

	@Override
	public boolean w() {
		synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

	@Override
	public boolean D(int localFieldId, Object object, int fieldId) {
		
		return false;
	}	

}
