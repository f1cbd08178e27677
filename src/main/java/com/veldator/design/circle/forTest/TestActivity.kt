/*
 * Hosts three fragments in one container and switches between them from a bottom tab bar, then
 * starts a routed login screen. onCreate makes the status bar transparent, binds the layout, calls
 * initView and only after that issues the ARouter navigation. initView fills the fragments list
 * and the tab data in the same order, so the position a tab reports is used directly as an index
 * into that list.
 */
package com.veldator.design.circle.forTest

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.BarUtils
import com.veldator.design.circle.ui.fragment.CircleMainFragment
import com.veldator.design.circle.ui.fragment.MessageFragment
import com.veldator.design.circle.ui.fragment.MineFragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.veldator.design.R
import app.binding2.TabBarBinding
import app.base.ui.BaseActivity
import app.base.ui.Presenter
import me.yokeyword.fragmentation.SupportFragment

class TestActivity : BaseActivity<Presenter>(){

    /**
     * Assigned in onCreate before initView reads its tabLayout; being lateinit, any read before
     * that assignment throws.
     */
    lateinit var binding:TabBarBinding
    private var fragments:List<SupportFragment> = emptyList()
    /**
     * Returning null means this screen runs without a presenter.
     */
    override fun createPresenter(): Presenter? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentStatusBar(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test)
        binding.lifecycleOwner = this
        initView()
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
            .build("/login/login")
            .withInt("loginType", 2)
            .withString("activityPath","")
            .navigation()
    }

    /**
     * Plain holder that gives the tab layout a title and the two icon resources it swaps between
     * on selection.
     */
    class TabEntity(private val title:String,private val selectedIcon:Int,private val unSelectedIcon:Int):CustomTabEntity{
        override fun getTabSelectedIcon(): Int {
            return selectedIcon
        }
        override fun getTabTitle(): String {
            return title
        }
        override fun getTabUnselectedIcon(): Int {
            return unSelectedIcon
        }
    }

    fun tabEntity(title: String, selectedIcon: Int, unSelectedIcon: Int): CustomTabEntity {
        return TabEntity(title, selectedIcon, unSelectedIcon)
    }

    fun initView() {
        if (fragments.isEmpty()){
            val circleMain = CircleMainFragment()
            val message = MessageFragment()
            val mine = MineFragment()
            fragments = listOf(circleMain,message,mine)
            // The 0 makes the first fragment, the circle one, the visible root while the other two
            // are added hidden.
            loadMultipleRootFragment(R.id.fragment_container, 0, circleMain, message, mine)
        }else{
            fragments = listOf(findFragment(CircleMainFragment::class.java),findFragment(
                CircleMainFragment::class.java))
        }
        val tabLayout = binding.tabLayout
        tabLayout.setIconMargin(0f)
        tabLayout.setIndicatorHeight(0f)
        val tabData = arrayListOf(
            tabEntity("圈子", R.drawable.tab_selected, R.drawable.tab_unselected),
            tabEntity("消息", R.drawable.tab_selected, R.drawable.tab_unselected),
            tabEntity("我的", R.drawable.tab_selected, R.drawable.tab_unselected)
        )
        tabLayout.setTabData(tabData)
        // A tap on position 2, for example, picks fragments[2], the mine fragment, which
        // showHideFragment shows while hiding the one currently shown.
        tabLayout.attachTabListener { position ->
            showHideFragment(fragments[position])
        }
    }
}
