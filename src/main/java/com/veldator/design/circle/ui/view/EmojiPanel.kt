/*
 * Wraps an emoji picker as a keyboard-style panel. The constructor reads the panel_trigger id from
 * the XML attributes. Once inflation finishes, assertView checks that id, inflates the picker
 * layout into this frame and forwards each picked emoji string to the listener set through
 * setOnEmojiPickedListener.
 */
package com.veldator.design.circle.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.emoji2.emojipicker.EmojiPickerView
import androidx.emoji2.emojipicker.EmojiViewItem
import com.effective.android.panel.view.panel.IPanelView as PanelView
import com.veldator.design.R.styleable as CustomerView
import com.veldator.design.R
/**
 * The context is force-unwrapped, so a null context throws during construction.
 */
class EmojiPanel @JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet? = null,
    i: Int = 0
) : FrameLayout(context!!, attributeSet, i), PanelView {

    private var triggerViewId = 0
    private var pickListener: ((String) -> Unit)? = null

    override fun getBindingTriggerViewId(): Int {
        return triggerViewId
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        assertView()
    }

    /**
     * isShown is false when this view or any of its ancestors is not visible.
     */
    override fun isShowing(): Boolean {
        return isShown
    }

    override fun assertView() {
        // -1 is the default that loadAttributes stores when panel_trigger is missing from the XML.
        if (triggerViewId == -1) {
            throw RuntimeException("PanelView -- you must set 'panel_layout' and panel_trigger by Integer id")
        }
        // The frame must be empty before the picker layout is inflated into it.
        if (childCount > 0) {
            throw RuntimeException("PanelView -- you can't have any child!")
        }
        LayoutInflater.from(context).inflate(R.layout.view_emoji, this, true)
            .findViewById<EmojiPickerView>(R.id.emoji_picker)!!
            .setOnEmojiPickedListener { emojiViewItem: EmojiViewItem ->
                pickListener?.invoke(emojiViewItem.emoji)
            }
    }

    private fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val styledAttributes = context.obtainStyledAttributes(attrs, CustomerView.PanelView, defStyleAttr, 0)
        triggerViewId = styledAttributes.getResourceId(CustomerView.PanelView_panel_trigger, -1)
        styledAttributes.recycle()
    }

    override fun isTriggerViewCanToggle(): Boolean {
        return true
    }

    fun setOnEmojiPickedListener(listener: (String) -> Unit) {
        pickListener = listener
    }

    init {
        loadAttributes(attributeSet, i, 0)
    }
}
