package com.veldator.design.circle.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseActivity
import app.binding2.AbstractRecyclerTitleBinding
import app.circle.callback.PostCallbackMarker
import app.circle.callback.TalkListener
import com.veldator.design.circle.dto.Talk
import com.veldator.design.circle.presenter.TalkListPresenter
import com.veldator.design.circle.ui.adapter.TalkAdapter as PostTalkAdapter
import com.veldator.design.R
class PostTalkActivity : BaseActivity<PostCallbackMarker>(), TalkListener {

    /**
     * The first access inflates the layout and sets it as the content view, so it must come after
     * super.onCreate; setting the lifecycle owner in onCreate is that first access.
     */
    private val binding: AbstractRecyclerTitleBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_post_talk)
    }

    override fun showList(data: MutableList<Talk>?) {
        (binding.listView.adapter as PostTalkAdapter).setData(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setLifecycleOwner(this)
        // The adapter must be attached before loading, because showList casts the list's
        // adapter to PostTalkAdapter.
        initAdapter()
        presenter.execute3()
    }

    override fun createPresenter(): PostCallbackMarker {
        return TalkListPresenter(this)
    }

    @SuppressLint("SetTextI18n")
    private fun initAdapter() {
        // Starts empty; rows arrive later through showList.
        val adapter = PostTalkAdapter(null)
        // Picking a talk returns it to the caller and closes this screen
        adapter.setOnItemClickListener { data, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("talk", data))
            finish()
        }
        binding.listView.adapter = adapter
    }

    companion object
}
