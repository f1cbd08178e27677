package com.veldator.design.circle.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.veldator.design.circle.dto.PostCategory
import com.veldator.design.circle.presenter.CircleInfoPresenter
import com.veldator.design.circle.ui.activity.PersonalAuthActivity
import com.veldator.design.circle.ui.activity.PostActivity
import e8.ActivityResult
import app.format.MiscUtils
import com.veldator.design.R
import i8.CircleCache
import i8.CircleUserStore
import app.binding2.TabPagerBinding
import app.circle.callback.CategoryListener
import app.circle.callback.LoadStateListener
import app.base.ui.BaseFragment
import io.reactivex.rxjava3.core.Observable

@Route(path = "/circle/mainFragment")
class CircleMainFragment : BaseFragment<LoadStateListener>(), CategoryListener {

    companion object

    private lateinit var binding: TabPagerBinding
    private var categories: List<PostCategory>? = null
    private lateinit var fragments: List<CirclePostFragment>

    private class CategoryPagerAdapter(
        private val titles: List<String>,
        private val mainFragment: CircleMainFragment,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment = mainFragment.fragments[position]
        override fun getCount(): Int = titles.size
    }

    override fun createPresenter(): LoadStateListener = CircleInfoPresenter(this)

    override fun onCategoriesLoaded(categories: List<PostCategory>?) {
        if (categories?.size == 1) {
            binding.tabLayout.visibility = View.INVISIBLE
        }
        setupCategories(categories)
    }

    private fun createCategoryFragment(category: PostCategory): CirclePostFragment {
        return CirclePostFragment(category)
    }

    private fun setupCategories(categories: List<PostCategory>?) {
        binding.actionButton.setOnClickListener { onPostClick(it) }
        
        if (categories != null) {
            val titles = Observable.fromIterable(categories)
                .map { categoryTitle(it) }
                .toList()
                .blockingGet() as List<String>
            fragments = Observable.fromIterable(categories)
                .map { createCategoryFragment(it) }
                .toList()
                .blockingGet() as List<CirclePostFragment>
            
            binding.viewPager.adapter = CategoryPagerAdapter(titles, this@CircleMainFragment, childFragmentManager)
            binding.tabLayout.setViewPager(binding.viewPager, titles.toTypedArray())
        }
        
        this.categories = categories
    }

    private fun categoryTitle(category: PostCategory): String = category.title

    private fun onPostClick(view: View?) {
        val user = CircleUserStore.getUser()
        if (user != null) {
            if (user.isAuthed()) {
                launchForResult(Intent(requireContext(), PostActivity::class.java), 0)
            } else {
                showInputDialog("您还未实名认证，请前往实名认证。") { text -> onAuthConfirm(text) }
            }
        }
    }

    private fun onAuthConfirm(s: String) {
        startActivity(Intent(requireContext(), PersonalAuthActivity::class.java))
    }

    override fun onReload() {
        if (categories.isNullOrEmpty()) {
            presenter.onLoadStart()
        }
        super.onReload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_main, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)

        val params = binding.contentLayout.layoutParams as LinearLayout.LayoutParams
        params.topMargin = MiscUtils.getStatusBarHeight(requireContext())

        setupCategories(null)
        CircleCache.refresh()
        presenter.onLoadEnd()

        return binding.root
    }

    override fun onActivityResult(result: ActivityResult?) {
        if (result != null && result.requestCode == 0 && result.resultCode == -1 && ::fragments.isInitialized) {
            // Pages not shown yet have no presenter; they load when first shown.
            for (fragment in fragments) {
                if (fragment.isAdded) fragment.loadPage()
            }
        }
    }
}
