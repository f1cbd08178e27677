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

/**
 * Dialog for one medal; its round button replaces the hidden positive and negative buttons.
 */
class MedalDialog(context: Context) : DialogBuilder(context) {

    private lateinit var binding: AbstractRoundTextBinding
    private var medal: Medal? = null

    init {
        initView()
    }

    private fun initView() {
        binding = DataBindingUtil.inflate<AbstractRoundTextBinding>(LayoutInflater.from(context), R.layout.view_dialog_medal, null, false).apply {
            btnRound.setOnClickListener(::onUseClicked)
        }
        setCustomView(binding.root)
        hidePositiveButton()
        hideNegativeButton()
    }

    private fun onUseClicked(view: View) {
        onConfirm()
    }

    /**
     * Does nothing until a medal is set; the use button appears only for granted medals.
     */
    private fun updateView() {
        medal?.let { medal ->
            binding.tvThree.text = if (medal.granted) "已获得" else "暂未获得"
            binding.tvTwo.text = medal.name
            Glide.with(context).load(medal.image).U(R.drawable.placeholder).override(300, 300).into(binding.ivImage)
            binding.tvOne.text = medal.details
            binding.btnRound.visibility = if (medal.granted) View.VISIBLE else View.GONE
            binding.tvFour.text = medal.grant_time
            // A medal already in use gets a disabled button.
            if (medal.selected) {
                binding.btnRound.text = "已使用"
                binding.btnRound.isEnabled = false
                binding.btnRound.setBackgroundColor(context.getColor(R.color.colorf1))
            } else {
                binding.btnRound.text = "使用"
                binding.btnRound.isEnabled = true
                binding.btnRound.setBackgroundColor(context.getColor(R.color.color2))
            }
        }
    }

    /**
     * Returns this for chaining; binding already exists because init inflates it.
     */
    fun setMedal(medal: Medal): MedalDialog {
        this.medal = medal
        updateView()
        return this
    }

    /**
     * Always dismisses; confirms only when a medal is set and not yet selected.
     */
    fun onConfirm() {
        dismissDialog()
        if (medal?.selected == false) {
            notifyConfirmed()
        }
    }
}
