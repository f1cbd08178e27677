/*
 * Edits the sash settings of a ComponentSash whose shape is a DoorShape: glass type and colour,
 * open style, and radio options that differ between a window layout and a door layout.
 * onCreateView inflates the layout and calls bindView, which fills each control from the
 * DoorShape. When the shape has no glass ids yet, bindView falls back to the glassType and
 * glassColor given to the constructor. It chooses the window or door section from leafCount. Each
 * handler writes its value straight into the DoorShape and runs the optional listener. The pickers
 * build their name lists with RxJava, block for the result, and map the tapped index back to the
 * same source.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.User;

import app.adapter.SashOpenStyleAdapter;
import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.databinding.FilterBaseBinding;
import app.format.MiscUtils;
import app.frame.DoorShape;

import app.widget.TextWatcherAdapter;

import java.util.List;

import app.cache.AppCache;

import ui.component.ComponentSash;

import io.reactivex.rxjava3.core.Observable;

public class SashSettingsFragment extends BaseFragment<BasePresenter<BaseView>> {

    public FilterBaseBinding binding;
    public ComponentSash model;
    public GlassType glassType;
    public User.GlassColor glassColor;

    private void onSashSwitchChanged(DoorShape model, RadioGroup group, int which) {
        // Only rbSwYes means true; any other id clears hasSash.
        model.hasSash = which == R.id.rbSwYes;
        if (listener != null) listener.run();
    }

    private void onDirectionChanged(DoorShape model, RadioGroup group, int which) {
        // rbDirectionOpposite stores 0 and any other id stores 1, the mapping bindView reads back.
        model.slotCount = which == R.id.rbDirectionOpposite ? 0 : 1;
        if (listener != null) listener.run();
    }

    private void onFdgChanged(DoorShape model, RadioGroup group, int which) {
        // rbFdgNo stores 0 and any other id stores 1.
        model.typeCode = which == R.id.rbFdgNo ? 0 : 1;
        if (listener != null) listener.run();
    }

    /**
     * The parsed gap is stored without calling the listener, so typing alone triggers no redraw.
     * This watcher also receives the text that updateMkEditor writes.
     */
    private void onDimensionInput(Editable s) {
        ((DoorShape) model.getShape()).handleGap = MiscUtils.parseFloat(s.toString());
    }

    private void onBarChanged(DoorShape model, RadioGroup group, int which) {
        // rbBar1 gives 0, rbBar2 gives 1, and any other id gives 2; bindView checks rbBar3 for
        // every value except 0 and 1.
        if (which == R.id.rbBar1)
            model.barStyle = 0;
        else if (which == R.id.rbBar2)
            model.barStyle = 1;
        else
            model.barStyle = 2;
        if (listener != null) listener.run();
    }

    /**
     * The picked name is resolved back to its MKType value; updateMkEditor then enables or
     * disables the gap field for the new type.
     */
    private void onMkTypePicked(View anchor, int index, String selected) {
        ((DoorShape) model.getShape()).frameCount = CommonData.MKType.searchName(selected).value;
        ((TextView) anchor).setText(selected);
        updateMkEditor();
        if (listener != null) listener.run();
    }

    private void onSashStyleSelected(CommonData.SashOpenStyle currentStyle, int index) {
        ((DoorShape) model.getShape()).blankFlag = currentStyle.value;
        if (listener != null) listener.run();
    }

    public final void showMkTypePicker(View anchor) {
        // Names are ordered by MKType value rather than by declaration order; for example, values
        // declared as 2, 0, 1 appear as 0, 1, 2.
        List<String> names = (List) Observable.fromArray(CommonData.MKType.values())
                .sorted((type, other) -> Integer.compare(type.value, other.value)).map(Enum::name).toList().blockingGet();
        showListPopup(names, anchor, (i, s) -> onMkTypePicked(anchor, i, s));
    }

    /**
     * index is a position in the list built from AppCache.glassTypes in the same order, so it
     * selects that entry's Id. This holds only while the cache is unchanged between showing and
     * picking.
     */
    private void onGlassTypePicked(View anchor, int index, String selected) {
        ((DoorShape) model.getShape()).defaultSubtitle = AppCache.glassTypes.get(index).Id;
        ((TextView) anchor).setText(selected);
        if (listener != null) listener.run();
    }

    public final void showGlassTypePicker(View anchor) {
        List<String> names = (List) Observable.fromIterable(AppCache.glassTypes).map(SashSettingsFragment::getGlassTypeName).toList().blockingGet();
        showListPopup(names, anchor, (i, s) -> onGlassTypePicked(anchor, i, s));
    }

    public static String getGlassTypeName(GlassType it) throws Throwable {
        return it.Name;
    }

    /**
     * Reads AppCache.getGlassColors() again and matches by position against the list shown in
     * showGlassColorPicker.
     */
    private void onGlassColorPicked(View anchor, int index, String selected) {
        ((DoorShape) model.getShape()).defaultTitle = AppCache.getGlassColors().get(index).Id;
        ((TextView) anchor).setText(selected);
        if (listener != null) listener.run();
    }

    public final void showGlassColorPicker(View anchor) {
        List<String> names = (List) Observable.fromIterable(AppCache.getGlassColors()).map(SashSettingsFragment::getGlassColorName)
                        .toList().blockingGet();
        showListPopup(names, anchor, (i, s) -> onGlassColorPicked(anchor, i, s));
    }

    public static String getGlassColorName(User.GlassColor it) throws Throwable {
        return it.Name;
    }

    public BaseFragment.Callback listener;

    public SashSettingsFragment() {
    }

    /**
     * glassType and glassColor act only as display fallbacks in bindView when the shape has no
     * ids.
     */
    public SashSettingsFragment(ComponentSash model, GlassType glassType, User.GlassColor glassColor, BaseFragment.Callback listener) {
        this.model = model;
        this.listener = listener;
        this.glassType = glassType;
        this.glassColor = glassColor;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    public final void bindView() {
        if (model == null) return;
        DoorShape model = (DoorShape) this.model.getShape();
        // The fallback id is only displayed and is not written into defaultSubtitle or
        // defaultTitle; glassType and glassColor must be non-null whenever the shape's ids are
        // null.
        binding.text2.setText(AppCache.getGlassTypeName(model.defaultSubtitle == null ? glassType.Id : model.defaultSubtitle));
        binding.text1.setText(AppCache.getGlassColorName(model.defaultTitle == null ? glassColor.Id : model.defaultTitle));
        binding.text2.setOnClickListener(this::showGlassTypePicker);
        binding.text1.setOnClickListener(this::showGlassColorPicker);

        // The two 对开 styles are left out of the selectable open styles.
        List<CommonData.SashOpenStyle> openStyles = (List) Observable.fromArray(CommonData.SashOpenStyle.values())
                .filter(it -> it != CommonData.SashOpenStyle.对开内开).filter(it -> it != CommonData.SashOpenStyle.对开外开).toList().blockingGet();
        SashOpenStyleAdapter sashOpenStyleAdapter = new SashOpenStyleAdapter(openStyles);
        sashOpenStyleAdapter.setOnItemClickListener(this::onSashStyleSelected);
        binding.recyclerView.setAdapter(sashOpenStyleAdapter);

        binding.group4.check(model.hasSash ? R.id.rbSwYes : R.id.rbSwNo);
        binding.group4.setOnCheckedChangeListener((g, w) -> onSashSwitchChanged(model, g, w));
        binding.group2.check(model.slotCount == 0 ? R.id.rbDirectionOpposite : R.id.rbDirectionSame);
        binding.group2.setOnCheckedChangeListener((g, w) -> onDirectionChanged(model, g, w));
        // A leafCount equal to the value of 平开窗 selects the window section with group3 (typeCode).
        // Any other value selects the door section with the MK type, the gap field and the bar
        // group.
        if (((DoorShape) this.model.getShape()).leafCount == CommonData.WindowClass.平开窗.value) {
            binding.topBar.setTitle("平开窗设置");
            binding.filterLayout4.setVisibility(View.VISIBLE);
            binding.filterLayout2.setVisibility(View.GONE);
            binding.group3.check(model.typeCode == 0 ? R.id.rbFdgNo : R.id.rbFdgYes);
            sashOpenStyleAdapter.setSelectedStyle(CommonData.SashOpenStyle.search(model.blankFlag));
            binding.group3.setOnCheckedChangeListener((g, w) -> onFdgChanged(model, g, w));
            binding.filterLayout1.setVisibility(View.GONE);
        } else {
            binding.topBar.setTitle("平开门设置");
            binding.filterLayout4.setVisibility(View.GONE);
            binding.filterLayout2.setVisibility(View.VISIBLE);
            binding.text3.setText(CommonData.MKType.search(model.frameCount).name());
            binding.text3.setOnClickListener(this::showMkTypePicker);
            sashOpenStyleAdapter.setSelectedStyle(CommonData.SashOpenStyle.search(model.blankFlag));
            // The watcher is attached before updateMkEditor, so when that writes handleGap into
            // the field, the watcher parses it back into handleGap.
            binding.searchEdit.addTextChangedListener(new TextWatcherAdapter(this::onDimensionInput));
            updateMkEditor();
            binding.filterLayout1.setVisibility(View.VISIBLE);
            // The listener is attached before check(). Restoring barStyle can therefore already
            // run onBarChanged and the listener during binding.
            binding.group1.setOnCheckedChangeListener((g, w) -> onBarChanged(model, g, w));
            if (model.barStyle == 0)
                binding.group1.check(R.id.rbBar1);
            else if (model.barStyle == 1)
                binding.group1.check(R.id.rbBar2);
            else
                binding.group1.check(R.id.rbBar3);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateMkEditor() {
        // Only the 吊脚 MK type uses the gap. For other types the field is disabled, keeps its text,
        // and handleGap is left unchanged.
        if (((DoorShape) model.getShape()).frameCount == CommonData.MKType.吊脚.value) {
            binding.searchEdit.setEnabled(true);
            // Concatenation uses Java's default float text, so 12f shows as "12.0".
            binding.searchEdit.setText(((DoorShape) model.getShape()).handleGap + "");
        } else {
            binding.searchEdit.setEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_component_settings_sash_pkc, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        bindView();
        return binding.getRoot();
    }

}
