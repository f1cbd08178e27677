/*
 * Edits a sash component's DoorShape through a list of open styles and a radio group of net sash
 * types. The style list leaves out 对开内开 and 对开外开. A style pick writes blankFlag and a radio pick
 * writes lockType into the shape from rawShape.getShape(), and both then run listener.
 * onCreateView calls loadSashOptions, which builds the list, installs the handlers and then
 * presets both controls from the shape. That happens only when the argument constructor has set
 * rawShape.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;

import java.util.List;

import app.adapter.SashOpenStyleAdapter;
import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import ui.component.ComponentSash;
import app.databinding.SwitchGroupBaseBinding;
import app.frame.DoorShape;
import io.reactivex.rxjava3.core.Observable;

/**
 * 扇样式设置面板：扇开启样式列表和网扇类型选择。
 */
public class SashSettingsFragment2 extends BaseFragment<BasePresenter<BaseView>> {
    /**
     * Component edited in place. Its getShape() is cast to DoorShape.
     */
    public ComponentSash rawShape;
    /**
     * Owner callback run after each change. It may be null, so every call is guarded.
     */
    public BaseFragment.Callback listener;
    public SwitchGroupBaseBinding binding;

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    /**
     * 过滤掉对开内开样式。
     */
    public static boolean isNotInnerOpen(CommonData.SashOpenStyle s) throws Throwable { return s != CommonData.SashOpenStyle.对开内开; }
    /**
     * 过滤掉对开外开样式。
     */
    public static boolean isNotOuterOpen(CommonData.SashOpenStyle s) throws Throwable { return s != CommonData.SashOpenStyle.对开外开; }
    /**
     * 选中扇开启样式并通知上层刷新。
     */
    private void onSashStyleSelected(CommonData.SashOpenStyle s, int i) {
        DoorShape doorShape = (DoorShape) this.rawShape.getShape();
        // The picked style's value is stored as blankFlag. The position i is not used.
        doorShape.blankFlag = s.value;
        if (listener != null) {
            listener.run();
        }
    }

    /**
     * 选中网扇类型（单扇/两推/三推），仅单扇时显示 rgLayout，并通知上层刷新。
     */
    private void onNetSashTypeChecked(RadioGroup radioGroup, int i) {
        // An id matching none of the three buttons leaves lockType unchanged.
        if (R.id.rbSingle == i) {
            DoorShape doorShape = (DoorShape) this.rawShape.getShape();
            doorShape.lockType = CommonData.NetSashType.单扇.value;
        } else if (R.id.rbDouble == i) {
            DoorShape doorShape2 = (DoorShape) this.rawShape.getShape();
            doorShape2.lockType = CommonData.NetSashType.两推.value;
        } else if (R.id.rbTriple == i) {
            DoorShape doorShape3 = (DoorShape) this.rawShape.getShape();
            doorShape3.lockType = CommonData.NetSashType.三推.value;
        }
        // rgLayout is visible only for rbSingle. Any other id hides it.
        binding.rgLayout.setVisibility(R.id.rbSingle == i ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.run();
        }
    }

    public SashSettingsFragment2() {
    }

    public SashSettingsFragment2(ComponentSash rawShape, Callback listener) {
        super();
        this.rawShape = rawShape;
        this.listener = listener;
    }

    /**
     * 构造扇样式列表和网扇类型选择。
     */
    public final void loadSashOptions() {
        // Without rawShape, nothing is bound and the views keep their layout defaults.
        if (this.rawShape == null) {
            return;
        }
        // Both filters together drop the two double-opening styles. The remaining styles keep enum
        // order.
        List styles = (List) Observable.fromArray(CommonData.SashOpenStyle.values())
                .filter(style -> SashSettingsFragment2.isNotInnerOpen(style))
                .filter(style -> SashSettingsFragment2.isNotOuterOpen(style))
                .toList().blockingGet();
        SashOpenStyleAdapter adapter = new SashOpenStyleAdapter(styles);
        adapter.setOnItemClickListener((sashOpenStyle, i) -> this.onSashStyleSelected(sashOpenStyle, i));
        this.binding.recycler.setAdapter(adapter);
        // The check listener is installed before the preset below. The initial check therefore
        // runs onNetSashTypeChecked, which rewrites the same lockType, sets rgLayout's visibility
        // and runs listener.
        this.binding.rgGroup.setOnCheckedChangeListener((radioGroup, i) -> this.onNetSashTypeChecked(radioGroup, i));
        // 按当前网扇类型初始化选中项
        DoorShape rs = (DoorShape) this.rawShape.getShape();
        // A lockType matching none of the three types checks no button, and rgLayout keeps its
        // layout visibility.
        if (rs.lockType == CommonData.NetSashType.单扇.value) {
            this.binding.rgGroup.check(R.id.rbSingle);
        } else if (rs.lockType == CommonData.NetSashType.两推.value) {
            this.binding.rgGroup.check(R.id.rbDouble);
        } else if (rs.lockType == CommonData.NetSashType.三推.value) {
            this.binding.rgGroup.check(R.id.rbTriple);
        }
        // The list's highlighted style is found by searching the stored blankFlag.
        adapter.setSelectedStyle(CommonData.SashOpenStyle.search(rs.blankFlag));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned root view.
        this.binding = (SwitchGroupBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_component_settings_sash_sc, viewGroup, false);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        loadSashOptions();
        return this.binding.getRoot();
    }
}
