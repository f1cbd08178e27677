/*
 * Edits the first SystemSet of the session user: a corner splicing count (2 or 1), an area mode (0
 * or 1) and a minimum area. It is reachable through the ARouter path "/main/systemSettings".
 * onCreate fills the radios and the text field from the first stored setting, if there is one. The
 * confirm button writes the controls back into that setting. When no setting exists, it creates
 * one, stores it in the session and sends it with updateSystemSet. Otherwise the existing setting
 * is sent with showSystemSet.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.veldator.design.R;
import com.veldator.design.base.dto.User;

import java.util.List;

import app.base.ui.BaseActivity;
import app.databinding.EditRadioBinding;
import mcrj.view.SystemSetView;
import mcrj.view.ViewDataListView;
import app.format.MiscUtils;
import app.blanking.SystemSettingsPresenter;
import app.session.UserSession;
import io.reactivex.rxjava3.core.Observable;

@Route(path = "/main/systemSettings")
public class SystemSettingsActivity extends BaseActivity<SystemSetView> implements ViewDataListView {

    public EditRadioBinding binding;

    /**
     * Required by ViewDataListView; nothing on this screen needs refreshing.
     */
    @Override
    public void refreshList() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_system_settings);
        binding.setLifecycleOwner(this);
        binding.titleBar.addMenuButton(R.mipmap.ic_confirm).setOnClickListener(this::onConfirmClicked);
        List<User.SystemSet> systemSets = UserSession.current().getSystemSets();
        if (systemSets != null && systemSets.size() > 0) {
            User.SystemSet systemSet = systemSets.get(0);
            // 2 checks the double radio. Any other count, including 0, checks the single radio.
            if (systemSet.SplicingCnt == 2) {
                binding.connerDoubleRadio.setChecked(true);
            } else {
                binding.connerSingleRadio.setChecked(true);
            }
            // 0 checks the real-area radio, and any other value checks the max radio.
            // saveSystemSet writes back 0 or 1.
            if (systemSet.YXArea == 0) {
                binding.oddRealRadio.setChecked(true);
            } else {
                binding.oddMaxRadio.setChecked(true);
            }
            // MiscUtils.formatFloat turns the stored float into the field's text.
            binding.editText.setText(MiscUtils.formatFloat(systemSet.MinArea));
        }
    }

    @Override
    public SystemSetView createPresenter() {
        return new SystemSettingsPresenter(this);
    }

    private void onConfirmClicked(View v) {
        saveSystemSet();
    }

    public final void saveSystemSet() {
        User.SystemSet setting;
        boolean isBindRadio;
        List<User.SystemSet> systemSets = UserSession.current().getSystemSets();
        // isBindRadio records whether the setting is new, which chooses the presenter call at the
        // end.
        if (systemSets != null && systemSets.size() > 0) {
            setting = systemSets.get(0);
            isBindRadio = false;
        } else {
            setting = new User.SystemSet();
            // The new setting is wrapped in a one-item list and put into the session, so the next
            // visit to this screen loads it.
            systemSets = Observable.just(setting).toList().blockingGet();
            UserSession.current().setSystemSets(systemSets);
            // A new setting is tagged with the session user's id before it is sent.
            setting.UserId = UserSession.current().getUserId();
            isBindRadio = true;
        }
        // The double radio gives 2 and anything else gives 1, the inverse of the mapping in
        // onCreate.
        setting.SplicingCnt = binding.connerDoubleRadio.isChecked() ? 2 : 1;
        setting.YXArea = binding.oddRealRadio.isChecked() ? 0 : 1;
        // An empty field stores 0, and "1.5" stores 1.5f. Text that is not a number, such as ".",
        // also stores 0.
        try {
            setting.MinArea = Float.parseFloat(TextUtils.isEmpty(binding.editText.getText().toString()) ? "0" : binding.editText.getText().toString());
        } catch (NumberFormatException e) {
            setting.MinArea = 0;
        }
        // A newly created setting goes to updateSystemSet, and an existing one goes to
        // showSystemSet.
        if (isBindRadio) {
            presenter.updateSystemSet(setting);
        } else {
            presenter.showSystemSet(setting);
        }
        // Closes the soft keyboard that the minimum-area field may have opened.
        KeyboardUtils.hideSoftInput(this);
    }
}
