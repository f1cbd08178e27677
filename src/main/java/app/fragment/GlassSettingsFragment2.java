/*
 * Edits the default glass type and colour stored on the AngleMarker shape of presenter3. bindData
 * shows the current names and makes both labels open a list popup. Where the shape has no value,
 * it falls back to the glassType and glassColor passed at construction. Picking an entry writes
 * its Id onto the shape, updates the clicked label and, if a listener is set, notifies
 * changeListener. presenter3 must be set before the view is created, because without it bindData
 * returns early and leaves the labels unwired.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.User;

import java.util.List;

import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.cache.AppCache;
import app.databinding.FragmentComponentSettingsGlassBinding;
import app.frame.AngleMarker;

import ui.component.ComponentGlass;

import io.reactivex.rxjava3.core.Observable;

/**
 * Settings panel for a glass's default type and colour. Changes go into presenter3's AngleMarker,
 * and changeListener receives presenter3.getLabel().
 */
public class GlassSettingsFragment2 extends BaseFragment<BasePresenter<BaseView>> {

    //当前操作的玻璃实体
    public ComponentGlass presenter3;

    /**
     * Fallbacks used only when the shape's own default is null; bindData reads their Id without a
     * null check.
     */
    public GlassType glassType;
    public User.GlassColor glassColor;

    public FragmentComponentSettingsGlassBinding binding;

    /**
     * Optional; it is called after the shape has already been changed by a pick.
     */
    public TextCallback changeListener;

    public GlassSettingsFragment2() {
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    /**
     * On the shape, defaultEndText holds the glass type Id and defaultText holds the colour Id.
     */
    public final void bindData() {
        if (presenter3 == null) {
            return;
        }
        AngleMarker shape = (AngleMarker) presenter3.getShape();

        //默认玻璃种类
        binding.glassTypeText.setText(AppCache.getGlassTypeName(shape.defaultEndText == null ? glassType.Id : shape.defaultEndText));
        //默认玻璃颜色
        binding.glassColorText.setText(AppCache.getGlassColorName(shape.defaultText == null ? glassColor.Id : shape.defaultText));
        binding.glassTypeText.setOnClickListener(this::onGlassTypeClick);
        binding.glassColorText.setOnClickListener(this::onGlassColorClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_component_settings_glass, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        //数据
        bindData();

        return binding.getRoot();
    }

    /**
     * Popup rows follow AppCache.getGlassColors() order, so the chosen position indexes back into
     * that same list in applyGlassColor.
     */
    public final void onGlassColorClick(View view) {
        List<String> list = Observable.fromIterable(AppCache.getGlassColors())
                .map(GlassSettingsFragment2::glassColorName)
                .toList()
                .blockingGet();

        showListPopup(list, view, (pos, str) -> applyGlassColor(view, pos, str));
    }

    private static String glassColorName(User.GlassColor color) {
        return color.Name;
    }

    /**
     * The chained assignment stores the chosen colour Id in both fontName and defaultText of the
     * shape.
     */
    private void applyGlassColor(View view, int pos, String str) {
        //默认颜色
        ((AngleMarker) presenter3.getShape()).fontName =
                ((AngleMarker) presenter3.getShape()).defaultText =
                        AppCache.getGlassColors().get(pos).Id;

        ((TextView) view).setText(str);

        if (changeListener != null) {
            changeListener.accept(presenter3.getLabel());
        }
    }

    /**
     * Same pattern as the colour popup, over AppCache.glassTypes, so the position indexes that
     * list in applyGlassType.
     */
    public final void onGlassTypeClick(View view) {
        List<String> list = Observable.fromIterable(AppCache.glassTypes)
                .map(GlassSettingsFragment2::glassTypeName)
                .toList()
                .blockingGet();

        showListPopup(list, view, (pos, str) -> applyGlassType(view, pos, str));
    }

    private static String glassTypeName(GlassType type) {
        return type.Name;
    }

    /**
     * Only defaultEndText changes, the field bindData reads for the type label.
     */
    private void applyGlassType(View view, int pos, String str) {
        //默认玻璃类型
        ((AngleMarker) presenter3.getShape()).defaultEndText = AppCache.glassTypes.get(pos).Id;
        ((TextView) view).setText(str);

        if (changeListener != null) {
            changeListener.accept(presenter3.getLabel());
        }
    }

    /**
     * Replaces the edited glass; the labels reflect it only on the next bindData call, e.g. when
     * the view is created again.
     */
    public void setPresenter(ComponentGlass presenter) {
        this.presenter3 = presenter;
    }

    /**
     * Takes the glass to edit, the fallback type and colour, and the optional change listener.
     */
    public GlassSettingsFragment2(ComponentGlass presenter, GlassType type, User.GlassColor color, TextCallback listener) {
        this.presenter3 = presenter;
        this.changeListener = listener;

        this.glassType = type;
        this.glassColor = color;
    }
}
