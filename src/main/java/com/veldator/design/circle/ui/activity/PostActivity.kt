/*
 * Compose screen for a new post with text, images or a video, and an optional talk topic. The text
 * field has a live character count and an emoji panel. PanelHelper switches between the keyboard
 * and the emoji panel and keeps emojiPanelShown in step. Picking a topic goes through
 * PostTalkActivity with request code 1. publish() builds a Post and passes it to
 * presenter.onPostRemoved. The onRefresh callback then shows a toast, sets RESULT_OK and closes
 * the screen. Pressing back first lets the panel helper handle it, and asks before discarding
 * content.
 */
package com.veldator.design.circle.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseActivity
import app.binding2.AbstractChatInputBinding
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.veldator.design.circle.dto.Post
import com.veldator.design.circle.dto.Talk
import com.veldator.design.circle.presenter.PostPresenter
import e8.ActivityResult
import com.veldator.design.R
import app.circle.callback.CircleRefreshListener
import app.circle.callback.PostDeleteListener
import panel.PanelHelper
import app.session.UserSession

class PostActivity : BaseActivity<PostDeleteListener>(), CircleRefreshListener{

    private val binding: AbstractChatInputBinding by lazy {
        DataBindingUtil.setContentView<AbstractChatInputBinding>(this, R.layout.activity_post)
    }
    /**
     * This stays null until a topic is picked; when null, the post's talk_id is null.
     */
    private var talk: Talk? = null
    /**
     * The panel-change callbacks below set this to true only while the emoji panel is showing.
     */
    private var emojiPanelShown = false
    private val helper: PanelHelper by lazy {
        PanelHelper.Builder(this)
            .addViewClickListener { onViewClick { view ->
                if (emojiPanelShown) {
                    // A click while the emoji panel is up brings the soft keyboard back to etText.
                    KeyboardUtils.showSoftInput(binding.etText)
                }
            } }
            .addPanelChangeListener {
                onKeyboard { emojiPanelShown = false }
                onNone { emojiPanelShown = false }
                onPanel { emojiPanelShown = true }
            }
            .build(true)
    }

    override fun createPresenter(): PostDeleteListener {
        return PostPresenter(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(result: ActivityResult?) {
        if (result==null) return
        // Only request 1 with RESULT_OK updates the topic, so cancelling keeps the earlier choice.
        if (result.requestCode == 1){
            if (result.resultCode == RESULT_OK){
                // A talk titled Design shows as "#Design", and a missing extra shows just "#".
                talk = result.data?.getSerializableExtra("talk") as Talk?
                binding.tvTalk.text = "#${talk?.title ?: ""}"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setLifecycleOwner(this)
        initView()
    }

    override fun onRefresh() {
        showToast2("发布成功！")
        setResult(RESULT_OK)
        finish()
    }

    private fun initView() {
        binding.titleBar.addTextButton("发表").setOnClickListener{ publish() }
        binding.etText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {}

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {}

            override fun afterTextChanged(p0: Editable?) {
                // For example, 12 characters shows "(12/500)"; this watcher only displays the
                // limit and does not enforce it.
                binding.tvCount.text = "(${p0?.length}/500)"
            }

        })
        binding.tvTalk.setOnClickListener{ launchForResult(Intent(this, PostTalkActivity::class.java), 1) }
        // The emoji is inserted at the cursor position, not appended.
        binding.emojiPanel.setOnEmojiPickedListener { source -> binding.etText.editableText.insert(binding.etText.selectionStart, source) }
    }

    private fun publish() {
        // With no text and no images, a prompt is shown and nothing is sent.
        if (binding.etText.text.isEmpty() && binding.imageGrid.getAllImage().isEmpty()){
            showMessageDialog("和大家说说有趣的事吧。", false)
            return
        }
        val post = Post()
        post.user_id = UserSession.getUser().Id
        post.title = ""
        post.content = binding.etText.text.toString()
        post.talk_id = talk?.id
        post.sender_id = UserSession.getUser().Id
        val localMediaList = binding.imageGrid.getAllImage()
        if (localMediaList.isNotEmpty()){
            // Only the first item decides the type: images are joined with commas, so a.jpg and
            // b.jpg become "a.jpg,b.jpg"; otherwise only the first path is sent as the video.
            if (ImageUtils.isImage(localMediaList[0].realPath)){
                post.image = localMediaList.map { it.realPath }.reduce { acc, it -> "$acc,$it" }
            } else {
                post.video = localMediaList[0].realPath
            }
        }
        presenter.onPostRemoved(post)
    }

    override fun onBack() {
        // The panel helper can use the back press itself, for example to close an open panel.
        if (helper.handleBackPressed()) return
        if (binding.etText.text.isNotEmpty() || binding.imageGrid.getAllImage().isNotEmpty()){
            // The base back action runs only after the user agrees to discard the draft.
            showInputDialog("要放弃当前内容吗？"){ super.onBack() }
        } else
            super.onBack() }

    override fun onStart() {
        super.onStart()
        // Reading helper here forces the lazy PanelHelper to be built when the activity starts,
        // not at the first back press.
        helper
    }

    companion object
}
