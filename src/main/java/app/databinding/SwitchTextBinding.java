/*
 * Holds one Switch and five TextViews. The constructor assigns them once after ViewDataBinding is
 * initialised with the root.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchTextBinding extends ViewDataBinding {
  public final Switch toggle;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final TextView fifthText;

  /**
   * The five TextViews share one type, so passing them out of order still compiles but fills the
   * wrong fields. Keep firstText through fifthText in sequence.
   */
  public SwitchTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch toggle, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText, TextView fifthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }
}
