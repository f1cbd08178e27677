/*
 * Edits a frame component's shape in place: the factory and series come from popup lists, the hole
 * type from a radio group, and for mode-2 shapes a special ting type comes from a list. Every
 * handler writes into the FrameShape returned by rawShape.getShape() and then runs listener, so
 * the owner can redraw. onCreateView inflates the layout and calls bindBorderOptions, which
 * presets the views from the current shape and installs the handlers. That only happens when the
 * argument constructor has set rawShape. confirm() is the ConfirmView callback and resets the
 * series to the current factory's first one.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.FactoryQ;
import com.veldator.design.base.dto.Series;
import com.veldator.design.ui.view.RadioGroup;

import java.util.List;

import app.adapter.TingSpecialTypeAdapter;
import app.base.ui.BaseFragment;
import app.cache.AppCache;
import ui.component.ComponentBorder;
import mcrj.view.ConfirmView;
import app.databinding.FrameSettingBinding;
import app.blanking.InitPresenter;
import app.frame.FrameShape;
import io.reactivex.rxjava3.core.Observable;

/**
 * 框样式设置面板。
 *
 * <ul>
 *   <li>框的工厂选择、系列选择。</li>
 *   <li>框开口样式（四面封口、左开口、右开口、两头开口）。</li>
 * </ul>
 */
public class BorderSettingsFragment extends BaseFragment<InitPresenter> implements ConfirmView {
    /**
     * Component edited in place. Its getShape() is cast to FrameShape for every read and write,
     * and getShape().getShape().getMode() decides which sections bindBorderOptions shows.
     */
    public ComponentBorder rawShape;
    /**
     * Owner callback run after each change. It may be null, so every call is guarded.
     */
    public Callback listener;
    /**
     * Text placed in etFrameWidth when the options are bound.
     */
    public String frameTitle;
    public FrameSettingBinding binding;

    @Override
    public InitPresenter createPresenter() {
        return new InitPresenter(this);
    }

    /**
     * 切换工厂。
     *
     * <p>工厂有系列时默认选中第一个系列并通知上层刷新，否则通过 presenter 加载该工厂的系列。</p>
     */
    private void onFactorySelected(View view, int index, String val) {
        // The view is the tapped TextView, so comparing its current text with val detects that the
        // shown factory was picked again, before any state changes.
        TextView textView = (TextView) view;
        if (textView.getText().toString().equals(val)) {
            // 重复选择同一工厂时不做处理
            return;
        }
        ((FrameShape) this.rawShape.getShape()).factory = AppCache.factories.get(index);
        // The series label is cleared before the check below, so a factory without series leaves
        // it empty.
        binding.tvSeries.setText("");
        textView.setText(val);
        // A null or empty series list ends the selection here. The factory Id goes to
        // presenter.showToast, series keeps its previous value and listener is not run.
        if (((FrameShape) this.rawShape.getShape()).factory.Serieses == null || ((FrameShape) this.rawShape.getShape()).factory.Serieses.size() <= 0) {
            presenter.showToast(((BaseDto) ((FrameShape) this.rawShape.getShape()).factory).Id);
            return;
        }
        ((FrameShape) this.rawShape.getShape()).series = (Series) ((FrameShape) this.rawShape.getShape()).factory.Serieses.get(0);
        if (listener != null) {
            listener.run();
        }
        binding.tvSeries.setText(((FrameShape) this.rawShape.getShape()).series.Name);
    }

    /**
     * 将 {@link app.frame.FrameShape#series} 变更为当前工厂下的目标系列。
     */
    private void onSeriesSelected(View view, int index, String val) {
        TextView textView = (TextView) view;
        if (textView.getText().toString().equals(val)) {
            return;
        }
        ((FrameShape) this.rawShape.getShape()).series = (Series) ((FrameShape) this.rawShape.getShape()).factory.Serieses.get(index);
        textView.setText(val);
        if (listener != null) {
            listener.run();
        }
    }

    /**
     * 根据选中的 RadioButton 设置框的开口样式并通知上层刷新。
     */
    private void onFrameHoleChecked(RadioGroup radioGroup, int i) {
        // An id matching none of the four buttons leaves holeType unchanged, but listener still
        // runs below.
        if (i == R.id.rb1) {
            ((FrameShape) this.rawShape.getShape()).holeType = CommonData.FrameHoleType.四面封口.value;
        } else if (i == R.id.rb2) {
            ((FrameShape) this.rawShape.getShape()).holeType = CommonData.FrameHoleType.左开口.value;
        } else if (i == R.id.rb3) {
            ((FrameShape) this.rawShape.getShape()).holeType = CommonData.FrameHoleType.右开口.value;
        } else if (i == R.id.rb4) {
            ((FrameShape) this.rawShape.getShape()).holeType = CommonData.FrameHoleType.两头开口.value;
        }
        if (listener != null) {
            listener.run();
        }
    }

    /**
     * Mapping and filter functions for the Rx pipelines. They declare Throwable to fit RxJava 3's
     * functional interfaces.
     */
    public static String getFactoryName(FactoryQ f) throws Throwable { return f.Name; }
    public static String getSeriesName(Series s) throws Throwable { return s.Name; }
    /**
     * Keeps ting types whose value is below 3. For example, values 0, 1 and 2 pass and 3 is
     * dropped.
     */
    public static boolean isBasicTingType(CommonData.TingSpecialType t) throws Throwable { return t.value < 3; }

