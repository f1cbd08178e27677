/*
 * Lets the user edit an order's number, count, remark, factory, series, frame color, glass color
 * and glass type, then hands the edits back to the caller through the activity result. The
 * starting values arrive as intent extras, and each picker lists names from AppCache. A pick that
 * differs from the shown text sets the matching slot in changedFlags, and returnResult puts a
 * selection into the result only when its flag is set. The three settings buttons open
 * DrawParamEditActivity with type 1, 2 or 3. When that returns, onActivityResult re-finds the
 * current color or type in the cached list by Id.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;
import app.blanking.InitPresenter;
import app.databinding.OrderEditBinding2;
import e8.ActivityResult;
import mcrj.view.ConfirmView;
import mcrj.view.ToastView;
import app.cache.AppCache;
import io.reactivex.rxjava3.core.Observable;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.FactoryQ;
import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.dto.User;

import java.util.List;

public class DrawSettingsMaterialActivity extends BaseActivity<ToastView> implements ConfirmView {

    public OrderEditBinding2 binding;
    public FactoryQ factory;
    public Series series;
    public FrameColor frameColor;
    public User.GlassColor glassColor;
    public GlassType glassType;
    public String orderId;
    public String number;
    public int count = 1;
    public String remark;
    // Marks which of factory, series, frame color, glass color and glass type were changed
    public final boolean[] changedFlags = {false, false, false, false, false};

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_draw_settings_material);
        binding.setLifecycleOwner(this);
        // Without an orderId the screen has nothing to edit, so it closes before any view is
        // filled.
        if (!getIntent().hasExtra("orderId")) {
            finish();
            return;
        }

        orderId = getIntent().getStringExtra("orderId");
        number = getIntent().getStringExtra("number");
        remark = getIntent().getStringExtra("remark");
        // Count defaults to 1 when the caller passes none.
        count = getIntent().getIntExtra("count", 1);
        factory = (FactoryQ) getIntent().getSerializableExtra("factory");
        series = (Series) getIntent().getSerializableExtra("series");
        frameColor = (FrameColor) getIntent().getSerializableExtra("frameColor");
        glassColor = (User.GlassColor) getIntent().getSerializableExtra("glassColor");
        glassType = (GlassType) getIntent().getSerializableExtra("glassType");

        binding.topBar.addIconButton(R.mipmap.ic_confirm).setOnClickListener(v -> onConfirmClick(v));

        binding.etNo.setText(number);
        binding.etCount.setText("" + count);
        binding.etRemark.setText(remark);
        // Factory and series are read with no null check, while the three optional selections
        // below fall back to empty text when absent.
        binding.tvFactory.setText(factory.Name);
        binding.tvSeries.setText(series.Name);
        binding.tvFrameColor.setText(frameColor == null ? "" : frameColor.ColorName);
        binding.tvGlassColor.setText(glassColor == null ? "" : glassColor.Name);
        binding.tvGlassType.setText(glassType == null ? "" : glassType.Name);
        binding.tvFactory.setOnClickListener(v -> showFactoryPicker(v));
        binding.tvSeries.setOnClickListener(v -> showSeriesPicker(v));
        binding.tvFrameColor.setOnClickListener(v -> showFrameColorPicker(v));
        binding.tvGlassColor.setOnClickListener(v -> showGlassColorPicker(v));
        binding.tvGlassType.setOnClickListener(v -> showGlassTypePicker(v));
        binding.btnFrameColorSettings.setOnClickListener(v -> onEditFrameColorClick(v));
        binding.btnGlassColorSettings.setOnClickListener(v -> onEditGlassColorClick(v));
        binding.btnGlassTypeSettings.setOnClickListener(v -> onEditGlassTypeClick(v));

        // Users without the color-editing permission can still pick values but cannot open the
        // editors.
        if (!AppCache.hasPermission(CommonData.Permission.编辑型材颜色)) {
            binding.btnFrameColorSettings.setVisibility(View.GONE);
            binding.btnGlassColorSettings.setVisibility(View.GONE);
            binding.btnGlassTypeSettings.setVisibility(View.GONE);
        }
    }

    @Override
    public ToastView createPresenter() {
        return new InitPresenter(this);
    }

    private void onConfirmClick(View view) {
        returnResult();
    }

    private void onEditFrameColorClick(View view) {
        openFrameColorEditor();
    }

    private void onEditGlassColorClick(View view) {
        openGlassColorEditor();
    }

    private void onEditGlassTypeClick(View view) {
        openGlassTypeEditor();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        super.onActivityResult(result);
        if (result.getResultCode() != RESULT_OK) {
            return;
        }
        if (result.getData() == null) {
            return;
        }

        // The returned type chooses which cached list to search: 1 frame colors, 2 glass colors, 3
        // glass types. A missing extra counts as 1.
        int type = result.getData().getIntExtra("type", 1);
        if (type == 1) {
            // An empty or missing cache clears both the selection and its label.
            if (AppCache.frameColors == null || AppCache.frameColors.size() == 0) {
                frameColor = null;
                binding.tvFrameColor.setText("");
            } else {
                // Looks up the current selection by Id in the refreshed cache, or takes the first
                // cached entry when nothing matches. For example, a frame color with Id "7" that
                // is still cached is replaced by the cached copy; if it was removed, entry 0 is
                // used. changedFlags is not set here.
                frameColor = (FrameColor) Observable.fromIterable(AppCache.frameColors)
                        .filter(item -> matchesFrameColor(item))
                        .blockingFirst((FrameColor) AppCache.frameColors.get(0));
                binding.tvFrameColor.setText(frameColor.ColorName);
            }
        } else if (type == 2) {
            if (AppCache.getGlassColors() == null || AppCache.getGlassColors().size() == 0) {
                glassColor = null;
                binding.tvGlassColor.setText("");
            } else {
                glassColor = (User.GlassColor) Observable.fromIterable(AppCache.getGlassColors())
                        .filter(item -> matchesGlassColor(item))
                        .blockingFirst((User.GlassColor) AppCache.getGlassColors().get(0));
                binding.tvGlassColor.setText(glassColor.Name);
            }
        } else if (type == 3) {
            if (AppCache.glassTypes == null || AppCache.glassTypes.size() == 0) {
                glassType = null;
                binding.tvGlassType.setText("");
            } else {
                glassType = (GlassType) Observable.fromIterable(AppCache.glassTypes)
                        .filter(item -> matchesGlassType(item))
                        .blockingFirst((GlassType) AppCache.glassTypes.get(0));
                binding.tvGlassType.setText(glassType.Name);
            }
        }
    }

    // Returns the edited values; selections are only included when they were changed
    public final void returnResult() {
        // A blank number field falls back to the number the screen was opened with. A blank count
        // field is returned as 0, and the remark is returned as typed, even when empty.
        Intent intent = new Intent()
                .putExtra("number", binding.etNo.getText().toString().isEmpty() ? number : binding.etNo.getText().toString())
                .putExtra("count", binding.etCount.getText().toString().isEmpty() ? 0 : Integer.parseInt(binding.etCount.getText().toString()))
                .putExtra("remark", binding.etRemark.getText().toString());
        // Selections the user never changed are left out, so the caller can keep its own values
        // for them.
        if (changedFlags[0]) {
            intent.putExtra("factory", factory);
        }
        if (changedFlags[1]) {
            intent.putExtra("series", series);
        }
        if (changedFlags[2]) {
            intent.putExtra("frameColor", frameColor);
        }
        if (changedFlags[3]) {
            intent.putExtra("glassColor", glassColor);
        }
        if (changedFlags[4]) {
            intent.putExtra("glassType", glassType);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The popup lists names in the same order as AppCache.factories, so the index it reports can
     * be used directly to look up the factory.
     */
    public final void showFactoryPicker(View view) {
        List<String> names = (List) Observable.fromIterable(AppCache.factories)
                .map(item -> item.Name)
                .toList()
                .blockingGet();
        showListPopup(names, view, (index, text) -> applyFactory(view, index, text));
    }

    /**
     * Picking the name already shown does nothing, so no flag is set for a no-op pick.
     */
    private void applyFactory(View anchor, int index, String text) {
        TextView tv = (TextView) anchor;
        if (tv.getText().toString().equals(text)) {
            return;
        }
        // A new factory also counts as a series change, because its series must come from the new
        // factory's list.
        changedFlags[0] = true;
        changedFlags[1] = true;
        factory = AppCache.factories.get(index);
        binding.tvSeries.setText("");
        tv.setText(text);
        List<Series> seriesList = factory.Serieses;
        // When the new factory has no series, the series label stays blank, a toast shows the
        // factory's Id, and the series field is not reassigned.
        if (seriesList == null || seriesList.size() <= 0) {
            presenter.showToast(factory.Id);
            return;
        }
        // Otherwise the first series of the new factory becomes the default choice.
        series = factory.Serieses.get(0);
        binding.tvSeries.setText(series.Name);
    }

    @Override
    public void confirm() {
        // Resets the series to the first entry of the current factory's list.
        series = factory.Serieses.get(0);
        binding.tvSeries.setText(series.Name);
    }

    public final void showSeriesPicker(View view) {
        List<Series> seriesList = factory.Serieses;
        // With no series list there is nothing to pick from, so no popup opens.
        if (seriesList == null) {
            return;
        }
        List<String> names = (List) Observable.fromIterable(seriesList)
                .map(item -> item.Name)
                .toList()
                .blockingGet();
        showListPopup(names, view, (index, text) -> applySeries(view, index, text));
    }

    /**
     * The index refers to factory.Serieses, the list whose names showSeriesPicker displayed.
     */
    private void applySeries(View anchor, int index, String text) {
        TextView tv = (TextView) anchor;
        if (tv.getText().toString().equals(text)) {
            return;
        }
        changedFlags[1] = true;
        series = factory.Serieses.get(index);
        tv.setText(text);
    }

    public final void showFrameColorPicker(View view) {
        List<String> names = (List) Observable.fromIterable(AppCache.frameColors)
                .map(item -> item.ColorName)
                .toList()
                .blockingGet();
        showListPopup(names, view, (index, text) -> applyFrameColor(view, index, text));
    }

    /**
     * The index refers to AppCache.frameColors, the list behind the popup names.
     */
    private void applyFrameColor(View anchor, int index, String text) {
        TextView tv = (TextView) anchor;
        if (tv.getText().toString().equals(text)) {
            return;
        }
        changedFlags[2] = true;
        frameColor = AppCache.frameColors.get(index);
        tv.setText(text);
    }

    /**
     * Type 1 makes the result be handled by the frame-color branch of onActivityResult, if the
     * returned data carries the same type.
     */
    public final void openFrameColorEditor() {
        Intent intent = new Intent(this, DrawParamEditActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("type", 1);
        launchForResult(intent, 0);
    }

    public final void showGlassColorPicker(View view) {
        List<String> names = (List) Observable.fromIterable(AppCache.getGlassColors())
                .map(item -> item.Name)
                .toList()
                .blockingGet();
        showListPopup(names, view, (index, text) -> applyGlassColor(view, index, text));
    }

    /**
     * The index refers to AppCache.getGlassColors(), the list behind the popup names. The element
     * is cast to User.GlassColor.
     */
    private void applyGlassColor(View anchor, int index, String text) {
        TextView tv = (TextView) anchor;
        if (tv.getText().toString().equals(text)) {
            return;
        }
        changedFlags[3] = true;
        glassColor = (User.GlassColor) AppCache.getGlassColors().get(index);
        tv.setText(text);
    }

    /**
     * Type 2 makes the result be handled by the glass-color branch of onActivityResult, if the
     * returned data carries the same type.
     */
    public final void openGlassColorEditor() {
        Intent intent = new Intent(this, DrawParamEditActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("type", 2);
        launchForResult(intent, 0);
    }

    public final void showGlassTypePicker(View view) {
        List<String> names = (List) Observable.fromIterable(AppCache.glassTypes)
                .map(item -> item.Name)
                .toList()
                .blockingGet();
        showListPopup(names, view, (index, text) -> applyGlassType(view, index, text));
    }

    /**
     * The index refers to AppCache.glassTypes, the list behind the popup names.
     */
    private void applyGlassType(View anchor, int index, String text) {
        TextView tv = (TextView) anchor;
        if (tv.getText().toString().equals(text)) {
            return;
        }
        changedFlags[4] = true;
        glassType = AppCache.glassTypes.get(index);
        tv.setText(text);
    }

    /**
     * Type 3 makes the result be handled by the glass-type branch of onActivityResult, if the
     * returned data carries the same type.
     */
    public final void openGlassTypeEditor() {
        Intent intent = new Intent(this, DrawParamEditActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("type", 3);
        launchForResult(intent, 0);
    }

    /**
     * With no current selection nothing matches, so the lookup in onActivityResult falls back to
     * the first cached entry.
     */
    private boolean matchesFrameColor(FrameColor item) {
        return frameColor != null && item.Id.equals(frameColor.Id);
    }

    private boolean matchesGlassColor(User.GlassColor item) {
        return glassColor != null && item.Id.equals(glassColor.Id);
    }

    private boolean matchesGlassType(GlassType item) {
        return glassType != null && item.Id.equals(glassType.Id);
    }
}
