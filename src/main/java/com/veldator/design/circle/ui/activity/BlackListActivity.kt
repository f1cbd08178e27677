/*
 * Shows a refreshable list of CircleUser entries and lets the user take one off the list after
 * confirming, or tap a row to open PersonalInfoActivity. CircleUserPresenter, built in
 * createPresenter, loads the list through execute3 and hands it back through showList. A removal
 * reports back through onRelationUpdate, which reloads the whole list instead of editing the
 * adapter locally. The adapter must be installed by initView before any load starts, because
 * showList casts it.
 */
package com.veldator.design.circle.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseActivity
import app.binding2.BlackListBinding
import app.circle.callback.RemovableListener
import app.circle.callback.UserRelationListener
import com.veldator.design.base.base.BaseDto
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.Relation
import com.veldator.design.circle.presenter.CircleUserPresenter
import com.veldator.design.circle.ui.adapter.CircleUserAdapter
import com.veldator.design.R
import app.session.UserSession

class BlackListActivity: BaseActivity<RemovableListener>(), UserRelationListener {
    /**
     * The first access inflates the layout and sets it as the content view, so it has to happen
     * after super.onCreate, which onCreate respects.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<BlackListBinding>(this, R.layout.activity_black_list)
    }

    override fun createPresenter(): RemovableListener {
        return CircleUserPresenter(this)
    }

    private fun loadData (){
        presenter.execute3()
    }

    /**
     * Called after a successful removal; reloading from the presenter keeps the list in step with
     * the server instead of patching rows.
     */
    override fun onRelationUpdate(relation: Relation?) {
        showToast2("移出成功")
        loadData()
    }

    /**
     * Also ends the pull-to-refresh animation that the refresh listener started.
     */
    override fun showList(list: List<CircleUser>?) {
        (binding.listView.adapter as CircleUserAdapter).setData(list)
        binding.refreshLayout.finishRefresh()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setLifecycleOwner(this)
        // initView runs before loadData so the CircleUserAdapter exists when showList casts the
        // list view's adapter.
        initView()
        loadData()
    }

    private fun showRemoveDialog(user: CircleUser){
        showInputDialog("确定将${user.nick_name}移出黑名单吗?") {
            presenter.remove(user.user_id)
        }
    }

    private fun openPersonalInfo(user: CircleUser){
        val intent= Intent(this,PersonalInfoActivity::class.java)
        // Tapping your own entry opens the profile with no extra; any other user is passed as
        // "userId".
        if ((UserSession.getUserInfo() as BaseDto).Id!= user.user_id){
            intent.putExtra("userId",user.user_id)
        }
        startActivity(intent)
    }

    @SuppressLint("SetTextI18n")
    private fun initView(){
        with(binding){
            refreshLayout.setOnRefreshListener {
                loadData()
            }
            with(listView){
                // Starts empty; the row's button asks to remove that user, while tapping the row
                // opens their profile.
                adapter = CircleUserAdapter(null).also {
                    it.setClickListener { user->
                        showRemoveDialog(user)
                    }
                    it.setOnItemClickListener { user, _ ->
                        openPersonalInfo(user)
                    }
                }
            }
        }
    }
}
