/*
 * Holds a round button, an image, two text views, a divider and two containers as public final
 * fields that the constructor sets once; no method reads or changes them, so behaviour lies with a
 * subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class AbstractRoundBinding extends ViewDataBinding  {

	public final QMUIRoundButton btnRound;

	public final ConstraintLayout clRoot;

	public final ImageView ivImage;

	public final LinearLayout llContent;

	public final TextView tvOne;

	public final TextView tvTwo;

	public final View divider;

	// end of fields
	
	public AbstractRoundBinding(
		Object bindingComponent,
		View root,
		int localFieldCount
		,QMUIRoundButton btnRoundIn 
		,ConstraintLayout clRootIn 
		,ImageView ivImageIn 
		,LinearLayout llContentIn 
		,TextView tvOneIn 
		,TextView tvTwoIn 
		,View dividerIn 
	) {
		// Arguments after the first three are taken by position, so swapping the two TextView
		// arguments compiles but exchanges tvOne and tvTwo.
		super(bindingComponent, root, localFieldCount);
		
		this.btnRound = btnRoundIn ;
		
		this.clRoot = clRootIn ;
		
		this.ivImage = ivImageIn ;
		
		this.llContent = llContentIn ;
		
		this.tvOne = tvOneIn ;
		
		this.tvTwo = tvTwoIn ;
		
		this.divider = dividerIn ;
		
	}
}
