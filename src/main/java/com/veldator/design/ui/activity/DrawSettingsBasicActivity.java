/*
 * Edits the first of the current user's system settings: the whole-net display choice, the AllWCor
 * switch and its count option. onCreate loads that setting into the radio buttons and the switch.
 * The confirm menu writes them back and hands the setting to the presenter, which calls
 * refreshList to close the screen with RESULT_OK.
 */
package com.veldator.design.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.base.dto.User;

import java.util.List;

import app.base.ui.BaseActivity;
import mcrj.view.SystemSetView;
import mcrj.view.ViewDataListView;
import app.databinding.RadioSwitchBinding;
import app.blanking.SystemSettingsPresenter;
import app.session.UserSession;

public class DrawSettingsBasicActivity extends BaseActivity<SystemSetView> implements ViewDataListView {
    public RadioSwitchBinding binding;

    private void onConfirmClick(View v) {
        saveSystemSet();
    }

    private void onWholeCorChecked(CompoundButton btn, boolean isChecked) {
        // Turning the switch off hides the count options.
        binding.radioGroup.setVisibility(isChecked? View.VISIBLE:View.GONE);
    }

    /**
     * 保存成功后，返回原界面
     */
    @Override
    public void refreshList() {
        // No data is returned; the caller gets only the OK code.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_draw_settings_basic);
        binding.setLifecycleOwner(this);
        binding.topBar.addMenu(R.mipmap.ic_confirm).setOnClickListener(this::onConfirmClick);
        // A user with no system settings closes the screen at once, because both loading and
        // saving read item 0.
        if(UserSession.getUser().getSystemSets().size()==0) {
            finish();
            return;
        }
        List<User.SystemSet> systemSets = UserSession.getUser().getSystemSets();
        User.SystemSet systemSet = systemSets.get(0);
        // radioButton2 stands for ShowWholeNet true and radioButton3 for false; saving reads only
        // radioButton2.
        if(systemSet.ShowWholeNet) binding.radioButton2.setChecked(true);
        else binding.radioButton3.setChecked(true);
        binding.swAvailable.setChecked(systemSet.AllWCor);
        binding.swAvailable.setOnCheckedChangeListener(this::onWholeCorChecked);
        // The count options are visible only when the stored switch state is on.
        binding.radioGroup.setVisibility(systemSet.AllWCor? View.VISIBLE:View.GONE);
        // AllWCorCnt 1 maps to radioButton4 and 2 to radioButton1. Any other value leaves both
        // unchecked.
        if(systemSet.AllWCorCnt==1) binding.radioButton4.setChecked(true);
        else if(systemSet.AllWCorCnt==2) binding.radioButton1.setChecked(true);
    }

    /**
     * 保存现在的这些设置
     */
    public final void saveSystemSet() {
        List<User.SystemSet> systemSets = UserSession.getUser().getSystemSets();
        // The session's own object is edited in place, so its fields change before the presenter
        // is called.
        User.SystemSet systemSet = systemSets.get(0);
        systemSet.ShowWholeNet = binding.radioButton2.isChecked();
        // Stores the switch state in AllWCor and tests it in one step. The count is rewritten only
        // while the switch is on, so a stored count of 2 saved with the switch off remains
        // AllWCorCnt 2. With the switch on and neither option checked, the count becomes 0.
        if(systemSet.AllWCor = binding.swAvailable.isChecked()) {
            if (binding.radioButton4.isChecked()) systemSet.AllWCorCnt = 1;
            else if (binding.radioButton1.isChecked()) systemSet.AllWCorCnt = 2;
            else systemSet.AllWCorCnt = 0;
        }
        // On success the presenter calls refreshList, which closes this screen.
        presenter.showSystemSet(systemSet);
    }

    @Override
    public SystemSetView createPresenter() {
        return new SystemSettingsPresenter(this);
    }
}