    /**
     * Stores the picked type's value as specialTingType. The position i is not used.
     */
    private void onTingTypeSelected(CommonData.TingSpecialType t, int i) {
        ((FrameShape) this.rawShape.getShape()).specialTingType = t.value;
        if (listener != null) {
            listener.run();
        }
    }

    public final void showFactoryPicker(View view) {
        // fromIterable over an in-memory list completes synchronously, so blockingGet returns the
        // names at once, in AppCache.factories order. The popup's index therefore maps back to the
        // same factory.
        showListPopup((List) Observable.fromIterable(AppCache.factories).map(f -> BorderSettingsFragment.getFactoryName(f)).toList().blockingGet(), view,
                (index, selected) -> BorderSettingsFragment.this.onFactorySelected(view, index, selected));
    }

    public final void showSeriesPicker(View view) {
        // A null series list opens no popup. An empty list is still passed to showListPopup.
        if (((FrameShape) this.rawShape.getShape()).factory.Serieses == null) {
            return;
        }
        showListPopup((List) Observable.fromIterable(((FrameShape) this.rawShape.getShape()).factory.Serieses).map(s -> BorderSettingsFragment.getSeriesName(s)).toList().blockingGet(), view,
                (index, selected) -> BorderSettingsFragment.this.onSeriesSelected(view, index, selected));
    }

    /**
     * 默认选中当前工厂的第一个系列并通知上层刷新。
     */
    @Override
    public void confirm() {
        ((FrameShape) this.rawShape.getShape()).series = (Series) ((FrameShape) this.rawShape.getShape()).factory.Serieses.get(0);
        binding.tvSeries.setText(((FrameShape) this.rawShape.getShape()).series.Name);
        if (listener != null) {
            listener.run();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view.
        binding = (FrameSettingBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_component_settings_border, viewGroup, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Binding runs before the root is returned, so the views show the current shape when first
        // displayed.
        bindBorderOptions();
        return binding.getRoot();
    }

    /**
     * 构造框选项
     */
    public final void bindBorderOptions() {
        // A fragment made with the no-argument constructor has no rawShape. It then gets no
        // handlers, and its views keep their layout defaults.
        if (this.rawShape == null) {
            return;
        }
        // The stored holeType is mapped back to its radio button. A value matching none leaves no
        // button checked.
        int dv = ((FrameShape) this.rawShape.getShape()).holeType;
        if (dv == CommonData.FrameHoleType.四面封口.value) {
            binding.rb1.setChecked(true);
        } else if (dv == CommonData.FrameHoleType.左开口.value) {
            binding.rb2.setChecked(true);
        } else if (dv == CommonData.FrameHoleType.右开口.value) {
            binding.rb3.setChecked(true);
        } else if (dv == CommonData.FrameHoleType.两头开口.value) {
            binding.rb4.setChecked(true);
        }
        binding.etFrameWidth.setText(frameTitle);
        // The check listener is set only after presetting above, so the initial setChecked does
        // not run onFrameHoleChecked or the owner callback.
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> BorderSettingsFragment.this.onFrameHoleChecked(radioGroup, i));
        // Any shape mode other than 0 hides the hole-type row.
        if (this.rawShape.getShape().getShape().getMode() != 0) {
            binding.llHoleType.setVisibility(View.GONE);
        }
        // Mode 2 shows the polygon section with the basic ting types.
        if (this.rawShape.getShape().getShape().getMode() == 2) {
            binding.llPolygon.setVisibility(View.VISIBLE);
            List<CommonData.TingSpecialType> types = (List) Observable.fromArray(CommonData.TingSpecialType.values())
                    .filter(t -> BorderSettingsFragment.isBasicTingType(t))
                    .toList().blockingGet();
            TingSpecialTypeAdapter adapter = new TingSpecialTypeAdapter(types);
            // The list's highlighted entry is found by searching the stored specialTingType value.
            adapter.setSelectedType(CommonData.TingSpecialType.search(((FrameShape) this.rawShape.getShape()).specialTingType));
            adapter.setOnItemClickListener((tingSpecialType, i) -> BorderSettingsFragment.this.onTingTypeSelected(tingSpecialType, i));
            binding.recycler.setAdapter(adapter);
        }
        // factory and series are read without a null check, so both must be set on the shape
        // before binding.
        Series series = ((FrameShape) this.rawShape.getShape()).series;
        binding.tvFactory.setText(((FrameShape) this.rawShape.getShape()).factory.Name);
        binding.tvSeries.setText(series.Name);
        binding.tvFactory.setOnClickListener(view -> BorderSettingsFragment.this.showFactoryPicker(view));
        binding.tvSeries.setOnClickListener(view -> BorderSettingsFragment.this.showSeriesPicker(view));
    }

    public BorderSettingsFragment() {
    }

    /**
     * The argument constructor is the one that supplies rawShape. Without it, bindBorderOptions
     * binds nothing.
     */
    public BorderSettingsFragment(ComponentBorder componentBorder, String frameTitle, Callback listener) {
        this.rawShape = componentBorder;
        this.listener = listener;
        this.frameTitle = frameTitle;
    }
}
