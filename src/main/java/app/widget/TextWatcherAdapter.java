/*
 * Reduces Android's three-method TextWatcher to one callback, so code that adds it with
 * addTextChangedListener handles only the text after each change.
 */
package app.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands the text to one callback after every change.
 */
public class TextWatcherAdapter implements TextWatcher {
    public interface Callback {
        void afterTextChanged(Editable s);
    }

    private final Callback callback;

    public TextWatcherAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null callback turns every change into a no-op. If the callback edits s, the view calls
        // this method again for that edit.
        if (callback != null) {
            callback.afterTextChanged(s);
        }
    }
}
