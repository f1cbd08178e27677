/*
 * Text view that applies a typeface loaded from an asset font path. The path comes from the
 * fontPath XML attribute or falls back to the field's default, and setFont re-applies the typeface
 * whenever it changes the path.
 */
package com.veldator.design.circle.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.veldator.design.R.styleable as CustomerView
import java.io.IOException

class FontTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, i: Int = 0) : AppCompatTextView(context, attributeSet, i) {
    private var fontPath: String = "fonts/hei.ttf"

    init {
        loadAttributes(attributeSet)
    }

    private fun assetExists(path: String) =
        if (path.isEmpty()) {
            false
        } else try {
            // Opening and then closing the asset is the existence check, and any IOException
            // counts as missing.
            context.assets.open(path).use { }
            true
        } catch (e: IOException) {
            false
        }
    private fun loadAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, CustomerView.FontTextView)
        fontPath = a.getString(CustomerView.FontTextView_fontPath) ?: fontPath
        a.recycle()
        applyTypeface()
    }

    private fun applyTypeface() {
        // A missing or empty path keeps the current typeface, even though fontPath already holds
        // the new value.
        if (assetExists(fontPath)) {
            typeface = Typeface.createFromAsset(context.assets, fontPath)
        }
    }

    fun setFont(fontPath: String) {
        this.fontPath = fontPath
        applyTypeface()
    }
}
