/*
 * Shows the messages of one sender, described by a MessageOutline passed in the launching intent,
 * in a pull-to-refresh list backed by MessageAdapter. The activity sends requests to
 * MessageSettingsPresenter, and results come back through the overridden listener callbacks:
 * showList replaces the list after a refresh, showMessages appends a page, and
 * onMessageSettingsLoaded supplies the notification settings. Paging is keyed by message id, so
 * each load-more request passes the id of the last loaded message. onCreate must set outline
 * before initView or any load runs, because both read it. Tapping a message opens a web page, a
 * routed screen, a post or a user profile, and then marks the message read.
 */
package com.veldator.design.circle.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseActivity
import app.circle.callback.MessageLoadListener
import app.circle.callback.MessageSettingsListener
import com.veldator.design.circle.dto.Message
import com.veldator.design.circle.dto.MessageOutline
import com.veldator.design.circle.dto.UserSettings
import com.veldator.design.circle.presenter.MessageSettingsPresenter
import com.veldator.design.circle.ui.adapter.MessageAdapter
import app.binding2.RefreshListBinding2
import app.dialog2.BottomListDialog
import com.veldator.design.R
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MessageActivity : BaseActivity<MessageLoadListener>(), MessageSettingsListener {

    /**
     * Assigned in onCreate from the intent extra, and read by initView, every load and
     * clearAllMessages, so nothing may use it before that assignment.
     */
    private lateinit var outline: MessageOutline
    /**
     * The layout is inflated and set as the content view on first access, which is the
     * setLifecycleOwner call in onCreate.
     */
    private val binding: RefreshListBinding2 by lazy {
        DataBindingUtil.setContentView<RefreshListBinding2>(this, R.layout.activity_message)
    }

    /**
     * Set only by onMessageSettingsLoaded. Until then the menu's notification toggle does nothing,
     * so the unset lateinit is never read.
     */
    private lateinit var settings: UserSettings

    override fun createPresenter(): MessageLoadListener {
        return MessageSettingsPresenter(this)
    }

    /**
     * Flips the stored flag, sends the whole settings object to the presenter, and shows the title
     * icon only while notifications are off. The dialog input is not used.
     */
    private fun toggleNotification(string: String?) {
        settings.social_notification_enable = !settings.social_notification_enable
        presenter.onSettingsChanged(settings)
        binding.titleBar.setTitleIconVisible(!settings.social_notification_enable)
    }

    /**
     * Returns early while settings are unloaded, so the toggle never reads the lateinit. The
     * question names the action opposite to the current state.
     */
    private fun confirmToggleNotification() {
        if (!::settings.isInitialized) return
        val title = "确定" + (if (settings.social_notification_enable) "关闭" else "开启") +
                "互动消息通知吗？"
        showInputDialog(title) { inputString -> this.toggleNotification(inputString) }
    }

    private fun onMenuClick(view: View) {
        showMoreMenu()
    }

    fun onRefresh(refreshLayout: RefreshLayout) {
        loadMessages()
    }

    fun onLoadMore(refreshLayout: RefreshLayout) {
        loadMoreMessages()
    }

    /**
     * With the default argument this requests the first page, while loadMoreMessages passes the
     * last loaded id instead. A null sender_id is sent as an empty string.
     */
    fun loadMessages(messageId: String = "") {
        presenter.loadMessage(outline.sender_type, messageId, outline.sender_id ?: "")
    }

    private fun onItemClick(message: Message, position: Int) {
        clickItem(message, position)
    }

    private fun clearAllMessages(string: String?) {
        presenter.onCountChanged(outline.sender_type)
    }

    /**
     * Asks for confirmation only when the list holds at least one message. On a null or empty list
     * this menu entry does nothing.
     */
    private fun confirmClearAll() {
        val adapter = binding
            .recyclerView.adapter as MessageAdapter
        val data = adapter.getData()
        if (data != null && data.isNotEmpty()) {
            showInputDialog("确定清空所有互动消息吗") { inputString -> this.clearAllMessages(inputString) }
        }
    }

    /**
     * sender_type 0 reads argument as a prefixed target and sender_type 1 reads it as key-value
     * pairs. Any other type only gets the read marking below.
     */
    private fun clickItem(message: Message, position: Int) {
        when (message.sender_type) {
            0 -> {
                val argument = message.argument
                if (argument != null) {
                    // replace strips every occurrence of the prefix, not just a leading one.
                    if (argument.contains("url=")) {
                        val url = argument.replace("url=", "")
                        openWebViewWithBack(url, message.argument2 ?: "", true)
                    } else if (argument.contains("intent=")) {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(argument.replace("intent=", "")).navigation()
                    }
                }
            }
            1 -> {
                val arg = message.argument
                if (arg != null) {
                    // 解析 "key=value;key=value" 形式的参数
                    val args = arg.split(";")
                        .asSequence()
                        .filter { it.isNotEmpty() }
                        .filter { it.contains("=") }
                        .map { it.split("=") }
                        .scan(HashMap<String, String>()) { acc, pair ->
                            acc[pair[0]] = pair[1]; acc
                        }.last()
                    // scan mutates and re-emits one HashMap, so last() holds every pair. For
                    // example, "post=12;comment=5" gives post→12 and comment→5, and "a=b=c" keeps
                    // only b. An argument with no pairs yields the empty initial map, so nothing
                    // is opened.
                    if (args.keys.contains("post")) {
                        // The post id travels under the "userId" extra key, and a comment id, when
                        // present, goes under "jumpToComment".
                        val postIntent = Intent(this, PostDetailsActivity::class.java)
                            .putExtra("userId", args["post"])
                        if (args.keys.contains("comment")) {
                            postIntent.putExtra("jumpToComment", args["comment"])
                        }
                        startActivity(postIntent)
                    } else if (args.keys.contains("user")) {
                        val userIntent = Intent(this, PersonalInfoActivity::class.java)
                            .putExtra("userId", args["user"])
                        startActivity(userIntent)
                    }
                }
            }
        }
        // Runs for every sender type after any navigation. The presenter gets the id once, the
        // local flag makes later taps skip this block, and only that row is redrawn.
        if (!message.read) {
            presenter.onMessageDelete(message.id)
            message.read = true
            binding.recyclerView.adapter?.notifyItemChanged(position)
        }
    }

    /**
     * The item order must match the positions handled in onMenuItemSelected. Before settings load,
     * the second label uses the wording for enabled notifications.
     */
    private fun showMoreMenu() {
        val dialog = BottomListDialog(this)
        val items = listOf(
            "清空所有消息",
            (if (!::settings.isInitialized || settings.social_notification_enable) "关闭" else "开启") + "互动消息通知",
            "设置所有消息已读"
        )
        dialog.setItems(items).checkItem(0).setAccentColor(Color.RED)
            .setItemClickListener { position, item -> this.onMenuItemSelected(position, item) }
            .show()
    }

    private fun onMenuItemSelected(position: Int, item: BottomListDialog.Item?) {
        when (position) {
            0 -> confirmClearAll()
            1 -> confirmToggleNotification()
            2 -> presenter.onPageChanged(1)
        }
    }

    /**
     * Requires outline to be set. The more button, and with it the whole menu, exists only for
     * sender_type 1.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        val binding2 = binding
        val titleBar = binding2.titleBar
        titleBar.setTitle(outline.title)
        titleBar.setTitleIcon(R.drawable.title_icon)
        titleBar.findViewById<View>(R.id.titleIcon)?.contentDescription = "免打扰"
        if (outline.sender_type == 1) {
            titleBar.addIconButton(R.drawable.icon_more).apply { contentDescription = "更多" }.setOnClickListener { this.onMenuClick(it) }
        }

        binding2.refreshLayout.setOnRefreshListener { this.onRefresh(it) }
        binding2.refreshLayout.setOnLoadMoreListener { this.onLoadMore(it) }

        val recyclerView = binding2.recyclerView
        // Starts with no data. showList fills it later.
        val adapter = MessageAdapter(null)
        adapter.setOnItemClickListener { data, position -> this.onItemClick(data, position) }
        recyclerView.adapter = adapter
    }

    /**
     * Uses the last item's id as the paging cursor. With no data or a null id, no request is made.
     */
    private fun loadMoreMessages() {
        val data = (binding
            .recyclerView.adapter as MessageAdapter).getData()
        data?.lastOrNull()?.id?.let { loadMessages(it) }
    }

    /**
     * Ends the load-more state first. An empty page turns load-more off until the next showList
     * turns it back on.
     */
    override fun showMessages(messages: List<Message>) {
        binding.refreshLayout.finishLoadMore()
        if (messages.isEmpty()) {
            binding.refreshLayout.setEnableLoadMore(false)
        } else {
            val adapter = binding
                .recyclerView.adapter as MessageAdapter
            adapter.addMessages(messages)
        }
    }

    override fun onMessageSaved() {}

    /**
     * Replaces the adapter contents, possibly with null, and re-enables the load-more that an
     * empty page may have disabled.
     */
    override fun showList(messages: List<Message>?) {
        val adapter = binding
            .recyclerView.adapter as MessageAdapter
        adapter.setData(messages)
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.setEnableLoadMore(true)
    }

    /**
     * The title icon is updated before settings is assigned. From then on, the menu toggle takes
     * effect.
     */
    override fun onMessageSettingsLoaded(userSettings: UserSettings) {
        binding.titleBar.setTitleIconVisible(!userSettings.social_notification_enable)
        settings = userSettings
    }

    /**
     * Without the outline extra, the activity finishes before outline is read. Otherwise the view,
     * including the adapter that the load callbacks cast and use, is built before the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setLifecycleOwner(this)
        if (!intent.hasExtra("messageOutline")) {
            finish()
            return
        }
        outline = intent.getSerializableExtra("messageOutline") as MessageOutline
        initView()
        presenter.onEmpty()
        loadMessages()
    }

    companion object
}
