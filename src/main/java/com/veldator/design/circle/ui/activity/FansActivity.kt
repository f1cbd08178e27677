/*
 * Paged list of the fans of userId, taken from the intent or, failing that, the current user. A
 * refresh calls loadFans with an empty markId, and the reply arrives in showList, which replaces
 * the data. Load-more passes the last loaded user's id as a cursor, and the reply arrives in
 * onFansLoaded, which appends rows or stops paging on an empty page. Follow actions go through
 * presenter.onAccountOpen, and the result comes back in onRelationEdit, which updates the matching
 * rows in place.
 */
package com.veldator.design.circle.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import app.base.ui.BaseActivity
import app.binding2.AbstractRefreshListBinding
import app.circle.callback.AccountActionListener
import app.circle.callback.UserRelationEditListener
import com.veldator.design.base.base.BaseDto
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.Relation
import com.veldator.design.circle.presenter.FansPresenter
import com.veldator.design.circle.ui.adapter.CircleUserAdapter2
import i8.CircleUserStore
import app.session.UserSession
import androidx.databinding.DataBindingUtil
import com.veldator.design.R
class FansActivity: BaseActivity<AccountActionListener>(), UserRelationEditListener {
    private val binding by lazy{
        DataBindingUtil.setContentView<AbstractRefreshListBinding>(this, R.layout.activity_fans)
    }
    private lateinit var userId: String

    override fun createPresenter(): AccountActionListener {
        return FansPresenter(this)
    }

    /**
     * An empty markId asks for the first page; a user id asks for the page after that user.
     */
    private fun loadFans(markId: String= ""){
        presenter.onAccountUpdate(userId,markId)
    }

    private fun loadMoreFans(){
        // With an empty list there is no cursor, so no request is made.
        val id = (binding.listView.adapter as CircleUserAdapter2).data.lastOrNull()?.user_id
        if (id!=null)
            loadFans(id)
    }

    override fun onFansLoaded(data: List<CircleUser>) {
        with(binding.refreshLayout){
            finishLoadMore()
            // An empty page marks the end, so further load-more is turned off.
            if (data.isEmpty()){
                setEnableLoadMore(false)
            }else{
                (binding.listView.adapter as CircleUserAdapter2).addData(data)
            }
        }
    }

    override fun showList(list: List<CircleUser>?) {
        (binding.listView.adapter as CircleUserAdapter2).setData(list)
        with(binding.refreshLayout){
            finishRefresh()
            // A refresh turns load-more back on after an earlier empty page turned it off.
            setEnableLoadMore(true)
        }
    }

    /**
     * A null relation is ignored. Every row whose user_id matches the target is updated:
     * follow_type 1 marks it followed, and any other value marks it not followed. Each row is
     * redrawn at its index in the data.
     */
    override fun onRelationEdit(relation: Relation?) {
        relation ?: return
        with((binding.listView.adapter as CircleUserAdapter2).data){
            filter {
                it.user_id== relation.target_id
            }.forEach {
                it.has_followed= (relation.follow_type== 1)
                binding.listView.adapter?.notifyItemChanged(indexOf(it))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setLifecycleOwner(this)
        // Falls back from the extra to the current user's id, then to "".
        userId= intent.getStringExtra("userId")?: CircleUserStore.getCurrentUser()?.user_id?: ""
        initView()
        loadFans()
    }

    private fun onFollowClick(user: CircleUser){
        // Unfollowing asks for confirmation first, while following calls straight through; both
        // use the same presenter call.
        if (user.has_followed){
            showInputDialog("确定取消关注${user.nick_name}吗?") {
                presenter.onAccountOpen(user.user_id)
            }
        }else{
            presenter.onAccountOpen(user.user_id)
        }
    }

    private fun openPersonalInfo(user: CircleUser){
        val intent= Intent(this,PersonalInfoActivity::class.java)
        if ((UserSession.getUserInfo() as BaseDto).Id!= user.user_id){
            intent.putExtra("userId",user.user_id)
        }
        startActivity(intent)
    }

    @SuppressLint("SetTextI18n")
    private fun initView(){
        with(binding){
            (CircleUserStore.getCurrentUser()?.user_id== userId).let { check ->
                titleBar.setTitle(if (check) "我的粉丝" else "Ta的粉丝")
            }
            refreshLayout.setOnRefreshListener { loadFans() }
            refreshLayout.setOnLoadMoreListener { loadMoreFans() }
            with(listView){
                adapter = CircleUserAdapter2(null).also {
                    it.setOnFollowClickListener { user->
                        onFollowClick(user)
                    }
                    it.setOnItemClickListener { user, _ ->
                        openPersonalInfo(user)
                    }
                }
            }
        }
    }
}
