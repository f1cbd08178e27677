/*
 * Pages through the effect drawings of an order's windows, one EffectPictureFragment per window in
 * a ViewPager2. The window list arrives as a sticky EventBus message, which is removed once read.
 * openPdfPreview posts the list again before opening the PDF screen. Each page change goes through
 * selectPage to showWindow, which updates the title counter and the info panel for that window. A
 * remark typed in the dialog is kept only in the remark field.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.veldator.design.R;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.Window;

import app.base.ui.BaseActivity;
import app.blanking.SamplePdfPresenter;
import app.databinding.TabPagerBinding4;
import app.dialog2.DialogBuilder;
import app.format.MiscUtils;
import app.fragment.EffectPictureFragment;
import org.greenrobot.eventbus.EventBus;
import mcrj.view.SamplePageView;
import mcrj.view.StatusView;
import app.cache.AppCache;

import java.util.List;

public class EffectDrawingActivity extends BaseActivity<SamplePageView> implements StatusView {

    public TabPagerBinding4 binding;
    public List<Window> windows;
    public Order order;
    public String remark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_effect_drawing);
        binding.setLifecycleOwner(this);

        Intent intent = getIntent();
        // Both the order extra and the sticky window list are required; if either is missing, the
        // screen closes.
        if (!intent.hasExtra("order")) {
            finish();
            return;
        }

        order = (Order) intent.getSerializableExtra("order");
        // The window list is handed over as a sticky event
        EventBusMessage message = EventBus.getDefault().getStickyEvent(EventBusMessage.class);
        if (message == null || message.getMsgType() != EventMsgType.WINDOW_LIST) {
            finish();
            return;
        }

        windows = (List<Window>) message.getList();
        // Removing the consumed event keeps a later screen from picking up this list by accident.
        EventBus.getDefault().removeStickyEvent(message);
        showWindowInfo(windows.get(0));
        binding.viewpager.setAdapter(new WindowPagerAdapter(this, windows));
        binding.viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                selectPage(EffectDrawingActivity.this, position);
            }
        });

        binding.topBar.addIconButton(R.mipmap.ic_edit)
                .setOnClickListener(v -> onRemarkClick(v));
        binding.topBar.addIconButton(R.mipmap.ic_pdf)
                .setOnClickListener(v -> onPdfClick(v));
        // Sets the title counter for the first page; for example, with 3 windows it reads
        // "效果图(1/3)".
        showWindow(0);
    }

    @Override
    public SamplePageView createPresenter() {
        return new SamplePdfPresenter(this);
    }

    /**
     * Status updates from the presenter are not shown on this screen.
     */
    @Override
    public void setStatusVisible(boolean visible) {
    }

    @Override
    public void showStatus(boolean visible, String message) {
    }

    private void onRemarkClick(View view) {
        showRemarkDialog();
    }

    private void onPdfClick(View view) {
        openPdfPreview();
    }

    /**
     * The dialog edits a fresh EditText seeded with the current remark. Only a positive result
     * copies its text back.
     */
    public final void showRemarkDialog() {
        EditText editText = new EditText(this);
        editText.setBackground(null);
        editText.setText(remark);
        new DialogBuilder(this)
                .setTitle("添加备注")
                .setCustomView(editText)
                .setCanceledOnTouchOutside(false)
                .setDismissListener(() -> showKeyboardDelayed())
                .setOnResultListener((result, texts) -> saveRemark(editText, result, texts))
                .show2();
        KeyboardUtils.showSoftInput(editText);
    }

    /**
     * Posting to the main looper runs showKeyboard after the dismissal finishes. showKeyboard
     * hides the soft keyboard that was opened for the remark editor.
     */
    private void showKeyboardDelayed() {
        new Handler().post(this::showKeyboard);
    }

    private void showKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    private void saveRemark(EditText editText, boolean result, String[] texts) {
        if (result) {
            remark = editText.getText().toString();
        }
    }

    /**
     * The sticky message was removed in onCreate, so it is posted again here for the preview
     * screen to read.
     */
    public final void openPdfPreview() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", order);
        EventBusMessage eventBusMessage = new EventBusMessage(EventMsgType.WINDOW_LIST);
        eventBusMessage.setList(windows);
        EventBus.getDefault().postSticky(eventBusMessage);
        navigateTo(PdfPreviewEffectActivity.class, bundle);
    }

    public static void selectPage(EffectDrawingActivity activity, int position) {
        activity.showWindow(position);
    }

    /**
     * The position is 0-based, so the title adds 1; page index 2 of 5 shows "(3/5)".
     */
    public final void showWindow(int position) {
        binding.topBar.setTitle("效果图(" + (position + 1) + "/" + windows.size() + ")");
        showWindowInfo(windows.get(position));
    }

    @SuppressLint("SetTextI18n")
    public final void showWindowInfo(Window window) {
        String glassColorName = AppCache.getGlassColorName(window.GlassColor);
        binding.tvTab5.setText(window.Name);
        binding.tvTab2.setText(window.Count + "樘");
        // The area shown is for all pieces together. For example, Area 1.5 with Count 2 gives 3.0
        // before formatting with scale 3.
        binding.tvTab1.setText("面积：" + MiscUtils.formatFloatScale((float) window.Area * window.Count, 3) + "㎡");
        // The color label is taken from the first frame of the window only.
        binding.tvTab3.setText("颜色：" + window.Frames.get(0).MFrameColor.ColorName);
        binding.tvTab7.setText("备注：" + window.Remark);
        binding.tvTab6.setText("配件：");
        binding.tvTab4.setText("玻璃：" + glassColorName + " " + window.GlassTypeName);
        binding.tvTab8.setText("系列：" + window.FactoryName + "-" + window.SeriesFullName);
    }

    /**
     * The container's visibility doubles as the toggle state. Hiding enters full screen and slides
     * both bars out; showing reverses this with the slide-in animations.
     */
    public void toggleControls() {
        boolean visible = binding.container.getVisibility() != View.GONE;
        if (visible) {
            ScreenUtils.setFullScreen(this);
            binding.container.setVisibility(View.GONE);
            binding.container.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_out));
            binding.topBar.setVisibility(View.GONE);
            binding.topBar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_top_out));
        } else {
            ScreenUtils.setNonFullScreen(this);
            binding.container.setVisibility(View.VISIBLE);
            binding.container.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
            binding.topBar.setVisibility(View.VISIBLE);
            binding.topBar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_top_in));
        }
    }

    /**
     * Creates one page per window, using the same list object the activity holds, so the page
     * count always equals windows.size().
     */
    public static class WindowPagerAdapter extends FragmentStateAdapter {
        public final List<Window> windows;

        public WindowPagerAdapter(FragmentActivity fragmentActivity, List<Window> windows) {
            super(fragmentActivity);
            this.windows = windows;
        }

        @Override
        public Fragment createFragment(int position) {
            return new EffectPictureFragment(windows.get(position));
        }

        @Override
        public int getItemCount() {
            return windows.size();
        }
    }
}
