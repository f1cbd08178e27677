/*
 * Exposes the header item's icon, subtitle and title views as final fields, set once from the
 * constructor after ViewDataBinding stores the root. Subclasses must pass textSubtitle before
 * textTitle.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  public final ImageView imageIcon;
  public final TextView textSubtitle;
  public final TextView textTitle;

  public ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon, TextView textSubtitle, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }
}
