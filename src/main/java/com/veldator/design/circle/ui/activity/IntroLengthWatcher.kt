/*
 * Keeps the introduction counter in step with the text by rewriting tvFirst as the current length
 * over 60 after every edit of etIntro; for example, 12 characters shows "12/60".
 */
package com.veldator.design.circle.ui.activity

import android.text.Editable
import android.text.TextWatcher
import app.binding2.AbstractEditBinding

class IntroLengthWatcher(private val binding: AbstractEditBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        binding.tvFirst.text = "${binding.etIntro.text.length}/60"
    }
}
