/*
 * Report form for a post, comment, chat message or user, chosen by exposeType. The target comes
 * from intent extras; initView then picks a title and reason list. The final "other" reason shows
 * a proof area with a description field and up to four images picked through PictureSelector.
 * submitReport builds an Expose and hands it to ExposePresenter via onExposeChanged, and success
 * comes back through onRetry, which shows a toast and closes the screen. If any of the three
 * extras is missing the activity finishes at once, leaving targetId, targetUserId and typesArray
 * unset.
 */
package com.veldator.design.circle.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseActivity
import app.binding2.ExposeBinding
import app.circle.callback.CircleRetryListener
import app.circle.callback.ExposeListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.veldator.design.base.ui.activity.PhotoViewActivity
import com.veldator.design.circle.dto.Expose
import com.veldator.design.circle.presenter.ExposePresenter
import com.veldator.design.circle.ui.adapter.SelectableTextAdapter
import app.picker.ImageEngine
import app.picker.ImageResultCallback
import com.veldator.design.R
import i8.CircleUserStore
import app.permission.PermissionUtils2

class ExposeActivity: BaseActivity<ExposeListener>(), CircleRetryListener {
    private val binding by lazy {
        DataBindingUtil.setContentView<ExposeBinding>(this, R.layout.activity_expose)
    }
    /**
     * 2 selects the user reason list; 1, 3 and any other value use the shared list with different
     * titles.
     */
    private var exposeType = 0
    private lateinit var targetId: String
    private lateinit var targetUserId: String
    private lateinit var typesArray: List<String>
    override fun createPresenter(): ExposeListener {
        return ExposePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setLifecycleOwner(this)
        // All three extras are required. The target's user id is read from the extra keyed
        // "PersonalInfoActivity", and missing string values become "".
        if (intent.hasExtra("exposeType") && intent.hasExtra("exposeId") && intent.hasExtra("PersonalInfoActivity")){
            exposeType = intent.getIntExtra("exposeType",0)
            targetId = intent.getStringExtra("exposeId")?: ""
            targetUserId = intent.getStringExtra("PersonalInfoActivity")?: ""
            initView()
        }else{
            finish()
        }
    }

    override fun onRetry() {
        showToast2("举报成功！")
        finish()
    }
    private fun requestPermission(){
        // Granted access opens the picker; refusal shows a message dialog instead.
        PermissionUtils2.requestAlbumPermission(this){ granted, _ ->
            if (granted){
                openGallery2()
            }else{
                showMessageDialog("申请读取相册权限被拒绝。", false)
            }
        }
    }

    private fun openGallery2(){
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setSelectedData((binding.imageList.adapter as MediaAdapter).data)
            .setImageEngine(ImageEngine(R.drawable.image_placeholder))
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(4)
            .forResult(ImageResultCallback {
                onImagesSelected(it)
            })
    }

    private fun onImagesSelected(result:ArrayList<LocalMedia>){
        // An empty result leaves the current images untouched, since setData would otherwise clear
        // them.
        if(result.size > 0){
            showImages(result)
        }
    }

    private fun showImages(list: ArrayList<LocalMedia>){
        (binding.imageList.adapter as MediaAdapter).setData(list)
    }

    private fun submitReport() {
        val index = (binding.reasonList.adapter as SelectableTextAdapter).getSelectedPosition()
        // The "other" reason requires a written description
        if ((exposeType!=2 && index ==8)  || (exposeType ==2 && index==5 )) {
            if (binding.contentInput.text.toString().isEmpty()) {
                showToast2("请填写违规描述，再进行提交。")
                return
            }
        }
        val expose = Expose()
        expose.type = exposeType
        expose.target_id = targetId
        expose.target_user = targetUserId
        // The report title is the reason text at the selected position.
        expose.title = typesArray[index]
        expose.user_id= CircleUserStore.getCurrentUser()?.user_id
        // Description and proofs are sent only for that last reason; any other reason sends
        // neither.
        if ((exposeType!=2 && index ==8)  || (exposeType ==2 && index==5 )) {
            expose.content = binding.contentInput.text.toString()
            // Image paths are joined with commas, e.g. "a.jpg" and "b.jpg" become "a.jpg,b.jpg".
            // The size check is needed because reduce throws on an empty list; no images gives "".
            val strPaths = (binding.imageList.adapter as MediaAdapter).data.run {
                if (size>0)
                    map { it.realPath }.reduce { acc,s->"$acc,$s" }
                else
                    ""
            }
            expose.proofs = strPaths
        }
        presenter.onExposeChanged(expose)
    }

    @SuppressLint("SetTextI18n")
    private fun initView(){
        // typesArray must be assigned here, before SelectableTextAdapter is built from it below.
        when(exposeType){
            1->{
                binding.titleBar.setTitle("评论举报")
                typesArray = reportReasons
            }
            2->{
                binding.titleBar.setTitle("用户举报")
                typesArray = userReportReasons
            }
            3->{
                binding.titleBar.setTitle("聊天举报")
                typesArray = reportReasons
            }
            else->{
                binding.titleBar.setTitle("帖子举报")
                typesArray = reportReasons
            }
        }
        with(binding){
            reasonList.itemAnimator = null
            imageList.adapter = MediaAdapter(null).also{
                it.setOnAddClickListener {
                    requestPermission()
                }
                it.setOnImageClickListener {
                    startActivity(
                        Intent(
                            this@ExposeActivity,
                            PhotoViewActivity::class.java).putExtra(
                                "photo_path",it.realPath)
                    )
                }
            }
            submitButton.setOnClickListener {  submitReport() }
            // Selecting the last reason shows the proof area; other reasons hide it with
            // INVISIBLE, which keeps its space in the layout.
            reasonList.adapter = SelectableTextAdapter(typesArray).also {
                it.setOnTagSelectListener { index->
                    if (exposeType!=2 && index==8)
                        proofLayout.visibility = View.VISIBLE
                    else if (exposeType==2 && index==5)
                        proofLayout.visibility = View.VISIBLE
                    else
                        proofLayout.visibility = View.INVISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * The submit and selection checks depend on position, so "other" must stay last in both
         * lists.
         */
        private val reportReasons = listOf("违反法律","发布欺诈信息","人身攻击","侵权","发布仿冒品信息","发布低俗色情信息","侵犯未成年人权益","恶意灌水","其他违规") //post & comment & chat
        private val userReportReasons = listOf("违反法律","辱骂/诽谤/中伤","侵权","低俗色情","侵犯未成年人","其他违规") //user
    }
}
