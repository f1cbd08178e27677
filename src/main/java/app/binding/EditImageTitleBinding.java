/*
 * Keeps an edit text, an image view and a title bar for one layout. The base arguments go to
 * ViewDataBinding unchanged, and a subclass is expected to find the three views and hand them to
 * this constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EditImageTitleBinding extends ViewDataBinding {
    public final android.widget.EditText editText;
    public final android.widget.ImageView imageView;
    public final com.veldator.design.base.ui.view.TitleBar titleBar;
    public EditImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText editText
        , android.widget.ImageView imageView
        , com.veldator.design.base.ui.view.TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.imageView = imageView;
        this.titleBar = titleBar;
    }

}
