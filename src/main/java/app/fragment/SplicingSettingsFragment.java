/*
 * Edits a SplicingComponent whose shape is an AngleLabelShape: the splice kind chosen from three
 * options, an integer angle and a float value. angleMode is the index into splicingOptions, so the
 * three entries map to modes 0, 1 and 2, and mode 0 hides the degree section. Choosing a different
 * kind resets angleDegrees, runs the listener and rebinds. Each text field writes its parsed
 * number into the shape and runs the listener on every change.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;

import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.databinding.ThicknessEditBaseBinding;
import app.format.MiscUtils;
import app.frame.AngleLabelShape;

import app.widget.TextWatcherAdapter;

import java.util.List;

import ui.component.SplicingComponent;

public class SplicingSettingsFragment extends BaseFragment<BasePresenter<BaseView>> {

    /**
     * Built in both constructors so it exists however the fragment is created; its order defines
     * the angleMode values.
     */
    public final List<String> splicingOptions;

    public ThicknessEditBaseBinding binding;
    public SplicingComponent model;

    private void onSpliceOptionPicked(View anchor, int index, String selected) {
        // Re-picking the option already shown returns early, so the stored angle survives.
        if (((TextView) anchor).getText().toString().equals(selected)) return;
        ((AngleLabelShape) model.getShape()).angleMode = index;
        ((AngleLabelShape) model.getShape()).angleDegrees = 0;
        if (listener != null) listener.run();
        // Rebinding refreshes the label, the degree section's visibility and both fields for the
        // new mode.
        bindView();
    }

    private void onSpliceWidthInput(AngleLabelShape model, Editable s) {
        model.angleDegrees = MiscUtils.parseInt(s.toString());
        if (listener != null) listener.run();
    }

    private void onSpliceHeightInput(AngleLabelShape model, Editable s) {
        model.angleValue = MiscUtils.parseFloat(s.toString());
        if (listener != null) listener.run();
    }

    public final void showSpliceOptions(View anchor) {
        showListPopup(splicingOptions, anchor, (i, s) -> onSpliceOptionPicked(anchor, i, s));
    }

    public BaseFragment.Callback listener;

    public SplicingSettingsFragment() {
        splicingOptions = ObjectTripleListFactory.listOfThree("拼条", "90°转角", "135°转角");
    }

    public SplicingSettingsFragment(SplicingComponent model, BaseFragment.Callback listener) {
        splicingOptions = ObjectTripleListFactory.listOfThree("拼条", "90°转角", "135°转角");
        this.model = model;
        this.listener = listener;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    @SuppressLint("SetTextI18n")
    public final void bindView() {
        if (model == null) return;
        AngleLabelShape model = (AngleLabelShape) this.model.getShape();
        // angleMode must be 0 to 2 because it indexes the three-element list.
        binding.typeText.setText(splicingOptions.get(model.angleMode));
        binding.typeText.setOnClickListener(this::showSpliceOptions);
        binding.degreeLayout.setVisibility(model.angleMode == 0 ? View.GONE : View.VISIBLE);
        // Both watchers are attached before their fields are filled, so the setText calls below
        // pass through onSpliceWidthInput and onSpliceHeightInput and run the listener during
        // binding.
        binding.thicknessEdit.addTextChangedListener(new TextWatcherAdapter(s -> onSpliceWidthInput(model, s)));
        binding.degreeEdit.setText(MiscUtils.formatFloatScale(model.angleValue, 1));
        binding.degreeEdit.addTextChangedListener(new TextWatcherAdapter(s -> onSpliceHeightInput(model, s)));
        // An angleDegrees of 0 means unset. Mode 1 then shows "90" and mode 2 shows "135", and the
        // watcher stores that number into angleDegrees; mode 0 leaves the field as it is. For
        // example, switching from 拼条 to mode 2 resets the angle to 0, displays 135, and
        // angleDegrees becomes 135.
        if (model.angleDegrees != 0) {
            binding.thicknessEdit.setText(model.angleDegrees + "");
        } else {
            if (model.angleMode == 1) {
                binding.thicknessEdit.setText("90");
            } else if (model.angleMode == 2) {
                binding.thicknessEdit.setText("135");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_component_settings_splicing, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        bindView();
        return binding.getRoot();
    }

}
