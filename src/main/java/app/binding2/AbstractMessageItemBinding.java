/*
 * Keeps the views of one message list item in final public fields: the content row, avatar,
 * message bubble and three text views. A subclass passes them once through the constructor, and no
 * data binding happens at this level.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.MessageBubble;

public abstract class AbstractMessageItemBinding extends ViewDataBinding {

    /**
     * Views are matched to fields only by position. Mixing up the three TextView arguments is not
     * caught by the compiler.
     */
    public AbstractMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout, ImageView avatarImage, MessageBubble bubble, TextView nameText, TextView timeText, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.bubble = bubble;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
    }

    public final LinearLayout contentLayout;

    public final ImageView avatarImage;

    public final MessageBubble bubble;

    public final TextView nameText;

    public final TextView timeText;

    public final TextView contentText;

}
