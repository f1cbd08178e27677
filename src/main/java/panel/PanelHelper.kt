/*
 * Builder creates the helper, and attach runs once to find the panel container, the content fields
 * and the IPanelView panels, then wires their click and focus listeners. Every switch goes through
 * showPanel, toKeyboard or hidePanel. Each keeps shownPanel and the panels' visibility in step and
 * then tells the change listeners, and click listeners hear of each tap first. build must run
 * after the content views exist, since attach sees only views already inside android.R.id.content.
 */
package panel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.content.LinearContentContainer
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.view.panel.PanelContainer

/**
 * Switches a screen's input between the soft keyboard and the panels (emoji …) shown in its place,
 * the part of PanelSwitchHelper (com.effective.android.panel) the screens use. It works on the
 * PanelSwitchLayout of the activity's content: the input fields of its content container bring the
 * keyboard back, and each panel of its panel container is shown or hidden by a click on the view
 * the panel names as its trigger.
 */
class PanelHelper private constructor(
    private val activity: Activity,
    private val clickListeners: List<OnViewClickListener>,
    private val changeListeners: List<OnPanelChangeListener>
) {

    /**
     * These are only the direct children of the container that implement IPanelView, fixed at
     * attach, so a panel added later gets no trigger.
     */
    private var panels: List<View> = emptyList()
    private var panelContainer: PanelContainer? = null
    private var editTexts: List<EditText> = emptyList()

    /** The panel shown, or null (keyboard or nothing). */
    private var shownPanel: View? = null

    /**
     * If the content view is missing, the helper stays empty: no listeners are set and
     * handleBackPressed always returns false.
     */
    private fun attach(showKeyboard: Boolean) {
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val switchLayout = find(root, PanelSwitchLayout::class.java).firstOrNull()
        val searchRoot: ViewGroup = switchLayout ?: root
        panelContainer = find(searchRoot, PanelContainer::class.java).firstOrNull()
            ?: find(root, PanelContainer::class.java).firstOrNull()
        val content = find(searchRoot, LinearContentContainer::class.java).firstOrNull()
        // Fields come from the content container only, so an input inside a panel never switches
        // back to the keyboard; without that container, every field under the search root counts.
        editTexts = find(content ?: searchRoot, EditText::class.java)
        panels = panelContainer?.let { container ->
            (0 until container.childCount).map { container.getChildAt(it) }.filter { it is IPanelView }
        } ?: emptyList()

        // Starts with every panel hidden, and no listener is told, since nothing has switched yet.
        closePanels()

        for (panel in panels) {
            // A panel whose trigger id is not found in the activity cannot be opened by a click.
            // The cast holds because panels were filtered on IPanelView.
            val trigger = activity.findViewById<View>((panel as IPanelView).bindingTriggerViewId) ?: continue
            trigger.setOnClickListener { view ->
                clickListeners.forEach { it.onClickBefore(view) }
                // A tap on the open panel's own trigger either returns to the keyboard or closes
                // the panel, as isTriggerViewCanToggle says. From the keyboard or from another
                // panel, the tap opens this one.
                if (shownPanel === panel) {
                    if (panel.isTriggerViewCanToggle) toKeyboard() else hidePanel()
                } else {
                    showPanel(panel)
                }
            }
        }
        for (edit in editTexts) {
            edit.setOnClickListener { view ->
                clickListeners.forEach { it.onClickBefore(view) }
                // With no panel open, a tap changes nothing here.
                if (shownPanel != null) toKeyboard()
            }
            // A tap that only moves focus into a field does not fire its click listener, so the
            // focus change covers that first tap.
            edit.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && shownPanel != null) toKeyboard()
            }
        }
        if (showKeyboard) {
            // If there are no fields, nothing opens, but onKeyboard is still sent.
            editTexts.firstOrNull()?.let { KeyboardUtils.showSoftInput(it) }
            changeListeners.forEach { it.onKeyboard() }
        }
    }

    private fun showPanel(panel: View) {
        // The first field only serves to hide the soft input, whichever field has focus.
        editTexts.firstOrNull()?.let { KeyboardUtils.hideSoftInput(it) }
        // Exactly one panel ends up visible: with panels A and B and B shown, opening A makes A
        // visible and B gone.
        panels.forEach { it.visibility = if (it === panel) View.VISIBLE else View.GONE }
        panelContainer?.visibility = View.VISIBLE
        shownPanel = panel
        changeListeners.forEach { it.onPanel(panel as IPanelView) }
    }

    /**
     * Hides without notifying anyone; callers that must tell listeners use hidePanel or
     * toKeyboard.
     */
    private fun closePanels() {
        panels.forEach { it.visibility = View.GONE }
        panelContainer?.visibility = View.GONE
        shownPanel = null
    }

    private fun hidePanel() {
        closePanels()
        changeListeners.forEach { it.onNone() }
    }

    private fun toKeyboard() {
        closePanels()
        // Prefers the focused field, else the first one. With no fields, nothing opens, but
        // onKeyboard is still sent.
        editTexts.firstOrNull { it.hasFocus() }?.let { KeyboardUtils.showSoftInput(it) }
            ?: editTexts.firstOrNull()?.let { KeyboardUtils.showSoftInput(it) }
        changeListeners.forEach { it.onKeyboard() }
    }

    /**
     * The back key while a panel is shown closes the panel (true: the key is used up); otherwise
     * false, and the screen handles the key.
     */
    fun handleBackPressed(): Boolean {
        if (shownPanel == null) return false
        hidePanel()
        return true
    }

    /** Closes the panel shown, if any; true when one was closed. */
    fun dismissIfShowing(): Boolean = handleBackPressed()

    /**
     * Searches depth-first in child order and matches at any depth, but never the group itself, so
     * firstOrNull gives the first match in layout order.
     */
    private fun <T : View> find(group: ViewGroup, type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (type.isInstance(child)) found.add(type.cast(child)!!)
            if (child is ViewGroup) found.addAll(find(child, type))
        }
        return found
    }

    /** Clicks on the trigger views and input fields, told before the switch happens. */
    class OnViewClickListener {
        private var before: ((View?) -> Unit)? = null

        fun onViewClick(block: (View?) -> Unit) {
            before = block
        }

        fun onClickBefore(view: View?) {
            before?.invoke(view)
        }
    }

    /** What the input area switched to: the keyboard, a panel or nothing. */
    class OnPanelChangeListener {
        /**
         * Each one-argument method stores a block, and the same-named call without a block fires
         * it. A block that was never set is skipped.
         */
        private var keyboard: (() -> Unit)? = null
        private var none: (() -> Unit)? = null
        private var panel: ((IPanelView?) -> Unit)? = null

        fun onKeyboard(block: () -> Unit) {
            keyboard = block
        }

        fun onNone(block: () -> Unit) {
            none = block
        }

        fun onPanel(block: (IPanelView?) -> Unit) {
            panel = block
        }

        fun onKeyboard() {
            keyboard?.invoke()
        }

        fun onNone() {
            none?.invoke()
        }

        fun onPanel(view: IPanelView?) {
            panel?.invoke(view)
        }
    }

    class Builder(private val activity: Activity) {
        private val clickListeners = mutableListOf<OnViewClickListener>()
        private val changeListeners = mutableListOf<OnPanelChangeListener>()

        fun addViewClickListener(block: OnViewClickListener.() -> Unit): Builder {
            clickListeners.add(OnViewClickListener().apply(block))
            return this
        }

        fun addPanelChangeListener(block: OnPanelChangeListener.() -> Unit): Builder {
            changeListeners.add(OnPanelChangeListener().apply(block))
            return this
        }

        /** Sets the helper on the activity's content; showKeyboard opens the keyboard at once. */
        fun build(showKeyboard: Boolean): PanelHelper {
            // A view holds one click listener and one focus listener, so a second helper built on
            // the same activity replaces the first one's listeners.
            return PanelHelper(activity, clickListeners, changeListeners).also { it.attach(showKeyboard) }
        }
    }
}
