/*
 * Stand-in for PanelSwitchHelper's PanelContainer (com.effective.android:panelSwitchHelper, not
 * served by Maven Central). Own code: the frame below the content that holds the panels (emoji,
 * tools) shown in place of the soft keyboard.
 */
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanelContainer extends FrameLayout {
    public PanelContainer(Context context) {
        this(context, null);
    }

    public PanelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
