/*
 * Edits the pillar settings of a ComponentPillar through three radio groups: pillar type,
 * reinforcement and side. onCreateView inflates the layout and calls bindView, which reads the
 * TingPathBuilder from model.getShape() and checks the matching buttons. It attaches the type and
 * reinforcement listeners only after those checks, so restoring those two groups fires no handler.
 * Each handler writes straight into that shared TingPathBuilder, refreshes the title where it
 * depends on the value, and runs the optional listener so the owner can redraw. setSideVisible may
 * be called before the view exists; it stores the flag, and bindView applies it later.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.ui.view.RadioGroup;

import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.databinding.OrderFormBinding;
import app.frame.TingPathBuilder;

import ui.component.ComponentPillar;

public class PillarSettingsFragment extends BaseFragment<BasePresenter<BaseView>> {

    public OrderFormBinding binding;
    /**
     * Whether the side group is shown; it is stored by setSideVisible even before the view exists
     * and reapplied at the end of bindView.
     */
    public boolean sashEnabled = false;
    public ComponentPillar model;

    private void onTingTypeChanged(TingPathBuilder model, RadioGroup group, int which) {
        // With any non-zero tlcType the type click is ignored entirely, including the title
        // refresh and the callback.
        if (model.tlcType != 0) return;
        if (which == R.id.rb1) {
            model.fullType = CommonData.TingFullType.普通中柱.value;
        } else if (which == R.id.rb2) {
            model.fullType = CommonData.TingFullType.全通长.value;
        } else if (which == R.id.rb3) {
            model.fullType = CommonData.TingFullType.左或上通长.value;
        } else if (which == R.id.rb4) {
            model.fullType = CommonData.TingFullType.右或下通长.value;
        } else if (which == R.id.rb5) {
            model.fullType = CommonData.TingFullType.假中柱.value;
        }
        updateTitle();
        if (listener != null) listener.run();
    }

    private void onReinforceChanged(TingPathBuilder model, android.widget.RadioGroup group, int which) {
        // Only rbNo maps to 0; any other checked id counts as reinforced (1), the same mapping
        // bindView reads back.
        model.middleBar = which == R.id.rbNo ? 0 : 1;
        updateTitle();
        if (listener != null) listener.run();
    }

    private void onSideChanged(TingPathBuilder model, android.widget.RadioGroup group, int which) {
        // Shape mode 1 stores the side in extraFlagH and every other mode in extraFlagI; rbLeft
        // gives 1, rbRight 2, and anything else 0. No title refresh is made because updateTitle
        // does not read these flags.
        if (model.getShape().getMode() == 1) {
            if (which == R.id.rbLeft) {
                model.extraFlagH = 1;
            } else if (which == R.id.rbRight) {
                model.extraFlagH = 2;
            } else {
                model.extraFlagH = 0;
            }
        } else {
            if (which == R.id.rbLeft) {
                model.extraFlagI = 1;
            } else if (which == R.id.rbRight) {
                model.extraFlagI = 2;
            } else {
                model.extraFlagI = 0;
            }
        }
        if (listener != null) listener.run();
    }

    /**
     * Optional callback run after each edit; a null value is skipped.
     */
    public BaseFragment.Callback listener;

    public PillarSettingsFragment() {
    }

    public PillarSettingsFragment(ComponentPillar model, BaseFragment.Callback listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    public final void bindView() {
        if (model == null) return;
        // This local shadows the field, and the lambdas below capture this TingPathBuilder, so
        // later edits go to the shape that was current at bind time.
        TingPathBuilder model = this.model.getShape();
        updateTitle();
        // A fullType matching none of the five values leaves the type group as laid out.
        if (model.fullType == CommonData.TingFullType.普通中柱.value) {
            binding.mRadioFirstOption1.setChecked(true);
        } else if (model.fullType == CommonData.TingFullType.全通长.value) {
            binding.mRadioFirstOption2.setChecked(true);
        } else if (model.fullType == CommonData.TingFullType.左或上通长.value) {
            binding.mRadioFirstOption3.setChecked(true);
        } else if (model.fullType == CommonData.TingFullType.右或下通长.value) {
            binding.mRadioFirstOption4.setChecked(true);
        } else if (model.fullType == CommonData.TingFullType.假中柱.value) {
            binding.mRadioFirstOption5.setChecked(true);
        }
        // Any middleBar other than 0 is shown as reinforced, matching onReinforceChanged.
        if (model.middleBar == 0) {
            binding.mRadioFirstOption8.setChecked(true);
        } else {
            binding.mRadioFirstOption10.setChecked(true);
        }
        binding.radioGroupCustom.setOnCheckedChangeListener((g, w) -> onTingTypeChanged(model, g, w));
        binding.rgSecond.setOnCheckedChangeListener((g, w) -> onReinforceChanged(model, g, w));
        binding.rgFirst.setOnCheckedChangeListener((g, w) -> onSideChanged(model, g, w));
        // rgFirst already has its listener here, so the check() calls inside setSideVisible can
        // run onSideChanged and the callback during binding.
        setSideVisible(sashEnabled);
    }

    public final void updateTitle() {
        TingPathBuilder model = this.model.getShape();
        // Reinforcement takes precedence, then a non-zero tlcType, and only tlcType 0 shows the
        // TingFullType name. For example, middleBar 0, tlcType 0 and the value of 全通长 display
        // "全通长".
        if (model.middleBar == 1) {
            binding.editTextThird.setText("加强中柱");
        } else {
            if (model.tlcType != 0) {
                binding.editTextThird.setText(CommonData.TLCType.search(model.tlcType).name());
            } else {
                binding.editTextThird.setText(CommonData.TingFullType.search(this.model.getShape().fullType).name());
            }
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public PillarSettingsFragment setSideVisible(boolean expand) {
        sashEnabled = expand;
        // Before onCreateView only the flag is stored.
        if (binding == null) return this;
        if (!expand) {
            binding.llContainerViews.setVisibility(View.GONE);
        } else {
            binding.llContainerViews.setVisibility(View.VISIBLE);
            TingPathBuilder model = this.model.getShape();
            // Mode 1 labels the buttons 左皮/右皮 and reads extraFlagH; other modes use 上皮/下皮 and
            // extraFlagI, mirroring onSideChanged so each button id maps to the same stored value.
            if (model.getShape().getMode() == 1) {
                binding.mRadioFirstOption6.setText("左皮");
                binding.mRadioFirstOption9.setText("右皮");
                if (model.extraFlagH == 1) {
                    binding.rgFirst.check(R.id.rbLeft);
                } else if (model.extraFlagH == 2) {
                    binding.rgFirst.check(R.id.rbRight);
                } else {
                    binding.rgFirst.check(R.id.rbMiddle);
                }
            } else {
                binding.mRadioFirstOption6.setText("上皮");
                binding.mRadioFirstOption9.setText("下皮");
                if (model.extraFlagI == 1) {
                    binding.rgFirst.check(R.id.rbLeft);
                } else if (model.extraFlagI == 2) {
                    binding.rgFirst.check(R.id.rbRight);
                } else {
                    binding.rgFirst.check(R.id.rbMiddle);
                }
            }
        }
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_component_settings_pillar, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        bindView();
        return binding.getRoot();
    }

}
