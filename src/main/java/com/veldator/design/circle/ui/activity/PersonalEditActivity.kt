/*
 * Edits one text value, either a nickname or an introduction, and returns it to the caller. The
 * caller supplies the mode and the current value as extras; if either is missing, the screen
 * closes at once. initViews shows the matching input section. The confirm icon runs saveInfo,
 * which rejects empty text and otherwise returns the value under RESULT_INFORMATION with
 * RESULT_OK.
 */
package com.veldator.design.circle.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.ui.BasePresenter
import app.base.ui.BaseActivity
import app.base.ui.BaseView
import app.binding2.AbstractEditBinding
import com.veldator.design.R
class PersonalEditActivity : BaseActivity<BasePresenter<BaseView>>() {
    /**
     * EXTRA_INFORMATION and RESULT_INFORMATION share one key, so callers read the edited value
     * back under the name they sent it with.
     */
    companion object {
        const val EXTRA_TYPE = "editMode"
        const val EXTRA_INFORMATION = "information"
        const val RESULT_INFORMATION = "information"

        const val EDIT_MODE_NICKNAME = 0
        const val EDIT_MODE_INTRODUCTION = 1
    }

    private val binding by lazy {
        DataBindingUtil.setContentView<AbstractEditBinding>(this, R.layout.activity_personal_edit)
    }
    /**
     * Any mode other than 0 or 1 leaves both sections untouched, and saving then closes the screen
     * without setting a result.
     */
    private var editMode = EDIT_MODE_NICKNAME
    private var information = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setLifecycleOwner(this)
        if (intent.hasExtra(EXTRA_INFORMATION) && intent.hasExtra(EXTRA_TYPE)) {
            editMode = intent.getIntExtra(EXTRA_TYPE, EDIT_MODE_NICKNAME)
            information = intent.getStringExtra(EXTRA_INFORMATION) ?: ""
            initViews()
        } else {
            finish()
        }
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    private fun onSaveClick(view: View) {
        saveInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {

        binding.titleBar.setRightIcon(R.drawable.confirm).apply { contentDescription = getString(R.string.circle_profile_confirm) }.setOnClickListener { onSaveClick(it) }

        if (editMode == EDIT_MODE_NICKNAME) {//昵称
            binding.llFirst.visibility = View.GONE
            binding.llSecond.visibility = View.VISIBLE
            binding.etSecond.setText(information)
            binding.titleBar.setTitle("修改昵称")
        } else if (editMode == EDIT_MODE_INTRODUCTION) {//简介
            binding.llFirst.visibility = View.VISIBLE
            binding.llSecond.visibility = View.GONE
            binding.etIntro.setText(information)
            // Shows the starting count before the watcher takes over; an existing 12-character
            // intro shows "12/60".
            binding.tvFirst.text = "${binding.etIntro.text.length}/60"
            binding.etIntro.addTextChangedListener(IntroLengthWatcher(binding))
            binding.titleBar.setTitle("修改简介")
        }
    }

    private fun saveInfo() {
        if (editMode == EDIT_MODE_NICKNAME) {
            // Only empty text is rejected; whitespace-only input passes and is returned unchanged.
            if (binding.etSecond.text.toString().isEmpty()) {
                showToast2("请填写昵称。")
                return
            }
            setResult(
                RESULT_OK,
                Intent().putExtra(RESULT_INFORMATION, binding.etSecond.text.toString())
            )
        } else if (editMode == EDIT_MODE_INTRODUCTION) {
            if (binding.etIntro.text.toString().isEmpty()) {
                showToast2("请填写简介。")
                return
            }
            setResult(
                RESULT_OK,
                Intent().putExtra(RESULT_INFORMATION, binding.etIntro.text.toString())
            )
        }
        // Reached in both modes after a result is set, and in an unknown mode without one, so the
        // caller then gets Android's default cancelled result.
        finish()
    }
}
