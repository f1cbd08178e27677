/*
 * Holds final references to one image view and two text views of an info item. The constructor
 * assigns them once, after ViewDataBinding is initialised, using views supplied by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {
  public final ImageView imageView4;

  public final TextView tvInfo;

  public final TextView tvName;

  public ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView4, TextView tvInfo, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView4 = imageView4;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }
}
