package com.veldator.design.circle.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.veldator.design.base.data.EventMsgType
import com.veldator.design.base.dto.EventBusMessage
import com.veldator.design.circle.dto.MessageOutline
import com.veldator.design.circle.presenter.MessageListPresenter
import com.veldator.design.circle.ui.activity.MessageActivity
import com.veldator.design.circle.ui.adapter.MessageOutlineAdapter
import org.greenrobot.eventbus.EventBus
import app.format.MiscUtils
import com.veldator.design.R
import i8.CircleCache
import app.binding2.RefreshPageBinding2
import app.circle.callback.CircleCallback
import app.circle.callback.MessageOutlineListener
import app.base.ui.BaseFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout

@Route(path = "/circle/messageFragment")
class MessageFragment : BaseFragment<CircleCallback>(), MessageOutlineListener {

    private lateinit var binding: RefreshPageBinding2

    override fun createPresenter(): CircleCallback = MessageListPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_message, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)

        val params = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = MiscUtils.getStatusBarHeight(requireContext())

        setupRecyclerView()
        CircleCache.refresh()
        presenter.execute3()

        return binding.root
    }

    private fun setupRecyclerView() {
        val adapter = binding.recyclerView
        val messageAdapter = MessageOutlineAdapter(null)
        messageAdapter.setOnItemClickListener { item, position ->
            openMessage(item as MessageOutline)
        }
        adapter.adapter = messageAdapter

        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
    }

    private fun onRefresh(it: RefreshLayout) {
        presenter.execute3()
    }

    override fun onReload() {
        presenter.execute3()
        super.onReload()
    }

    override fun showList(list: List<MessageOutline>?) {
        val messageAdapter = binding.recyclerView.adapter as MessageOutlineAdapter
        messageAdapter.setData(list)
        binding.refreshLayout.finishRefresh()

        // Total unread count across all outlines, used for the message dot
        val message = EventBusMessage(EventMsgType.REFRESH_MESSAGE_DOT)
        val count = list?.map { it.unread_count }?.fold(0) { acc, i -> acc + i } ?: 0
        message.setWhat(count)
        EventBus.getDefault().post(message)
    }

    private fun openMessage(message: MessageOutline) {
        startActivity(
            Intent(requireContext(), MessageActivity::class.java)
                .putExtra("messageOutline", message)
        )
    }
}
