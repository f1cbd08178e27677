/*
 * Shows the stored circle user's profile as rows of a menu and sends each row's tap to an editor:
 * gallery pickers behind a permission request for avatar and background, a date picker, a gender
 * list, and child screens for nickname, introduction and address. Each edit result goes to the
 * presenter from createPresenter, through a separate presenter method for each field. The rows are
 * always redrawn from CircleUserStore by refreshUserInfo. That happens after setup, on every
 * resume, and when onUserBlock delivers a user, which it first saves to the store.
 */
package com.veldator.design.circle.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.presenter.UserEditPresenter
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import app.base.ui.BaseActivity
import app.circle.callback.CircleEventListener
import app.circle.callback.CircleUserActionListener
import app.binding2.BaseMenuPageBinding
import app.dialog2.BottomListDialog
import app.permission.PermissionUtils2
import com.veldator.design.R
import i8.CircleUserStore
import e8.ActivityResult as ActivityResultData
import app.picker.AspectCropEngine
import app.picker.ImageResultCallback
import app.picker.ImageEngine as SelectorImageEngine
import java.util.Calendar
import java.util.Date

class PersonalInfoDetailsActivity : BaseActivity<CircleEventListener>(), CircleUserActionListener {

    override fun createPresenter(): CircleEventListener = UserEditPresenter(this)

    /**
     * The layout is inflated and set as the content view on first access, so the first read of
     * binding decides when the screen is built; onCreate makes that read right after
     * super.onCreate.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<BaseMenuPageBinding>(this, R.layout.activity_personal_info_details)
    }

    fun initViews() {
        binding.run {

            /* Bg */
            menuItemThree.setOnClickListener {
                requestBgPermission()
            }

            /* Avatar */
            menuItemTwo.setOnClickListener {
                requestAvatarPermission()
            }

            /* Name */
            menuItemNine.setOnClickListener {
                editNickName()
            }

            /* introduce */
            menuItemSeven.setOnClickListener {
                editIntroduction()
            }

            /* Gender */
            menuItemSix.setOnClickListener {
                showGenderPicker()
            }

            /* Birth */
            menuItemFour.setOnClickListener {
                showBirthDatePicker()
            }

            /* Address */
            menuItemOne.setOnClickListener {
                editAddress()
            }

            /* Company info */
            menuItemFive.setOnClickListener {
                // Company info is opened by an ARouter path instead of an intent, so the target
                // screen is resolved by route at runtime.
                ARouter.getInstance().build("/main/companyInfo").navigation()
            }

            /* My label */
            menuItemEight.setOnClickListener {
                navigateTo(PersonalLabelActivity::class.java, null)
            }

