/*
 * Dialog showing one Medal in a custom layout whose round button replaces the builder's own
 * positive and negative buttons. The layout is inflated during construction, so setMedal can fill
 * it at once. The button then calls onConfirm, which dismisses the dialog and notifies
 * confirmation only for a medal that is not yet selected.
 */
package app.media.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding2.AbstractRoundTextBinding
import app.dialog2.DialogBuilder
import com.veldator.design.R
import app.res.LayoutIds
import com.bumptech.glide.Glide
import com.veldator.design.circle.dto.Medal

class MedalDialog(context: Context) : DialogBuilder(context) {

    private lateinit var medalBinding: AbstractRoundTextBinding
    private var medal: Medal? = null

    init {
        initView()
    }

    private fun initView() {
        medalBinding = DataBindingUtil.inflate<AbstractRoundTextBinding>(LayoutInflater.from(context), R.layout.view_dialog_medal, null, false).apply {
            btnRound.setOnClickListener(::onUseClicked)
        }
        setCustomView(medalBinding.root)
        hidePositiveButton()
        hideNegativeButton()
    }

    private fun onUseClicked(view: View) {
        onConfirm()
    }

    private fun updateView() {
        // With no medal set, nothing is filled.
        medal?.let { medal ->
            medalBinding.tvThree.text = if (medal.granted) "已获得" else "暂未获得"
            medalBinding.tvTwo.text = medal.name
            Glide.with(context).load(medal.image).placeholder(R.drawable.placeholder).override(300, 300).into(medalBinding.ivImage)
            medalBinding.tvOne.text = medal.details
            // Only a granted medal offers the button.
            medalBinding.btnRound.visibility = if (medal.granted) View.VISIBLE else View.GONE
            medalBinding.tvFour.text = medal.grant_time
            // A selected medal is shown as in use with a disabled button, so that button cannot
            // reach onConfirm.
            if (medal.selected) {
                medalBinding.btnRound.text = "已使用"
                medalBinding.btnRound.isEnabled = false
                medalBinding.btnRound.setBackgroundColor(context.getColor(R.color.colorf1))
            } else {
                medalBinding.btnRound.text = "使用"
                medalBinding.btnRound.isEnabled = true
                medalBinding.btnRound.setBackgroundColor(context.getColor(R.color.color2))
            }
        }
    }

    /**
     * Returns this for chaining; medalBinding already exists because init inflates it.
     */
    fun setMedal(medal: Medal): MedalDialog {
        this.medal = medal
        updateView()
        return this
    }

    fun onConfirm() {
        dismissDialog()
        // Dismissal always happens first. A null medal gives null rather than false, so only a
        // medal that is set and unselected triggers the notification.
        if (medal?.selected == false) {
            notifyConfirmed()
        }
    }
}
