/*
 * Holds a title bar and two rows, each a container, a label and an input, as public final fields
 * that the constructor sets once; a subclass maps the views and supplies the rebind logic.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class AbstractEditBinding extends ViewDataBinding  {

	public final EditText etFirst;

	public final EditText etSecond;

	public final LinearLayout llFirst;

	public final LinearLayout llSecond;

	public final TitleBar titleBar;

	public final TextView tvFirst;

	public final TextView tvSecond;

	// end of fields
	
	public AbstractEditBinding(
		Object bindingComponent,
		View root,
		int localFieldCount
		,EditText etFirstIn 
		,EditText etSecondIn 
		,LinearLayout llFirstIn 
		,LinearLayout llSecondIn 
		,TitleBar titleBarIn 
		,TextView tvFirstIn 
		,TextView tvSecondIn 
	) {
		// Views after the first three arguments are matched only by position: swapping the two
		// EditText arguments still compiles but exchanges etFirst and etSecond.
		super(bindingComponent, root, localFieldCount);
		
		this.etFirst = etFirstIn ;
		
		this.etSecond = etSecondIn ;
		
		this.llFirst = llFirstIn ;
		
		this.llSecond = llSecondIn ;
		
		this.titleBar = titleBarIn ;
		
		this.tvFirst = tvFirstIn ;
		
		this.tvSecond = tvSecondIn ;
		
	}

	// The introduction's input (the first row) under the name the edit screen reads it by.
	public EditText getEtIntro() {
		return etFirst;
	}
}
