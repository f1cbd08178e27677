/*
 * Holds a round button, an image and four text views as public final fields set once by the
 * constructor, leaving the rebind logic to a subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class AbstractRoundTextBinding extends ViewDataBinding  {

	public final QMUIRoundButton btnRound;

	public final ImageView ivImage;

	public final TextView tvOne;

	public final TextView tvTwo;

	public final TextView tvThree;

	public final TextView tvFour;

	// end of fields
	
	public AbstractRoundTextBinding(
		Object bindingComponent,
		View root,
		int localFieldCount
		,QMUIRoundButton btnRoundIn 
		,ImageView ivImageIn 
		,TextView tvOneIn 
		,TextView tvTwoIn 
		,TextView tvThreeIn 
		,TextView tvFourIn 
	) {
		// The four TextView arguments are told apart only by their order after the image argument.
		super(bindingComponent, root, localFieldCount);
		
		this.btnRound = btnRoundIn ;
		
		this.ivImage = ivImageIn ;
		
		this.tvOne = tvOneIn ;
		
		this.tvTwo = tvTwoIn ;
		
		this.tvThree = tvThreeIn ;
		
		this.tvFour = tvFourIn ;
		
	}
}
