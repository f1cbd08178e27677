/*
 * Stand-in for PanelSwitchHelper's LinearContentContainer (com.effective.android:panelSwitchHelper,
 * not served by Maven Central). Own code: the linear area above the panels that holds the page
 * content and the input row.
 */
package com.effective.android.panel.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearContentContainer extends LinearLayout {
    public LinearContentContainer(Context context) {
        this(context, null);
    }

    public LinearContentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
