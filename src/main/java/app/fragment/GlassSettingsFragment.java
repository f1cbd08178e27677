/*
 * Edits the glass settings of the shape held by a ComponentEqualsPillar: glass type, glass color,
 * hole count and, for exactly three holes, a yes/no layout option. bindValues copies the shape's
 * current values into the views and wires their listeners. Each listener casts
 * presenter2.getShape() to FrameHoleStyle, writes the new value onto it, and then calls
 * changeListener if one was given. Type and color are picked from popups built from AppCache
 * lists, and the chosen position indexes back into the same list to get the Id. With the
 * no-argument constructor presenter2 stays null, so nothing is bound.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.User;

import java.util.List;

import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.cache.AppCache;
import app.databinding.GlassFormBaseBinding;
import app.frame.FrameHoleStyle;
import app.widget.TextWatcherAdapter;
import ui.component.ComponentEqualsPillar;
import io.reactivex.rxjava3.core.Observable;

public class GlassSettingsFragment extends BaseFragment<BasePresenter<BaseView>> {

    /**
     * Notified after every edit that reaches the shape; it may be null, so each call site checks
     * it.
     */
    public Callback changeListener;
    public GlassFormBaseBinding binding;
    /**
     * Owns the shape being edited; every handler reads it again through getShape() instead of
     * caching it.
     */
    public ComponentEqualsPillar presenter2;
    /**
     * Fallback whose Id is shown only while the shape's frameCode is null.
     */
    public User.GlassColor glassColor;
    /**
     * Fallback whose Id is shown only while the shape's frameName is null.
     */
    public GlassType glassType;

    public GlassSettingsFragment(ComponentEqualsPillar presenter2, GlassType glassType, User.GlassColor glassColor, Callback listener) {
        this.presenter2 = presenter2;
        changeListener = listener;
        this.glassType = glassType;
        this.glassColor = glassColor;
    }

    public GlassSettingsFragment() {
    }

    /**
     * Used as the mapper that turns glass types into popup labels; the throws clause matches
     * RxJava's mapping function.
     */
    public static String getTypeName(GlassType it) throws Throwable {
        return it.Name;
    }

    public static String getColorName(User.GlassColor it) throws Throwable {
        return it.Name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_component_settings_equals_pillar, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Views are filled and wired before the root is handed back.
        bindValues();
        return binding.getRoot();
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        // No base presenter is created; edits go straight to the shape of presenter2.
        return null;
    }

    @SuppressLint("SetTextI18n")
    public final void bindValues() {
        // Without presenter2 the views keep their layout defaults and get no listeners.
        if (presenter2 == null) return;
        FrameHoleStyle diamond = (FrameHoleStyle) presenter2.getShape();
        // A type already stored on the shape wins; only a null frameName falls back to the
        // constructor's glassType.
        binding.tvGlassType.setText(AppCache.getGlassTypeName(diamond.frameName == null ? glassType.Id : diamond.frameName));
        binding.tvGlassColor.setText(AppCache.getGlassColorName(diamond.frameCode == null ? glassColor.Id : diamond.frameCode));
        binding.tvGlassType.setOnClickListener(v -> showTypePicker(v));
        binding.tvGlassColor.setOnClickListener(v -> showColorPicker(v));
        binding.etEqualsNumber.setText(diamond.holeCount + "");
        // The watcher is added after setText, so filling in the stored count does not count as an
        // edit.
        binding.etEqualsNumber.addTextChangedListener(new TextWatcherAdapter(it -> onThicknessChanged(it)));
        // This is set before updateDividerVisibility checks a button, so that first check can run
        // onRadioChanged and notify changeListener.
        binding.rgMiddle.setOnCheckedChangeListener((group, i) -> onRadioChanged(group, i));
        updateDividerVisibility();
    }

    public final void updateDividerVisibility() {
        // The option row appears only at exactly three holes; layoutMode 2 shows as yes and any
        // other value shows as no.
        if (((FrameHoleStyle) presenter2.getShape()).holeCount == 3) {
            binding.llDoubleWidth.setVisibility(View.VISIBLE);
            binding.rgMiddle.check(
                    ((FrameHoleStyle) presenter2.getShape()).layoutMode == 2 ? R.id.rbYes : R.id.rbNo);
        } else {
            binding.llDoubleWidth.setVisibility(View.GONE);
        }
    }

    private void onRadioChanged(RadioGroup group, int i) {
        // Ignored unless there are three holes; rbNo stores 0 and any other checked id stores 2.
        if (((FrameHoleStyle) presenter2.getShape()).holeCount == 3) {
            ((FrameHoleStyle) presenter2.getShape()).layoutMode = (i == R.id.rbNo) ? 0 : 2;
            if (changeListener != null) changeListener.run();
        }
    }

    private void onThicknessChanged(Editable it) {
        // Empty text counts as 0, and the result is clamped to at least 2: "" gives 2, "1" gives
        // 2, "5" gives 5. The clamped value is not written back into the edit text.
        int holeCount = Math.max(2, TextUtils.isEmpty(it) ? 0 : Integer.parseInt(it.toString()));
        ((FrameHoleStyle) presenter2.getShape()).holeCount = holeCount;
        // Re-evaluated so that typing 3 reveals the option row and any other count hides it.
        updateDividerVisibility();
        if (changeListener != null) changeListener.run();
    }

    public final void showColorPicker(View view) {
        // Names are collected synchronously with blockingGet, in AppCache order; onColorSelected
        // relies on that order to map the popup position back to a color.
        showListPopup((List) Observable.fromIterable(AppCache.getGlassColors()).map(GlassSettingsFragment::getColorName).toList().blockingGet(), view, (position, title) -> onColorSelected(view, position, title));
    }

    private void onColorSelected(View anchor, int position, String title) {
        ((FrameHoleStyle) presenter2.getShape()).frameCode = ((User.GlassColor) AppCache.getGlassColors().get(position)).Id;
        ((TextView) anchor).setText(title);
        if (changeListener != null) changeListener.run();
    }

    public final void showTypePicker(View view) {
        // Same as the color picker: the popup position must match the order of
        // AppCache.glassTypes.
        showListPopup((List) Observable.fromIterable(AppCache.glassTypes).map(GlassSettingsFragment::getTypeName).toList().blockingGet(), view, (position, title) -> onTypeSelected(view, position, title));
    }

    private void onTypeSelected(View anchor, int position, String title) {
        ((FrameHoleStyle) presenter2.getShape()).frameName = ((BaseDto) AppCache.glassTypes.get(position)).Id;
        ((TextView) anchor).setText(title);
        if (changeListener != null) changeListener.run();
    }
}
