/*
 * Keeps an icon, an avatar image and a name text as final fields. A subclass fills them once
 * through the constructor, in that order, after finding the views in its layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextSimpleBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final ImageView avatarImage;
    public final TextView nameText;

    public ImageTextSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , ImageView avatarImage
        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

}
