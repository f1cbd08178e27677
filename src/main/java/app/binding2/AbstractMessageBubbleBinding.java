/*
 * Keeps the six views of a message bubble row (root row, avatar, bubble, name, time and content
 * text) in final public fields. A concrete binding's constructor sets them once; nothing here
 * binds data.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.MessageBubble;

public abstract class AbstractMessageBubbleBinding extends ViewDataBinding {

    /**
     * The three TextView arguments can be swapped without a compile error, so callers must pass
     * them in the order nameText, timeText, contentText.
     */
    public AbstractMessageBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutRoot, ImageView avatarImage, MessageBubble bubble, TextView nameText, TextView timeText, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.avatarImage = avatarImage;
        this.bubble = bubble;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
    }

    public final LinearLayout layoutRoot;

    public final ImageView avatarImage;

    public final MessageBubble bubble;

    public final TextView nameText;

    public final TextView timeText;

    public final TextView contentText;

}
