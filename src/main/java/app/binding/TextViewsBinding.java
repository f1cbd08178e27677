/*
 * Keeps five text views as final fields that a subclass sets once. They are passed in declaration
 * order: name, value, label, hint and status.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextViewsBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView statusText;

    /**
     * The fields are final, so every view must be resolved before this constructor runs, and none
     * can be swapped later.
     */
    public TextViewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , TextView valueText
        , TextView labelText
        , TextView hintText
        , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.statusText = statusText;
    }

}
