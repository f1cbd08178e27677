/*
 * Settings panel for a sash whose shape is a DoorShape. It covers the default glass type and
 * colour, an opening-type list, yes/no, left/right and inner/outer radio groups, and a bar style.
 * Sliding doors also get a frame type with an editable gap value. onCreateView inflates the
 * binding and calls bindData, which copies the shape's fields into the widgets and attaches the
 * handlers. Each handler writes straight into the shape returned by editor.getShape() and then
 * runs changeListener if one is set. editor must be set before the view is created, otherwise
 * bindData returns and nothing is wired.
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

import app.adapter.TlcOpenTypeAdapter;
import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.cache.AppCache;
import app.databinding.ComplexSettingBinding;
import app.format.MiscUtils;
import app.frame.DoorShape;
import app.widget.TextWatcherAdapter;

import java.util.List;

import ui.component.ComponentSash;

import io.reactivex.rxjava3.core.Observable;

public class SashTlSettingsFragment extends BaseFragment<BasePresenter<BaseView>> {

    //当前操作的扇实体
    public ComponentSash editor;

    /**
     * Fallbacks shown only when the shape's defaultSubtitle or defaultTitle is null.
     */
    public GlassType glassType;
    public User.GlassColor glassColor;

    public ComplexSettingBinding binding;

    /**
     * Optional; it is run with no argument after each change made through this panel.
     */
    public Callback changeListener;

    public SashTlSettingsFragment() {
    }

    public SashTlSettingsFragment(ComponentSash editor, GlassType type, User.GlassColor color, Callback listener) {
        this.editor = editor;
        this.changeListener = listener;

        this.glassType = type;
        this.glassColor = color;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    /**
     * On the DoorShape, defaultSubtitle holds the glass type Id and defaultTitle holds the colour
     * Id.
     */
    public final void bindData() {
        if (editor == null) {
            return;
        }
        DoorShape shape = (DoorShape) editor.getShape();

        //默认玻璃种类
        binding.glassTypeText.setText(AppCache.getGlassTypeName(shape.defaultSubtitle == null ? glassType.Id : shape.defaultSubtitle));
        //默认玻璃颜色
        binding.glassColorText.setText(AppCache.getGlassColorName(shape.defaultTitle == null ? glassColor.Id : shape.defaultTitle));
        binding.glassTypeText.setOnClickListener(this::onGlassTypeClick);
        binding.glassColorText.setOnClickListener(this::onGlassColorClick);

        // The adapter lists TLCOpenType in enum order. applyOpenType switches on the click
        // position, not on the type, so reordering the enum changes which settings each row
        // applies.
        List<CommonData.TLCOpenType> items = Observable.fromArray(CommonData.TLCOpenType.values()).toList().blockingGet();
        TlcOpenTypeAdapter adapter = new TlcOpenTypeAdapter(items);
        //开启方式选择
        adapter.setItemClickListener(this::onOpenTypeSelected);
        binding.recyclerView.setAdapter(adapter);

        // These three groups are checked before their listeners are attached below, so restoring
        // the initial state neither writes to the shape nor runs changeListener. gapCount 1 means
        // left and anything else right; hingeCount 0 means inner and anything else outer.
        binding.switchGroup.check(shape.hasSash ? R.id.rbYes : R.id.rbNo);
        //在左还是右
        binding.locationGroup.check(shape.gapCount == 1 ? R.id.rbLeft : R.id.rbRight);
        //内开还是外开
        binding.leftLocationGroup.check(shape.hingeCount == 0 ? R.id.rbInner : R.id.rbOuter);

        // Highlights the row for the shape's current open type, as reported by getOpenType.
        adapter.setSelectedType(shape.getOpenType());

        binding.switchGroup.setOnCheckedChangeListener((group, checkedId) -> onYesNoChanged(shape, group, checkedId));
        binding.locationGroup.setOnCheckedChangeListener((group, checkedId) -> onSideChanged(shape, group, checkedId));
        binding.leftLocationGroup.setOnCheckedChangeListener((group, checkedId) -> onInnerChanged(shape, group, checkedId));

        //推拉门
        if (((DoorShape) editor.getShape()).leafCount == CommonData.WindowClass.推拉门.value) {
            // Only shapes whose leafCount equals WindowClass.推拉门.value get this section. For other
            // shapes it keeps its layout visibility and no handlers are attached.
            binding.doorSettingLayout.setVisibility(View.VISIBLE);
            binding.mkTypeText.setText(CommonData.MKType.search(shape.frameCount).name());
            binding.mkTypeText.setOnClickListener(this::onMkClick);

            //吊脚
            updateMkValue();
            //绑定单行输入
            binding.djEditText.addTextChangedListener(new TextWatcherAdapter(s -> onMkTextChanged(s)));
        }

        // Unlike the groups above, this listener is attached before the initial check. When that
        // check changes the selection, it runs onBarChanged and changeListener, so a barStyle
        // other than 0 or 1 selects rbBar3 and can be rewritten to 2.
        binding.barRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onBarChanged(shape, group, checkedId));
        if (shape.barStyle == 0) {
            binding.barRadioGroup.check(R.id.rbBar1);
        } else if (shape.barStyle == 1) {
            binding.barRadioGroup.check(R.id.rbBar2);
        } else {
            binding.barRadioGroup.check(R.id.rbBar3);
        }
    }

    private void onOpenTypeSelected(CommonData.TLCOpenType type, int position) {
        //更新选中数据
        applyOpenType(position);
    }

    /**
     * Maps a row position to panelCount and linkType, and also to sideLinkType for positions 3, 4,
     * 5 and 9. Example: position 5 gives 3 panels, linkType 2 and sideLinkType 4.
     */
    public final void applyOpenType(int pos) {
        DoorShape shape = (DoorShape) editor.getShape();
        // Cleared first so that only position 1 ends with blankFlag 1; position 1 shares
        // panelCount 1 and linkType 0 with position 0.
        shape.blankFlag = 0;
        // Only positions 0 to 13 have a case; any other position changes nothing but blankFlag.
        // sideLinkType is never reset, so a position that doesn't set it keeps the value left by
        // an earlier pick.
        switch (pos) {
            case 0:
                shape.panelCount = 1;
                shape.linkType = 0;
                break;
            case 1:
                shape.panelCount = 1;
                shape.linkType = 0;
                shape.blankFlag = 1;
                break;
            case 2:
                shape.panelCount = 2;
                shape.linkType = 0;
                break;
            case 3:
                shape.panelCount = 3;
                shape.linkType = 0;
                shape.sideLinkType = 4;
                break;
            case 4:
                shape.panelCount = 3;
                shape.linkType = 0;
                shape.sideLinkType = 2;
                break;
            case 5:
                shape.panelCount = 3;
                shape.linkType = 2;
                shape.sideLinkType = 4;
                break;
            case 6:
                shape.panelCount = 4;
                shape.linkType = 0;
                break;
            case 7:
                shape.panelCount = 5;
                shape.linkType = 0;
                break;
            case 8:
                shape.panelCount = 6;
                shape.linkType = 0;
                break;
            case 9:
                shape.panelCount = 3;
                shape.linkType = 10;
                shape.sideLinkType = 4;
                break;
            case 10:
                shape.panelCount = 4;
                shape.linkType = 10;
                break;
            case 11:
                shape.panelCount = 5;
                shape.linkType = 10;
                break;
            case 12:
                shape.panelCount = 6;
                shape.linkType = 10;
                break;
            case 13:
                shape.panelCount = 6;
                shape.linkType = 20;
                break;
        }

        if (changeListener != null) {
            changeListener.run();
        }
    }

    /**
     * rbYes sets hasSash true; any other checked id, including -1 from a cleared group, sets it
     * false.
     */
    private void onYesNoChanged(DoorShape shape, RadioGroup group, int checkedId) {
        shape.hasSash = checkedId == R.id.rbYes;

        if (changeListener != null) {
            changeListener.run();
        }
    }

    /**
     * Writes 1 for rbLeft and 0 otherwise, matching bindData, where only 1 means left.
     */
    private void onSideChanged(DoorShape shape, RadioGroup group, int checkedId) {
        shape.gapCount = checkedId == R.id.rbLeft ? 1 : 0;

        if (changeListener != null) {
            changeListener.run();
        }
    }

    /**
     * Writes 0 for rbInner and 1 otherwise; bindData treats only 0 as inner.
     */
    private void onInnerChanged(DoorShape shape, RadioGroup group, int checkedId) {
        shape.hingeCount = checkedId == R.id.rbInner ? 0 : 1;

        if (changeListener != null) {
            changeListener.run();
        }
    }

    /**
     * The gap field is editable only when frameCount equals MKType.吊脚.value, and then it shows
     * handleGap. Otherwise it is disabled and keeps its previous text.
     */
    @SuppressLint("SetTextI18n")
    public final void updateMkValue() {
        if (((DoorShape) editor.getShape()).frameCount == CommonData.MKType.吊脚.value) {
            binding.djEditText.setEnabled(true);
            //数值
            binding.djEditText.setText(((DoorShape) editor.getShape()).handleGap + "");
        } else {
            binding.djEditText.setEnabled(false);
        }
    }

    /**
     * Each text change is parsed with MiscUtils.parseFloat into handleGap, and the listener is
     * notified every time.
     */
    private void onMkTextChanged(Editable editable) {
        ((DoorShape) editor.getShape()).handleGap = MiscUtils.parseFloat(editable.toString());

        if (changeListener != null) {
            changeListener.run();
        }
    }

    /**
     * Names are sorted by MKType value, so popup order can differ from enum order; applyMkType
     * therefore looks the type up by name, not by position.
     */
    public final void onMkClick(View view) {
        List<String> list = Observable
                .fromArray(CommonData.MKType.values())
                .sorted((t1, t2) -> Integer.compare(t1.value, t2.value))
                .map(Enum::name)
                .toList()
                .blockingGet();

        showListPopup(list, view, (pos, str) -> applyMkType(view, pos, str));
    }

    /**
     * Stores the chosen type's value in frameCount, then updateMkValue enables or disables the gap
     * field for the new type.
     */
    private void applyMkType(View view, int pos, String str) {
        ((DoorShape) editor.getShape()).frameCount = CommonData.MKType.searchName(str).value;
        ((TextView) view).setText(str);

        //更新
        updateMkValue();

        if (changeListener != null) {
            changeListener.run();
        }
    }

    /**
     * rbBar1 gives 0, rbBar2 gives 1, and any other id gives 2.
     */
    private void onBarChanged(DoorShape shape, RadioGroup group, int checkedId) {
        if (checkedId == R.id.rbBar1) {
            shape.barStyle = 0;
        } else if (checkedId == R.id.rbBar2) {
            shape.barStyle = 1;
        } else {
            shape.barStyle = 2;
        }

        if (changeListener != null) {
            changeListener.run();
        }
    }

    public final void onGlassColorClick(View view) {
        List<String> list = Observable
                .fromIterable(AppCache.getGlassColors())
                .map(SashTlSettingsFragment::glassColorName)
                .toList()
                .blockingGet();

        showListPopup(list, view, (pos, str) -> applyGlassColor(view, pos, str));
    }

    private static String glassColorName(User.GlassColor color) {
        return color.Name;
    }

    /**
     * The position indexes AppCache.getGlassColors() in the order the popup was built, and only
     * the chosen Id is kept on the shape.
     */
    private void applyGlassColor(View view, int pos, String str) {
        //默认颜色
        ((DoorShape) editor.getShape()).defaultTitle = AppCache.getGlassColors().get(pos).Id;
        ((TextView) view).setText(str);

        if (changeListener != null) {
            changeListener.run();
        }
    }

    public final void onGlassTypeClick(View view) {
        List<String> list = Observable.fromIterable(AppCache.glassTypes)
                .map(SashTlSettingsFragment::glassTypeName)
                .toList()
                .blockingGet();

        showListPopup(list, view, (pos, str) -> applyGlassType(view, pos, str));
    }

    private static String glassTypeName(GlassType type) {
        return type.Name;
    }

    /**
     * Writes the chosen glass type Id to defaultSubtitle, the field bindData reads for the type
     * label.
     */
    private void applyGlassType(View view, int pos, String str) {
        //默认玻璃类型
        ((DoorShape) editor.getShape()).defaultSubtitle = AppCache.glassTypes.get(pos).Id;
        ((TextView) view).setText(str);

        if (changeListener != null) {
            changeListener.run();
        }
    }

    /**
     * binding is created here and bindData depends on it, so every handler above works only once
     * the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_component_settings_sash_tl, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        //数据
        bindData();

        return binding.getRoot();
    }
}
