/*
 * Wraps the platform radio group so that listeners receive the app's subclass. The listener's
 * default method overrides the platform callback and casts the group it is given.
 */
package com.veldator.design.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's RadioGroup: the platform one, with a change listener that receives this class, so
 * handlers can take it as a parameter.
 */
public class RadioGroup extends android.widget.RadioGroup {

    public interface OnCheckedChangeListener extends android.widget.RadioGroup.OnCheckedChangeListener {
        void onCheckedChanged(RadioGroup group, int checkedId);

        @Override
        default void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
            // The cast assumes the dispatching group is this class, as it is when the listener
            // comes in through setOnCheckedChangeListener below.
            onCheckedChanged((RadioGroup) group, checkedId);
        }
    }

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
    }
}
