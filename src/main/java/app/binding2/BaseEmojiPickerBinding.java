/*
 * Exposes the emoji picker of an inflated layout as a final field, which a subclass sets once
 * through the constructor after it has located the view.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.emoji2.emojipicker.EmojiPickerView;

public abstract class BaseEmojiPickerBinding extends ViewDataBinding {
    public final EmojiPickerView emojiPicker;

    public BaseEmojiPickerBinding(Object bindingComponent, View root, int localFieldCount, EmojiPickerView emojiPicker) {
        super(bindingComponent, root, localFieldCount);
        this.emojiPicker = emojiPicker;
    }
}
