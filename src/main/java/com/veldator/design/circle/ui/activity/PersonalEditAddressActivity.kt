/*
 * Lets the user pick a region from a two-level list or use the device location, and returns it as
 * a comma-joined "parent,child" string. The top-level areas come from the areaData.json asset,
 * parsed once on first use; clicking one fills the second list with its children. Location
 * permission is checked on create. The location callback labels the title and stores the result
 * for the current-location button. Three exits set RESULT_OK: confirm returns the two selected
 * labels, current location returns province and city, and clear returns just a comma.
 */
package com.veldator.design.circle.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.ui.BasePresenter
import app.base.ui.BaseActivity
import app.base.ui.BaseView
import app.binding2.AbstractListBinding
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.Gson
import com.veldator.design.circle.dto.AreaBean
import com.veldator.design.circle.utils.AMapHandler
import com.veldator.design.R
class PersonalEditAddressActivity : BaseActivity<BasePresenter<BaseView>>() {
    companion object {
        const val EXTRA_INFORMATION = "information"
        const val RESULT_INFORMATION = "information"
    }

    private val binding by lazy {
        DataBindingUtil.setContentView<AbstractListBinding>(
            this,
            R.layout.activity_personal_edit_address
        )
    }

    private var information = ""
    private var location: AMapLocation? = null

    /**
     * Parsed on first access, when initViews builds the top-level adapter; AreaListTypeToken gives
     * Gson the List<AreaBean> type.
     */
    private val areaData: List<AreaBean> by lazy {
        Gson().fromJson(ResourceUtils.readAssets2String("areaData.json"), AreaListTypeToken().type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setLifecycleOwner(this)
        information = intent.getStringExtra(EXTRA_INFORMATION) ?: ""
        initViews()
        checkLocationPermission()
    }

    override fun onDestroy() {
        // Releases the location handler instance when the screen is destroyed.
        AMapHandler.getInstance().release()
        super.onDestroy()
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    private fun onConfirmClick(view: View) {
        returnSelectedArea()
    }

    private fun onCurrentLocationClick(view: View) {
        returnCurrentLocation()
    }

    private fun onClearAreaClick(view: View) {
        returnEmptyArea()
    }

    //检查定位权限
    private fun checkLocationPermission() {
        // If permission is already granted, locating starts at once; otherwise the request result
        // decides, and a refusal only writes a notice into the title.
        if (AMapHandler.hasLocationPermission()) {
            startLocating()
        } else {
            AMapHandler.requestLocationPermission { granted: Boolean ->
                if (granted) {
                    startLocating()
                } else {
                    binding.tvTitle.text = "未授予获取地理位置权限。"
                }
            }
        }
    }

    private fun startLocating() {
        requestLocation()
    }

    // 获取地理位置信息。
    @SuppressLint("SetTextI18n")
    private fun requestLocation() {
        // errorCode 0 shows province and city in the title, and any other code is shown in the
        // title instead. The location is stored in every case, including null, so
        // returnCurrentLocation acts only once a non-null value exists.
        AMapHandler.getInstance()
            .requestLocation { aMapLocation ->
                if (aMapLocation != null) {
                    if (aMapLocation.errorCode == 0) {
                        binding.tvTitle.text =
                            aMapLocation.province + " " + aMapLocation.city
                    } else {
                        binding.tvTitle.text = "定位失败=" + aMapLocation.errorCode
                    }
                }
                setLocation(aMapLocation)
            }
    }

    private fun setLocation(location: AMapLocation?) {
        this.location = location
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {

        binding.titleBar.setRightIcon(R.drawable.confirm).apply { contentDescription = getString(R.string.circle_profile_confirm) }.setOnClickListener { onConfirmClick(it) }
        binding.btnRight.setOnClickListener { onCurrentLocationClick(it) }
        binding.btnLeft.setOnClickListener { onClearAreaClick(it) }

        // The top-level list goes in rvSecond with position 0 selected; clicking an entry rebuilds
        // rvFirst with that area's children.
        binding.rvSecond.adapter = LocationAdapter(areaData).apply {
            setOnItemClickListener { item: AreaBean, position: Int ->
                bindSubAreas(binding, item, position)
            }
            selectPosition(0)
        }
    }

    private fun bindSubAreas(binding: AbstractListBinding, item: AreaBean, position: Int) {
        // Each parent click replaces the child adapter with a new one selecting position 0, so the
        // previous child choice is dropped.
        binding.rvFirst.adapter = LocationAdapter(item.children).apply {
            setOnItemClickListener { item2: AreaBean, position2: Int ->
                onAreaSelected(
                    item2,
                    position2
                )
            }
            selectPosition(0)
        }
    }

    private fun onAreaSelected(item2: AreaBean, position2: Int) {

    }

    private fun returnSelectedArea() {
        // rvSecond holds the parent and rvFirst the child, so labels "X" and "Y" return "X,Y". If
        // either list has no selected item, the screen stays open.
        val adapter2 = binding.rvSecond.adapter as LocationAdapter
        val item2 = adapter2.getSelectedItem()
        val adapter1 = binding.rvFirst.adapter as LocationAdapter
        val item1 = adapter1.getSelectedItem()

        if (item2 != null && item1 != null) {
            val ret = Intent().putExtra(RESULT_INFORMATION, item2.label + "," + item1.label)
            setResult(RESULT_OK, ret)
            finish()
        }
    }

    //返回空值，用于清除地址信息。
    private fun returnEmptyArea() {
        // Both halves are empty, which matches the "parent,child" shape the other exits return.
        val ret = Intent().putExtra(RESULT_INFORMATION, ",")
        setResult(RESULT_OK, ret)
        finish()
    }

    private fun returnCurrentLocation() {
        // Does nothing until the location callback has stored a value; province and city are
        // joined the same way as a list selection.
        if (location != null) {
            val ret = Intent().putExtra(
                RESULT_INFORMATION,
                location!!.province + "," + location!!.city
            )
            setResult(RESULT_OK, ret)
            finish()
        }
    }
}
