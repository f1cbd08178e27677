/*
 * Holds direct references to a layout's action button, text input and clear icon, so callers reach
 * them without view lookups. A subclass finds the views and passes them through the constructor
 * once, in that order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonInputBinding extends ViewDataBinding {
    public final Button actionButton;
    public final EditText inputField;
    public final ImageView clearIcon;

    public ButtonInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , EditText inputField
        , ImageView clearIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.clearIcon = clearIcon;
    }

}
