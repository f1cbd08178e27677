/*
 * Keeps five views of one layout (a button, an image, a linear layout and two text views) as
 * public final fields that a subclass sets through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public final Button btnAction;

    public final ImageView ivImage;

    public final LinearLayout rl;

    public final TextView tvInfo;

    public final TextView tvTitle;

    /**
     * tvTitle is the first parameter even though its field is assigned last, with ivImage second
     * and btnAction third; callers must follow this parameter order.
     */
    public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle
        , ImageView ivImage
        , Button btnAction
        , LinearLayout rl
        , TextView tvInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.ivImage = ivImage;
        this.rl = rl;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
    }

}
