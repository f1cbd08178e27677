/*
 * Lists medals as grouped labels in a three-column grid and lets the user open, add and select
 * them through the presenter from createPresenter. Presenter callbacks drive the screen. showList
 * fills the adapter with groups built by onMedalsLoaded, and onMedalOpen loads an image into the
 * header. onMedalSelected marks the medal in the adapter and writes its name into the stored
 * user's label. The add icon and a confirmed medal dialog both send a Medal to onMedalGranted.
 */
package com.veldator.design.circle.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.BarUtils
import com.veldator.design.circle.dto.Medal
import com.veldator.design.circle.presenter.MedalPresenter
import com.veldator.design.circle.ui.adapter.MedalAdapter
import app.base.ui.BaseActivity
import app.circle.callback.MedalActionListener
import app.circle.callback.MedalListener
import app.binding2.BaseScrollPageBinding
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup as GroupSpanSizeLookup
import app.media.ui.MedalDialog
import io.reactivex.rxjava3.core.Observable as Stream
import com.veldator.design.R
import i8.CircleUserStore

@Route(path = "/circle/labelActivity")
class PersonalLabelActivity : BaseActivity<MedalListener>(), MedalActionListener {

    override fun createPresenter(): MedalListener = MedalPresenter(this)

    val binding by lazy {
        DataBindingUtil.setContentView<BaseScrollPageBinding>(this, R.layout.activity_personal_label)
    }

    fun initViews() {
        binding.run {

            recyclerView.run {
                val medalAdapter = MedalAdapter().apply {
                    setOnMedalClickListener { showMedalDialog(it) }
                }
                layoutManager = GridLayoutManager(this@PersonalLabelActivity, 3).apply {
                    // The span lookup needs both the adapter and this layout manager, so the
                    // adapter is built first.
                    spanSizeLookup = GroupSpanSizeLookup(medalAdapter, this)
                }
                adapter = medalAdapter
            }

            titleBar.setRightIcon(R.drawable.add_icon).apply { contentDescription = getString(R.string.circle_profile_add) }.setOnClickListener { addCustomLabel() }
            // Fade the title bar in while the header scrolls out of view
            scrollView.setOnScrollChangeListener { v: View, sx: Int, sy: Int, oldSx: Int, oldSy: Int ->
                val threshold = dividerView.bottom - titleBar.height
                if (sy >= threshold) {
                    // Checking for an empty title sets the title and colour once per crossing, not
                    // on every scroll event past the threshold.
                    if (titleBar.title.isEmpty()) {
                        titleBar.title = "我的标签"
                        titleBar.setBackgroundColor(Color.argb(255, 255, 255, 255))
                    }
                } else {
                    titleBar.title = ""
                    titleBar.setBackgroundColor(Color.argb((sy * 255.0f / threshold).toInt(), 255, 255, 255))
                }
            }
        }
    }

    fun addCustomLabel() {
        // A new Medal carrying only an id from emptyUuid goes to the same presenter call as a
        // confirmed medal dialog.
        presenter.onMedalGranted(Medal().apply { id = emptyUuid() })
    }

    override fun onMedalOpen(path: String) {
        if (path.isNotEmpty()) Glide.with(this).load(path).into(binding.imageView)
    }

    /**
     * A null list is treated as empty, which adds no groups.
     */
    override fun showList(list: MutableList<Medal>?) = onMedalsLoaded(list ?: emptyList())

    fun onMedalsLoaded(data: List<Medal>) {
        // Group medals by category, each group sorted by its sort value
        val list = Stream.fromIterable(data)
            .toMultimap { medal -> if (medal.categoty.isNullOrEmpty()) "圈子标签" else medal.categoty!! }
            .toObservable()
            .flatMap { map -> Stream.fromIterable(map.values) }
            .map { collection ->
                Stream.fromIterable(collection).sorted { o1, o2 -> o1.sort.compareTo(o2.sort) }.toList().blockingGet()
            }
            .toList().blockingGet()
        (binding.recyclerView.adapter as MedalAdapter).addGroups(list)
    }

    override fun onMedalSelected(medal: Medal?) {
        // Null medals are ignored; otherwise the cast holds because initViews installs a
        // MedalAdapter.
        medal ?: return
        (binding.recyclerView.adapter as MedalAdapter).selectMedal(medal)
        // The stored user takes the new label, so the profile screens show it on their return.
        CircleUserStore.get()?.apply { label = medal.name; CircleUserStore.save(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is made transparent before the binding access inflates the layout;
        // initViews runs before execute3, so any presenter callback finds the adapter and image
        // view ready.
        BarUtils.transparentStatusBar(this)
        binding.lifecycleOwner = this
        initViews()
        presenter.execute3()
    }

    fun showMedalDialog(medal: Medal) {
        // Only a confirmed dialog grants the medal; the returned image paths are not used here.
        MedalDialog(this).setMedal(medal).setOnResultListener { isOk, imgPaths ->
            if (isOk) presenter.onMedalGranted(medal)
        }.show2()
    }
}
