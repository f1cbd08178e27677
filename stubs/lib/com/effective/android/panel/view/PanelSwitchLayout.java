/*
 * Stand-in for PanelSwitchHelper's PanelSwitchLayout (com.effective.android:panelSwitchHelper,
 * not served by Maven Central). Own code: the vertical layout that holds a content container above
 * a panel container, as the real one does; the switching itself is left to the helper.
 */
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PanelSwitchLayout extends LinearLayout {
    public PanelSwitchLayout(Context context) {
        this(context, null);
    }

    public PanelSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
