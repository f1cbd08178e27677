/*
 * Stand-in for PanelSwitchHelper's IPanelView (com.effective.android:panelSwitchHelper, not served
 * by Maven Central). Own code: what a panel shown in place of the soft keyboard tells the helper.
 */
package com.effective.android.panel.view.panel;

public interface IPanelView {
    /** Id of the view whose click shows or hides this panel. */
    int getBindingTriggerViewId();

    /** Whether a second click on the trigger view switches back to the keyboard. */
    boolean isTriggerViewCanToggle();

    boolean isShowing();

    /** Checks the panel is set up correctly; throws when it is not. */
    void assertView();
}
