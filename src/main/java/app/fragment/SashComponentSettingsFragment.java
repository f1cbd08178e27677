/*
 * Edits one sash component's settings. Its SashLayout, reached through
 * componentWrapper.getShape(), fills the controls and is written directly as the user changes
 * them. initView, called from onCreateView once the binding exists, sets initial values and
 * attaches listeners, and shows either the window panel or the door panel depending on the
 * layout's flagCode. After most edits the optional onChangeListener runs so the owner can react;
 * the frame-depth field is the exception and only updates the layout. The glass type and colour
 * pickers look up AppCache lists by position, so the popup order must match those lists.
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

import app.adapter.SashOpenStyleAdapter;
import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.databinding.DoorSettingBinding;
import app.frame.SashLayout;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.User;

import app.widget.TextWatcherAdapter;

import java.util.List;

import app.cache.AppCache;

import ui.component.DSashComponent;

import app.format.MiscUtils;

import io.reactivex.rxjava3.core.Observable;

public class SashComponentSettingsFragment extends BaseFragment<BasePresenter<BaseView>> {

    /**
     * Its shape must be a SashLayout because every handler casts it. When it is null, initView
     * leaves the inflated views unfilled.
     */
    public DSashComponent componentWrapper;
    /**
     * Optional; each handler checks it for null before running it.
     */
    public Callback onChangeListener;
    public DoorSettingBinding binding;
    /**
     * Fallbacks used for display only when the layout has no glass type id of its own
     * (secondaryLabel) or no colour id of its own (label); in that case they must be non-null.
     */
    public GlassType glassType;
    public User.GlassColor glassColor;

    /**
     * The system uses this constructor when it recreates the fragment. It leaves every field null,
     * so initView returns early.
     */
    public SashComponentSettingsFragment() {
    }

    public SashComponentSettingsFragment(DSashComponent componentWrapper, GlassType glassType, User.GlassColor glassColor, Callback onChangeListener) {
        this.componentWrapper = componentWrapper;
        this.onChangeListener = onChangeListener;
        this.glassType = glassType;
        this.glassColor = glassColor;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    public final void initView() {
        if (componentWrapper == null) {
            return;
        }
        SashLayout layout = (SashLayout) componentWrapper.getShape();
        // secondaryLabel holds the glass type id and label holds the glass colour id; each one
        // falls back to the constructor's default when it is null.
        binding.glassTypeText.setText(AppCache.getGlassTypeName((layout.secondaryLabel == null ? glassType.Id : layout.secondaryLabel)));
        binding.glassColorText.setText(AppCache.getGlassColorName((layout.label == null ? glassColor.Id : layout.label)));
        binding.glassTypeText.setOnClickListener(this::showGlassTypePicker);
        binding.glassColorText.setOnClickListener(this::showGlassColorPicker);
        // Only two open styles are offered. They are collected through a blocking RxJava call,
        // which completes at once on these fixed items.
        List<CommonData.SashOpenStyle> dlist = Observable.just(CommonData.SashOpenStyle.对开内开, CommonData.SashOpenStyle.对开外开).toList().blockingGet();
        SashOpenStyleAdapter sashOpenStyleAdapter = new SashOpenStyleAdapter(dlist);
        sashOpenStyleAdapter.setOnItemClickListener(this::onSashOpenStyleSelected);
        binding.recycler.setAdapter(sashOpenStyleAdapter);
        binding.swGroup.check(layout.mirrored ? R.id.rbSwYes : R.id.rbSwNo);
        binding.swGroup.setOnCheckedChangeListener((group, checkId) -> onSwitchChanged(layout, group, checkId));
        // A tingType of 0 checks rbDirectionOpposite and any other value checks rbDirectionSame;
        // onDirectionChanged writes back only 0 or 1.
        binding.directionGroup.check(layout.tingType == 0 ? R.id.rbDirectionOpposite : R.id.rbDirectionSame);
        binding.directionGroup.setOnCheckedChangeListener((group, checkId) -> onDirectionChanged(layout, group, checkId));
        // Casement windows show the window options, everything else the door options
        if (((SashLayout) componentWrapper.getShape()).flagCode == CommonData.WindowClass.平开窗.value) {
            binding.topBar.setTitle("对开窗设置");
            binding.windowSettingLayout.setVisibility(View.VISIBLE);
            binding.doorSettingLayout.setVisibility(View.GONE);
            // This is the layout's int glassType, which is separate from this fragment's GlassType
            // field; 0 checks rbFdgNo and any other value checks rbFdgYes.
            binding.fdgGroup.check(layout.glassType == 0 ? R.id.rbFdgNo : R.id.rbFdgYes);
            sashOpenStyleAdapter.setSelectedStyle(CommonData.SashOpenStyle.search(layout.sashOpenStyle));
            binding.fdgGroup.setOnCheckedChangeListener((group, checkId) -> onFdgChanged(layout, group, checkId));
        } else {
            binding.topBar.setTitle("对开门设置");
            binding.windowSettingLayout.setVisibility(View.GONE);
            binding.doorSettingLayout.setVisibility(View.VISIBLE);
            binding.mkTypeText.setText(CommonData.MKType.search(layout.sashType).name());
            sashOpenStyleAdapter.setSelectedStyle(CommonData.SashOpenStyle.search(layout.sashOpenStyle));
            binding.mkTypeText.setOnClickListener(this::showMkTypePicker);
            // Typing in the frame-depth box updates frameDepth on every change but never runs
            // onChangeListener.
            binding.djInput.addTextChangedListener(new TextWatcherAdapter(this::onEditTextChanged));
            // The watcher is registered just above, so when this call fills the enabled field with
            // setText, the watcher fires and writes the parsed value back into frameDepth.
            updateMkTypeInput();
        }

        // Unlike the other groups, this listener is attached before the initial check, so that
        // check can fire onBarChanged and onChangeListener.
        binding.barGroup.setOnCheckedChangeListener((group, checkId) -> onBarChanged(layout, group, checkId));
        int layoutMode = layout.layoutMode;
        // 0 checks rbBar1, 1 checks rbBar2 and any other value checks rbBar3. If the listener
        // fires, onBarChanged maps back to 0, 1 or 2, so a layoutMode of 5 would become 2.
        if (layoutMode == 0) {
            binding.barGroup.check(R.id.rbBar1);
        } else if (layoutMode == 1) {
            binding.barGroup.check(R.id.rbBar2);
        } else {
            binding.barGroup.check(R.id.rbBar3);
        }
    }
    /**
     * Stores the chosen style's value in the layout, then notifies the owner.
     */
    private void onSashOpenStyleSelected(CommonData.SashOpenStyle openStyle, int position) {
        ((SashLayout) componentWrapper.getShape()).sashOpenStyle = openStyle.value;
        if (onChangeListener != null) {
            onChangeListener.run();
        }
    }


    private void onBarChanged(SashLayout layout, RadioGroup group, int checkId) {
        if (checkId == R.id.rbBar1) {
            layout.layoutMode = 0;
        } else if (checkId == R.id.rbBar2) {
            layout.layoutMode = 1;
        } else {
            layout.layoutMode = 2;
        }
        if (onChangeListener != null) {
            onChangeListener.run();
        }
    }

    /**
     * Parses the text with MiscUtils.parseFloat into frameDepth and does not notify the owner.
     */
    private void onEditTextChanged(Editable s) {
        SashLayout layout = (SashLayout) componentWrapper.getShape();
        layout.frameDepth = MiscUtils.parseFloat(s.toString());
    }

    private void onFdgChanged(SashLayout layout, RadioGroup group, int checkId) {
        layout.glassType = checkId == R.id.rbFdgNo ? 0 : 1;
        if (onChangeListener != null) {
            onChangeListener.run();
        }
    }

    private void onDirectionChanged(SashLayout layout, RadioGroup group, int checkId) {
        layout.tingType = checkId == R.id.rbDirectionOpposite ? 0 : 1;
        if (onChangeListener != null) {
            onChangeListener.run();
        }
    }

    private void onSwitchChanged(SashLayout layout, RadioGroup group, int checkId) {
        layout.mirrored = checkId == R.id.rbSwYes;
        if (onChangeListener != null) {
            onChangeListener.run();
        }
    }




    /**
     * position indexes AppCache.glassTypes directly, which works because showGlassTypePicker lists
     * the same types in the same order.
     */
    private void onGlassTypeSelected(View anchor, int position, String text) {
        String s = AppCache.glassTypes.get(position).Id;
        ((SashLayout) componentWrapper.getShape()).secondaryLabel = s;
        TextView textView = (TextView) anchor;
        textView.setText(text);
        if (onChangeListener != null) {
            onChangeListener.run();
        }
    }


    /**
     * Looks up the MKType by its displayed name rather than by position, then refreshes whether
     * the frame-depth field is enabled before notifying the owner.
     */
    private void onMkTypeSelected(View anchor, int position, String text) {
        ((SashLayout) componentWrapper.getShape()).sashType = CommonData.MKType.searchName(text).value;
        TextView textView = (TextView) anchor;
        textView.setText(text);
        updateMkTypeInput();
        if (onChangeListener != null) {
            onChangeListener.run();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateMkTypeInput() {
        SashLayout layout = (SashLayout) componentWrapper.getShape();
        if (layout.sashType == CommonData.MKType.吊脚.value) {
            binding.djInput.setEnabled(true);
            binding.djInput.setText(layout.frameDepth + "");
        } else {
            binding.djInput.setEnabled(false);
        }
    }

    /**
     * Same position lookup as the glass type picker, but against AppCache.getGlassColors().
     */
    private void onGlassColorSelected(View anchor, int position, String text) {
        String s = AppCache.getGlassColors().get(position).Id;
        ((SashLayout) componentWrapper.getShape()).label = s;
        TextView textView = (TextView) anchor;
        textView.setText(text);
        if (onChangeListener != null) {
            onChangeListener.run();
        }
    }

    /**
     * Maps each colour to its Name in list order with a blocking call, so a popup position lines
     * up with the colour list index.
     */
    public final void showGlassColorPicker(View v) {
        showListPopup(Observable.fromIterable(AppCache.getGlassColors()).map(color -> color.Name).toList().blockingGet(), v, (pos, text)-> onGlassColorSelected(v, pos, text));
    }

    public final void showGlassTypePicker(View v) {
        showListPopup(Observable.fromIterable(AppCache.glassTypes).map(type -> type.Name).toList().blockingGet(), v, (pos, text)-> onGlassTypeSelected(v, pos, text));
    }

    /**
     * Lists MKType names sorted by value rather than by declaration order; the selection is
     * resolved back by name, so the sort order does not affect which type is stored.
     */
    public final void showMkTypePicker(View v) {
        showListPopup(Observable.fromArray(CommonData.MKType.values())
                .sorted((m1, m2) -> Integer.compare(m1.value, m2.value)).map(Enum::name).toList().blockingGet(), v, (pos, text)-> onMkTypeSelected(v, pos, text));
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_component_settings_sash_pkc_d, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        initView();
        return binding.getRoot();
    }


}