            // Fills the rows once, after all listeners are attached; onResume fills them again
            // later.
            refreshUserInfo()
        }
    }

    fun requestBgPermission() {
        // On refusal the gallery is never opened; only a message dialog saying the album read
        // permission was denied is shown.
        PermissionUtils2.request(this) { granted: Boolean, permission: String ->
            if (granted) {
                pickBackground()
            } else showMessageDialog("申请读取相册权限被拒绝。", false)
        }
    }

    fun requestAvatarPermission() {
        PermissionUtils2.request(this) { granted: Boolean, permission: String ->
            if (granted) {
                pickAvatar()
            } else showMessageDialog("申请读取相册权限被拒绝。", false)
        }
    }


    fun pickAvatar() {
        // Single-image selection with a square 1:1 crop, whose path reaches presenter.onEventTag;
        // pickBackground is the same chain with a 5:3 crop and onEventOpen.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(SelectorImageEngine(R.drawable.placeholder))
            .setSelectionMode(1)
            .setCropEngine(AspectCropEngine(1f, 1f))
            .forResult(ImageResultCallback { result: ArrayList<LocalMedia> ->
                if (result.isNullOrEmpty()) return@ImageResultCallback
                // Prefer the cropped file, fall back to the original one
                presenter.onEventTag(if (TextUtils.isEmpty(result[0].cutPath)) result[0].realPath else result[0].cutPath)
            })
    }

    fun pickBackground() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(SelectorImageEngine(R.drawable.placeholder))
            .setSelectionMode(1)
            .setCropEngine(AspectCropEngine(5f, 3f))
            .forResult(ImageResultCallback { result: ArrayList<LocalMedia> ->
                if (result.isNullOrEmpty()) return@ImageResultCallback
                // Prefer the cropped file, fall back to the original one
                presenter.onEventOpen(if (TextUtils.isEmpty(result[0].cutPath)) result[0].realPath else result[0].cutPath)
            })
    }

    fun editAddress() {
        // Request code 3 routes the returned value to the address branch of onActivityResult.
        launchForResult(Intent(this, PersonalEditAddressActivity::class.java), 3)
    }

    fun showBirthDatePicker() {
        val listener =
            DatePickerDialog.OnDateSetListener { _: DatePickerDialog, selectedYear: Int, monthOfYear: Int, dayOfMonth: Int ->
                val selectedCal = Calendar.getInstance()
                // The calendar starts from the current moment, so the time of day stays as now and
                // only year, month and day are replaced; monthOfYear goes straight into
                // Calendar.MONTH, which counts from zero, so May arrives as 4.
                selectedCal.set(Calendar.YEAR, selectedYear)
                selectedCal.set(Calendar.MONTH, monthOfYear)
                selectedCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                presenter.onDateSelected(selectedCal.time)
            }
        val cal = Calendar.getInstance()
        // Preselects the stored birth date, or today when there is no stored user or no birth
        // date.
        cal.time = CircleUserStore.get()?.birthDate ?: Date()
        DatePickerDialog.newInstance(listener, cal).show(supportFragmentManager, "")
    }

    fun showGenderPicker() {

        // List positions double as gender values: 0 for 男 and 1 for 女, which matches
        // refreshUserInfo, where only gender 1 shows 女.
        BottomListDialog(this)
            .setItemsArray(arrayOf("男", "女"))
            .setItemClickListener { position: Int, item -> presenter.onPageSelected(position) }
            .show()
    }

    fun editIntroduction() {
        // Opens the editor in mode 1 with the current introduction (empty when unset) under
        // request code 2; editNickName differs only in mode 0, the nickname and code 1.
        launchForResult(Intent(this, PersonalEditActivity::class.java)
            .putExtra("editMode", 1)
            .putExtra("information", CircleUserStore.get()?.introduction ?: ""), 2)
    }

    fun editNickName() {
        launchForResult(Intent(this, PersonalEditActivity::class.java)
            .putExtra("editMode", 0)
            .putExtra("information", CircleUserStore.get()?.nick_name ?: ""), 1)
    }

    fun refreshUserInfo() {
        // With no stored user nothing is redrawn, and the rows keep whatever they showed before.
        CircleUserStore.get()?.apply {
            // Null image URLs are passed to Glide as empty strings.
            Glide.with(this@PersonalInfoDetailsActivity).load(bg_image ?: "").into(binding.menuItemThree.infoImageView)
            Glide.with(this@PersonalInfoDetailsActivity).load(avatar ?: "").dontAnimate().into(binding.menuItemTwo.infoImageView)
            binding.menuItemNine.setInfoText(this.nick_name ?: "未设置")
            binding.menuItemSeven.setInfoText(this.introduction ?: "未设置")
            binding.menuItemSix.setInfoText(if (this.gender == 1) "女" else "男")
            binding.menuItemFour.setInfoText(this.birthStr)
            binding.menuItemOne.setInfoText(this.address)
            binding.menuItemEight.setInfoText(this.label ?: "")
            binding.menuItemEight.infoTextView.apply {
                // An empty label gets no background, so no blank chip is drawn; any label text
                // gets the label drawable, and the text is white either way.
                if (binding.menuItemEight.infoTextView.text.toString().isEmpty())
                    this.setBackgroundResource(0)
                else this.setBackgroundResource(R.drawable.empty_label_background)
                this.setTextColor(Color.WHITE)
            }
        }
    }

    override fun onUserBlock(user: CircleUser?) {
        // A null user leaves the store unchanged, but the rows are still redrawn from what it
        // holds.
        user?.apply { CircleUserStore.save(this) }
        refreshUserInfo()
    }

    // Request codes: 1 nickname, 2 introduction, 3 address
    override fun onActivityResult(result: ActivityResultData?) {
        // Only RESULT_OK results are applied; each request code sends the returned information
        // extra, or an empty string when it is missing, to its own presenter method.
        result ?: return
        when (result.requestCode) {
            1 -> if (result.resultCode == RESULT_OK) {
                presenter.onEventShare(result.data?.getStringExtra("information") ?: "")
            }
            2 -> {
                if (result.resultCode == RESULT_OK) {
                    presenter.onEventDelete(result.data?.getStringExtra("information") ?: "")
                }
            }
            3 -> {
                if (result.resultCode == RESULT_OK) {
                    val info = result.data?.getStringExtra("information") ?: ""
                    // The address comes back as one comma-joined string: "A,B" gives
                    // onEventUpdate("A", "B"), "A,B,C" drops C, and a value without a comma is
                    // ignored.
                    if (info.contains(",")) presenter.onEventUpdate(
                        info.split(",")[0],
                        info.split(",")[1]
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access to binding inflates the layout; initViews must come after it so the
        // rows exist before listeners are set.
        binding.lifecycleOwner = this
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Redraws after returning from the edit and label screens, for example when
        // PersonalLabelActivity has saved a new label to CircleUserStore.
        refreshUserInfo()
    }

    companion object
}
