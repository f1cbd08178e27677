/*
 * Hosts the window-design canvas: tool buttons add components to a CanvasView, and long-pressing a
 * component opens its settings fragment in the end-side drawer. The WindowEditPresenter holds the
 * current factory, series, frame colour, glass type and glass colour, and new components copy
 * their labels and window class from it. Screens for the mould list, material settings and basic
 * settings are opened with request codes 170, 171 and 172, and onActivityResult uses their results
 * to update the presenter and the canvas. A saved window arrives through showWindow, while a mould
 * is rebuilt through applyMould. The static BaseShape.compact flag is set to true at the end of
 * onCreate and reset in onDestroy.
 */
package com.veldator.design.ui.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.cache.AppCache;

import java.util.Collections;

import com.blankj.utilcode.util.SpanUtils;
import com.veldator.design.R;
import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.FactoryQ;
import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.ui.view.IconButton;
import com.veldator.design.dto.Mould;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.Window;
import com.veldator.design.ui.canvas.CanvasView;

import ui.component.BaseTool;
import ui.component.ComponentBorder;
import ui.component.ComponentEqualsPillar;
import ui.component.ComponentGlass;
import ui.component.ComponentPillar;
import ui.component.ComponentPlank;
import ui.component.ComponentSash;
import ui.component.DSashComponent;
import ui.component.PathTool;
import ui.component.RectTool;
import ui.component.SplicingComponent;

import mcrj.view.SeriesWindowView;

import app.databinding.MainBindingBase;

import app.connector.ImageExporter;
import app.connector.WindowFrameConverter;
import app.connector.WindowSashLayout;

import app.blanking.WindowEditPresenter;

import app.fragment.BorderSettingsFragment;
import app.fragment.GlassSettingsFragment;
import app.fragment.GlassSettingsFragment2;
import app.fragment.PillarSettingsFragment;
import app.fragment.SashComponentSettingsFragment;
import app.fragment.SashSettingsFragment;
import app.fragment.SashSettingsFragment2;
import app.fragment.SashSettingsFragment3;
import app.fragment.SashTlSettingsFragment;
import app.fragment.SplicingSettingsFragment;

import geometry.LineSegment;

import java.util.List;

import app.base.ui.BaseActivity;
import app.base.ui.BaseFragment;
import app.base.ui.BaseView;
import app.base.ui.Presenter;

import app.format.MiscUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import e8.ActivityResult;

import app.session.UserSession;

import app.frame.BaseShape;
import app.frame.DoorShape;
import app.frame.FrameShape;
import app.frame.SashLayout;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * 画窗户界面入口
 */
public class DrawWindowActivity extends BaseActivity<WindowEditPresenter> implements SeriesWindowView {

    /**
     * The 13 tool buttons in the order built in onCreate, used as a group to hide them in
     * showSeriesDetail and to deselect them in clearButtonSelection.
     */
    public List<IconButton> iconButtons;
    public CanvasView canvasView;
    public MainBindingBase binding;
    public Mould mould;
    /**
     * Name set by the SashSettingsFragment3 callback and passed to both save calls and back into
     * that fragment when it opens again.
     */
    public String pendingName;
    public String orderId;
    public Window window;

    /**
     * Runs for every imported item in showWindow, not just borders, because it sits in doOnNext
     * before the ofType filter; it needs a non-null glass type and glass colour in the presenter.
     */
    private void syncSelectedIds(BaseTool canvasItem) throws Throwable {
        canvasItem.getShape().setGlassTypeId(presenter.glassType.Id);
        canvasItem.getShape().setGlassColorId(presenter.glassColor.Id);
    }

    /**
     * The stream is synchronous and has no scheduler, so every border is updated before this
     * method returns.
     */
    public final void applySeriesToItems(List<ComponentBorder> list, boolean flag) {
        Observable.fromIterable(list).doAfterNext(canvasItem -> applyFactoryToItem(flag, canvasItem)).subscribe();
    }

    /**
     * When hasMould is true, the presenter's series replaces whatever the frame held. Otherwise
     * the series is looked up by the frame's own seriesId, and an id that findSeries cannot
     * resolve leaves the current series in place.
     */
    private void applyFactoryToItem(boolean hasMould, ComponentBorder component) throws Throwable {
        FrameShape shape = (FrameShape) component.getShape();
        if (hasMould) {
            shape.series = presenter.series;
        } else if (!TextUtils.isEmpty(shape.seriesId)) {
            Series series = presenter.findSeries(shape.seriesId);
            if (series != null) {
                shape.series = series;
            }
        }
    }

    /**
     * The offset is the negated leftmost and topmost component edge plus fixed margins of 50 and
     * 200; for example, a left edge at 300 gives an x offset of −250. showWindow posts this so it
     * runs after layout.
     */
    private void centerCanvas() {
        canvasView.setCanvasOffset(-canvasView.getLeftComponentEdge() + 50.0F, -canvasView.getTopComponentEdge() + 200.0F);
    }

    /**
     * Refresh callback handed to SashSettingsFragment2 in onComponentLongClick.
     */
    private void refreshCanvasA() {
        canvasView.rebuildComponents();
    }

    /**
     * Used by doorButton with cp 1 and windowButton with cp 0. Labels come from the presenter's
     * glass colour code and glass type id. The series is that of the frame joined to the selected
     * component if it has one, and the presenter's otherwise.
     */
    public void fillSashParams(DoorShape shape, int cp) {
        shape.defaultTitle = presenter.glassColor.Code;
        shape.defaultSubtitle = presenter.glassType.Id;

        Series series = presenter.series;
        BaseTool canvasItem = canvasView.getSelectedCompenont();

        if (canvasItem != null) {
            BaseTool def = canvasView.findJointOf(canvasItem);
            if (def != null) {
                if (((FrameShape) def.getShape()).series != null) {
                    series = ((FrameShape) def.getShape()).series;
                }
            }
        }

        // Only a 平开窗 series with cp 1 is remapped; for example, doorButton on a 平开窗 frame gives
        // leafCount 平开门, while windowButton keeps 平开窗, and other classes are copied unchanged.
        int wt = series.WindowClass;
        if (wt == CommonData.WindowClass.平开窗.value && cp == 1) {
            shape.leafCount = CommonData.WindowClass.平开门.value;
        } else {
            shape.leafCount = wt;
        }
    }

    /**
     * Callback from SashSettingsFragment3; after storing the name it re-runs the sash layout rules
     * over the whole canvas so dependent components pick up the change before redrawing.
     */
    private void setPendingName(String s) {
        pendingName = s;

        List<BaseTool> allComponents = canvasView.getAllComponents();
        WindowSashLayout.applyAllRules(allComponents);
        canvasView.rebuildComponents();
    }

    /**
     * Callback from BorderSettingsFragment. A frame whose shape mode is 2, unless its special type
     * is 上弧无梃, gets a pillar built from it by buildSashFromFrame, and the pillar is added only
     * when one is returned.
     */
    private void onBorderChanged(ComponentBorder component) {
        if (component.getShape().getShape().getMode() == 2
                && component.getShape().specialTingType != CommonData.TingSpecialType.上弧无梃.value) {
            ComponentPillar pillar = WindowSashLayout.buildSashFromFrame(canvasView.getAllComponents(), component);
            if (pillar != null) {
                canvasView.addComponents(Collections.singletonList(pillar));
            }
        }
        // The border's series was filled in before its fragment opened, so the tool buttons follow
        // the edited frame's series.
        showSeriesDetail(component.getShape().series);
        canvasView.rebuildComponents();
    }

    /**
     * Refresh callback handed to PillarSettingsFragment.
     */
    private void refreshCanvasB() {
        canvasView.rebuildComponents();
    }

    /**
     * Refresh callback handed to the GlassSettingsFragment opened for an equal-split pillar.
     */
    private void refreshCanvasC() {
        canvasView.rebuildComponents();
    }

    /**
     * Callback from SashSettingsFragment: layout rules run across all components first, then the
     * edited sash applies its canvas state, and only then is the canvas rebuilt.
     */
    private void removeItem(BaseTool sashComponent) {
        List<BaseTool> allComponents = canvasView.getAllComponents();
        WindowSashLayout.applyAllRules(allComponents);
        sashComponent.applyCanvasState();
        canvasView.rebuildComponents();
    }

    /**
     * Refresh callback handed to SashTlSettingsFragment.
     */
    private void refreshCanvasD() {
        canvasView.rebuildComponents();
    }

    /**
     * Callback from SashComponentSettingsFragment; re-applies the sash layout rules before
     * redrawing.
     */
    private void refreshSashRules() {
        WindowSashLayout.applyAllRules(canvasView.getAllComponents());
        canvasView.rebuildComponents();
    }

    /**
     * Refresh callback handed to SplicingSettingsFragment.
     */
    private void refreshCanvasE() {
        canvasView.rebuildComponents();
    }

    /**
     * 系列变更
     */
    private void confirmSeriesChange(Intent data, Series series, String v) {
        // Runs only after the user confirms the clearing dialog from onActivityResult; the factory
        // extra is optional, while the series is always set before the canvas is wiped.
        if (data.hasExtra("factory")) {
            BaseDto fac = (FactoryQ) data.getSerializableExtra("factory");
            presenter.setFactory(fac.Id);
        }
        presenter.setSeries(series.Id);
        canvasView.clearAll();
        updateUndoRedoState();
    }

    /**
     * 根据系列显示对应的按钮
     */
    @Override
    public void showSeriesDetail(Series series) {
        // Every tool button except border, wall and hole is hidden first, and then the window
        // class brings some back. A class not listed below leaves only those three visible.
        Observable<IconButton> stream = Observable.fromIterable(iconButtons);
        // The three filters compare by identity, so only borderButton, wallButton and holeButton
        // get through unhidden; equalPillarHButton and tubeButton are hidden here and no branch
        // below shows them again.
        stream.filter(this::isNotFixedButton).filter(this::isNotSashButton).filter(this::isNotMullionButton).doAfterNext(DrawWindowActivity::hideButton).subscribe();

        // For example, a 推拉窗 series ends with border, wall, hole, both pillar buttons,
        // equalPillarVButton and windowButton visible.
        if (series.WindowClass == CommonData.WindowClass.纱窗.value) {
            binding.windowButton.setVisibility(View.VISIBLE);
        } else if (series.WindowClass == CommonData.WindowClass.单开门.value || series.WindowClass == CommonData.WindowClass.平开门.value) {
            binding.doorButton.setVisibility(View.VISIBLE);
        } else if (series.WindowClass == CommonData.WindowClass.平开窗.value) {
            binding.pillarHButton.setVisibility(View.VISIBLE);
            binding.pillarVButton.setVisibility(View.VISIBLE);
            binding.equalPillarVButton.setVisibility(View.VISIBLE);

            binding.windowButton.setVisibility(View.VISIBLE);
            binding.windowOptButton.setVisibility(View.VISIBLE);
            binding.doorButton.setVisibility(View.VISIBLE);
            binding.doorOptButton.setVisibility(View.VISIBLE);
            binding.plankButton.setVisibility(View.VISIBLE);
        } else if (series.WindowClass == CommonData.WindowClass.推拉窗.value) {
            binding.pillarHButton.setVisibility(View.VISIBLE);
            binding.pillarVButton.setVisibility(View.VISIBLE);
            binding.equalPillarVButton.setVisibility(View.VISIBLE);

            binding.windowButton.setVisibility(View.VISIBLE);
        } else if (series.WindowClass == CommonData.WindowClass.推拉门.value) {
            binding.pillarHButton.setVisibility(View.VISIBLE);
            binding.pillarVButton.setVisibility(View.VISIBLE);
            binding.equalPillarVButton.setVisibility(View.VISIBLE);

            binding.doorButton.setVisibility(View.VISIBLE);
            binding.plankButton.setVisibility(View.VISIBLE);
        }

        // The label uses the presenter's series, not the argument, so selecting a frame with its
        // own series changes the buttons but not the side label.
        showWindowName(presenter.series);
    }

    /**
     * Static helper with a Throwable-throwing signature so it fits as an RxJava consumer; the same
     * holds for the other static helpers below.
     */
    public static void hideButton(IconButton iconButton) throws Throwable {
        iconButton.setVisibility(View.GONE);
    }

    /**
     * Identity check against borderButton, one of the three buttons showSeriesDetail keeps
     * visible.
     */
    private boolean isNotFixedButton(IconButton bb) throws Throwable {
        return bb != binding.borderButton;
    }

    private boolean isNotSashButton(IconButton bb) throws Throwable {
        return bb != binding.wallButton;
    }

    private boolean isNotMullionButton(IconButton bb) throws Throwable {
        return bb != binding.holeButton;
    }

    public static void deselectButton(IconButton iconButton) throws Throwable {
        iconButton.setSelected(false);
    }

    /**
     * Clears the selected state of all 13 tool buttons synchronously; each add handler calls this
     * before selecting its own button.
     */
    public final void clearButtonSelection() {
        Observable.fromIterable(iconButtons).doAfterNext(DrawWindowActivity::deselectButton).subscribe();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        com.blankj.utilcode.util.ScreenUtils.setFullScreen(this);
        com.blankj.utilcode.util.BarUtils.setNavBarVisibility(this, false);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_draw_window);
        binding.setLifecycleOwner(this);

        // An intent with no orderId extra closes the screen before any listener or presenter work;
        // an extra that is present but empty is replaced with Order's empty UUID instead.
        if (!getIntent().hasExtra("orderId")) {
            finish();
            return;
        }

        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            orderId = new Order().getEmptyUuid();
        }

        // This order sets the order of iconButtons; blockingGet is safe because fromArray
        // completes at once.
        iconButtons = Observable.fromArray(binding.borderButton, binding.pillarHButton, binding.pillarVButton, binding.equalPillarHButton, binding.equalPillarVButton, binding.doorButton, binding.windowButton, binding.doorOptButton, binding.windowOptButton, binding.tubeButton, binding.wallButton, binding.plankButton, binding.holeButton).toList().blockingGet();

        initSaveButtons();

        canvasView = binding.canvasView;

        // 画布设置
        canvasView.setDrawSettings(UserSession.getUser().getSystemSets().get(0));
        // Canvas callbacks: touches refresh the undo and redo buttons, edits recompute codes,
        // long-press opens a settings drawer, selection re-filters the tool buttons, and additions
        // re-arm the matching tool.
        canvasView.setOnCanvasTouchedListener(this::onCanvasTouched);
        canvasView.setOnComponentChangedListener(this::onComponentChanged);
        canvasView.setOnComponentLongClickListener(this::onComponentLongClick);
        canvasView.setOnComponentSelectedListener(this::onComponentSelected);
        canvasView.setOnComponentAddedListener(this::onComponentAdded);

        // Each button's handler follows the code rather than the button name; for example,
        // doorButton adds a sash with cp 1, and equalPillarHButton only marks itself selected.
        binding.borderButton.setOnClickListener(this::onAddPanelClick);
        binding.pillarHButton.setOnClickListener(this::onAddTopSashClick);
        binding.pillarVButton.setOnClickListener(this::onAddSideSashClick);
        binding.equalPillarHButton.setOnClickListener(this::onFrameClick);
        binding.equalPillarVButton.setOnClickListener(this::onDivideClick);
        binding.doorButton.setOnClickListener(this::onAddSashClick);
        binding.windowButton.setOnClickListener(this::onAddDoorSashClick);
        binding.doorOptButton.setOnClickListener(this::onAddCasementClick);
        binding.windowOptButton.setOnClickListener(this::onAddCasementSashClick);
        binding.tubeButton.setOnClickListener(this::onAddMullionClick);
        binding.wallButton.setOnClickListener(this::onAddArchClick);
        binding.plankButton.setOnClickListener(this::onAddScreenClick);
        binding.holeButton.setOnClickListener(this::onAddTransomClick);

        // 返回
        binding.exitButton.setOnClickListener(this::onBackClick);
        // 清空画布
        binding.cleanButton.setOnClickListener(v -> undo());
        // 撤销
        binding.revertButton.setOnClickListener(v -> redo());
        // 重做
        binding.restoreButton.setOnClickListener(this::onClearClick);
        // 清除选择部分
        binding.deleteButton.setOnClickListener(v -> clearSelection());

        // 保存图
        binding.saveToPicButton.setOnClickListener(this::onSaveImageClick);
        // 保存模板和图
        binding.saveToPicAndMouldButton.setOnClickListener(this::onSaveMouldClick);

        binding.selectMouldLayout.setOnClickListener(this::onMouldClick);
        binding.settingsLayout.setOnClickListener(this::onMaterialClick);
        binding.settingsSeriesText.setOnClickListener(this::onMaterialSaveClick);

        // 设置
        binding.settings2Layout.setOnClickListener(this::onSettingsClick);

        // A non-empty windowId means an existing window is being edited, so the combined
        // image-and-mould save is hidden; loadWindow still gets the id when it is null or empty.
        String id = getIntent().getStringExtra("windowId");
        if (!TextUtils.isEmpty(id)) {
            binding.saveToPicAndMouldButton.setVisibility(View.GONE);
        }
        presenter.loadWindow(id, orderId);

        // Static flag shared by every BaseShape; it stays true only while this screen is alive.
        BaseShape.compact = true;
    }

    @Override
    public void onDestroy() {
        // Reset before super.onDestroy so other screens draw with the flag off again.
        BaseShape.compact = false;
        super.onDestroy();
    }

    private void onClearClick(View view) {
        clearComponents();
    }

    /**
     * Wired to restoreButton via onClearClick; it calls canvasView.redo, and restoreButton's
     * enabled state comes from canRedo.
     */
    public final void clearComponents() {
        canvasView.redo();
        updateUndoRedoState();
    }

    /**
     * Wired to deleteButton; it removes the canvas's current selection.
     */
    public final void clearSelection() {
        canvasView.deleteSelected();
    }

    /**
     * Wired to cleanButton; it empties the canvas, deselects every tool button and refreshes the
     * undo and redo buttons.
     */
    public final void undo() {
        canvasView.clearComponents();
        clearButtonSelection();
        updateUndoRedoState();
    }

    /**
     * Wired to revertButton, whose enabled state comes from canUndo; it steps the canvas back one
     * action.
     */
    public final void redo() {
        canvasView.undo();
        updateUndoRedoState();
    }

    /**
     * Must be called after any action that changes the canvas history, or the two buttons show
     * stale states.
     */
    public final void updateUndoRedoState() {
        binding.revertButton.setEnabled(canvasView.canUndo());
        binding.restoreButton.setEnabled(canvasView.canRedo());
    }

    private void onSaveImageClick(View view) {
        // mould is null until a mould is applied and window is null until showWindow runs; the
        // presenter gets both either way, together with the canvas to render.
        presenter.saveCanvas(mould, window, pendingName, canvasView);
    }

    private void onSaveMouldClick(View view) {
        presenter.saveMouldAndWindow(mould, window, pendingName, canvasView);
    }

    private void onMouldClick(View view) {
        openMouldList();
    }

    /**
     * Nothing opens until the presenter has a series, because the list screen is given that
     * series; the result comes back under request code 170.
     */
    public final void openMouldList() {
        if (presenter.series == null) {
            return;
        }

        Intent intent = new Intent(this, MouldListActivity.class);
        intent.putExtra("series", presenter.series);
        launchForResult(intent, 170);
    }

    /**
     * Replaces the whole drawing. The canvas and history are cleared first, the presenter's glass
     * and frame choices are taken from the mould, and the first MouldFrame must exist for its
     * frame colour.
     */
    public final void applyMould(Mould m) {
        mould = m;

        canvasView.clearAll();
        updateUndoRedoState();

        presenter.setGlassType(m.GlassTypeId);
        presenter.setGlassColor(m.GlassColor);
        presenter.setFrameColor(m.MouldFrames.get(0).MFrameColor.Id);

        PointF origin = new PointF();
        // importMould fills origin as an output argument and places items relative to the current
        // canvas translation.
        List<BaseTool> canvasItems = WindowFrameConverter.importMould(m, canvasView.getCanvasTranslate(), origin);
        // Without a loaded series, the imported borders keep whatever series the mould gave them.
        if (presenter.series != null) {
            List<ComponentBorder> borders = Observable.fromIterable(canvasItems).ofType(ComponentBorder.class).toList().blockingGet();
            applySeriesToItems(borders, true);
        }
        List<ComponentGlass> glasses = Observable.fromIterable(canvasItems).ofType(ComponentGlass.class).toList().blockingGet();
        // Glass items are dropped from the list, so they are neither added to the canvas here nor
        // counted in the bounds below.
        canvasItems.removeAll(glasses);

        canvasView.setOriginPoint(origin);
        canvasView.addComponents(canvasItems);
        canvasView.setCanvasOffset(-canvasView.getLeftComponentEdge() + 50.0F, -canvasView.getTopComponentEdge() + 200.0F);

        RectF bounds = ImageExporter.unionVisibleBounds(canvasItems);
        // The scale is the drawing height divided by 600, passed through roundToFloat with 1; for
        // example, a height of 1800 gives 3.0. showWindow uses 500 instead.
        canvasView.setScale(MiscUtils.roundToFloat(bounds.height() / 600.0F, 1));
        canvasView.refreshLayout();
    }

    private void onMaterialClick(View view) {
        openMaterialSettings();
    }

    private void onMaterialSaveClick(View view) {
        openMaterialSettings();
    }

    /**
     * Sends the presenter's current order values and selections so the settings screen starts from
     * them; its answer is handled under request code 171.
     */
    public final void openMaterialSettings() {
        Intent intent = new Intent(this, DrawSettingsMaterialActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("number", presenter.name);
        intent.putExtra("count", presenter.count);
        intent.putExtra("remark", presenter.remark);
        intent.putExtra("factory", presenter.factory);
        intent.putExtra("series", presenter.series);
        intent.putExtra("frameColor", presenter.frameColor);
        intent.putExtra("glassColor", presenter.glassColor);
        intent.putExtra("glassType", presenter.glassType);
        launchForResult(intent, 171);
    }

    private void onSettingsClick(View view) {
        openBasicSettings();
    }

    /**
     * The result of request 172 only reloads the canvas draw settings from the user's first system
     * set.
     */
    public final void openBasicSettings() {
        launchForResult(new Intent(this, DrawSettingsBasicActivity.class), 172);
    }

    @Override
    public WindowEditPresenter createPresenter() {
        return new WindowEditPresenter(this);
    }

    /**
     * Listener of equalPillarHButton: it only selects the button and adds no component.
     */
    public final void onFrameClick(View view) {
        clearButtonSelection();
        view.setSelected(true);
    }

    /**
     * Shows a centred bottom sheet with a cancel button for choosing how many equal parts to split
     * into.
     */
    public final void onDivideClick(View view) {
        clearButtonSelection();

        QMUIBottomSheet.BottomListSheetBuilder b = new QMUIBottomSheet.BottomListSheetBuilder(this);
        b.setGravityCenter(true).setAddCancelBtn(true).setAllowDrag(true).setOnSheetItemClickListener((d, v, position, v1) -> onSplitPicked(view, d, v, position, v1));
        // range(2, 5) emits 2 to 6, so the sheet lists five items from "2等分" to "6等分";
        // blockingSubscribe adds them all before build.
        Observable.range(2, 5).map(DrawWindowActivity::formatSplitCount).doAfterNext(b::addItem).blockingSubscribe();
        b.build().show();
    }

    private void onSplitPicked(View view, QMUIBottomSheet d, View v, int position, String v1) {
        d.dismiss();
        view.setSelected(true);

        // The sheet position is zero-based and the first item is 2, so position 0 gives a 2-way
        // split and position 4 gives a 6-way split.
        ComponentEqualsPillar component = new ComponentEqualsPillar(position + 2);
        // Sliding classes (推拉门 and 推拉窗) make the split fill the whole area; every other class
        // leaves fillWhole false.
        boolean s = presenter.series.WindowClass == CommonData.WindowClass.推拉门.value || presenter.series.WindowClass == CommonData.WindowClass.推拉窗.value;
        component.setFillWhole(s);
        canvasView.addComponent(component);
    }

    /**
     * For example, 3 becomes "3等分".
     */
    public static String formatSplitCount(Integer index) throws Throwable {
        return index + "等分";
    }

    /**
     * Listener of borderButton: the new frame takes the presenter's factory and series at the
     * moment it is created.
     */
    public final void onAddPanelClick(View view) {
        clearButtonSelection();
        view.setSelected(true);

        BaseTool<FrameShape> component = new ComponentBorder();
        component.getShape().factory = presenter.factory;
        component.getShape().series = presenter.series;
        canvasView.addComponent(component);
    }

    /**
     * Listener of tubeButton: it only selects the button and adds no component.
     */
    public final void onAddMullionClick(View view) {
        clearButtonSelection();
        view.setSelected(true);
    }

    /**
     * Listener of wallButton; it adds a PathTool.
     */
    public final void onAddArchClick(View view) {
        clearButtonSelection();
        view.setSelected(true);
        canvasView.addComponent(new PathTool());
    }

    /**
     * Listener of plankButton; it adds a ComponentPlank.
     */
    public final void onAddScreenClick(View view) {
        clearButtonSelection();
        view.setSelected(true);
        canvasView.addComponent(new ComponentPlank());
    }

    /**
     * Listener of holeButton; it adds a RectTool.
     */
    public final void onAddTransomClick(View view) {
        clearButtonSelection();
        view.setSelected(true);
        canvasView.addComponent(new RectTool());
    }

    /**
     * Listener of doorButton; cp 1 lets a 平开窗 series produce a 平开门 leaf.
     */
    public final void onAddSashClick(View view) {
        clearButtonSelection();
        view.setSelected(true);

        BaseTool<DoorShape> component = new ComponentSash();
        fillSashParams(component.getShape(), 1);
        canvasView.addComponent(component);
    }

    /**
     * Listener of windowButton; cp 0 keeps the series' own window class as the leaf class.
     */
    public final void onAddDoorSashClick(View view) {
        clearButtonSelection();
        view.setSelected(true);
        BaseTool<DoorShape> component = new ComponentSash();
        fillSashParams(component.getShape(), 0);
        canvasView.addComponent(component);
    }

    /**
     * Listener of pillarVButton; it adds a ComponentPillar built with 1.
     */
    public final void onAddSideSashClick(View view) {
        clearButtonSelection();
        view.setSelected(true);
        ComponentPillar component = new ComponentPillar(1);
        canvasView.addComponent(component);
    }

    /**
     * Listener of pillarHButton; it adds a ComponentPillar built with 2.
     */
    public final void onAddTopSashClick(View view) {
        clearButtonSelection();
        view.setSelected(true);
        ComponentPillar component = new ComponentPillar(2);
        canvasView.addComponent(component);
    }

    /**
     * Works like fillSashParams, but for SashLayout shapes. With a 平开窗 series and cp 1, flagCode
     * becomes 平开门 and mirrored is false; every other case copies the class and sets mirrored true.
     * cp is also stored as the open style.
     */
    public void fillWindowParams(SashLayout shape, int cp) {
        shape.label = presenter.glassColor.Code;
        shape.secondaryLabel = presenter.glassType.Id;

        Series series = presenter.series;
        BaseTool canvasItem = canvasView.getSelectedCompenont();

        if (canvasItem != null) {
            BaseTool def = canvasView.findJointOf(canvasItem);
            if (def != null) {
                if (((FrameShape) def.getShape()).series != null) {
                    series = ((FrameShape) def.getShape()).series;
                }
            }
        }

        int wt = series.WindowClass;
        if (wt == CommonData.WindowClass.平开窗.value && cp == 1) {
            shape.flagCode = CommonData.WindowClass.平开门.value;
            shape.mirrored = false;
        } else {
            shape.flagCode = wt;
            shape.mirrored = true;
        }
        shape.setOpenStyle(cp);
    }

    /**
     * Listener of windowOptButton, passing cp 0.
     */
    public final void onAddCasementSashClick(View view) {
        clearButtonSelection();
        view.setSelected(true);
        BaseTool<SashLayout> component = new DSashComponent();
        fillWindowParams(component.getShape(), 0);
        canvasView.addComponent(component);
    }

    /**
     * Listener of doorOptButton, passing cp 1.
     */
    public final void onAddCasementClick(View view) {
        clearButtonSelection();
        view.setSelected(true);
        BaseTool<SashLayout> component = new DSashComponent();
        fillWindowParams(component.getShape(), 1);
        canvasView.addComponent(component);
    }

    /**
     * Dialog callback from the mould result; the typed text is ignored and the mould replaces the
     * canvas.
     */
    private void confirmMouldApply(Mould mould, String v) {
        applyMould(mould);
    }

    /**
     * Used when a series change keeps the canvas: each frame gets the new series object and id,
     * plus the presenter's factory.
     */
    private void applySeriesToItem(Series series, ComponentBorder component) throws Throwable {
        ((FrameShape) component.getShape()).series = series;
        ((FrameShape) component.getShape()).seriesId = series.Id;
        ((FrameShape) component.getShape()).factory = presenter.factory;
    }

    /**
     * Writes the glass colour code into the label field of each type that fillSashParams,
     * fillWindowParams and the glass items use; items of any other type are left unchanged.
     */
    public static void applyGlassColor(User.GlassColor item, BaseTool canvasItem) throws Throwable {
        if (canvasItem instanceof ComponentGlass) {
            ((ComponentGlass) canvasItem).getShape().defaultText = item.Code;
            ((ComponentGlass) canvasItem).getShape().fontName = item.Code;
        } else if (canvasItem instanceof ComponentSash) {
            ((ComponentSash) canvasItem).getShape().defaultTitle = item.Code;
        } else if (canvasItem instanceof DSashComponent) {
            ((DSashComponent) canvasItem).getShape().label = item.Code;
        } else if (canvasItem instanceof ComponentEqualsPillar) {
            ((ComponentEqualsPillar) canvasItem).getShape().frameCode = item.Code;
        }
    }

    /**
     * Counterpart of applyGlassColor for the glass type id, writing to the secondary label fields.
     */
    public static void applyGlassType(GlassType item, BaseTool canvasItem) throws Throwable {
        if (canvasItem instanceof ComponentGlass) {
            ((ComponentGlass) canvasItem).getShape().defaultEndText = item.Id;
        } else if (canvasItem instanceof ComponentSash) {
            ((ComponentSash) canvasItem).getShape().defaultSubtitle = item.Id;
        } else if (canvasItem instanceof DSashComponent) {
            ((DSashComponent) canvasItem).getShape().secondaryLabel = item.Id;
        } else if (canvasItem instanceof ComponentEqualsPillar) {
            ((ComponentEqualsPillar) canvasItem).getShape().frameName = item.Id;
        }
    }

    /**
     * Calls the base onBack directly, skipping this class's unsaved-drawing check that raised the
     * dialog.
     */
    private void confirmExit(String v) {
        super.onBack();
    }

    /**
     * Any change on the canvas makes the presenter recompute codes from the full component list.
     */
    public final void onComponentChanged() {
        presenter.applyComponentCodes(canvasView.getAllComponents());
    }

    public final void onComponentLongClick(BaseTool canvasItem) {
        // 移除掉抽屉内展示的菜单, 只展示一个
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Only the first fragment is removed before the new one is added, so the drawer normally
        // holds one settings page at a time.
        if (fragments.size() > 0) {
            getSupportFragmentManager().beginTransaction().remove(fragments.get(0)).commit();
        }

        // A 纱窗 series only offers settings for sashes; a long-press on any other type opens
        // nothing and returns.
        if (presenter.series.WindowClass == CommonData.WindowClass.纱窗.value) {
            if (canvasItem instanceof ComponentSash) {
                SashSettingsFragment2 sashSettingsFragment2 = new SashSettingsFragment2((ComponentSash) canvasItem, this::refreshCanvasA);
                getSupportFragmentManager().beginTransaction().add(R.id.drawerContainer, sashSettingsFragment2).commit();
                binding.drawerLayout.openDrawer(Gravity.END);
            }
            return;
        }
        // A 单开门 series uses SashSettingsFragment3, which gets the current pendingName and reports
        // changes through setPendingName.
        if (presenter.series.WindowClass == CommonData.WindowClass.单开门.value) {
            if (canvasItem instanceof ComponentSash) {
                ComponentSash shape = (ComponentSash) canvasItem;
                SashSettingsFragment3 sashSettingsFragment3 = new SashSettingsFragment3(shape, presenter.glassType, presenter.glassColor, pendingName, this::setPendingName);
                getSupportFragmentManager().beginTransaction().add(R.id.drawerContainer, sashSettingsFragment3).commit();
                binding.drawerLayout.openDrawer(Gravity.END);
            }
            return;
        }

        if (canvasItem instanceof ComponentBorder) {
            ComponentBorder border = (ComponentBorder) canvasItem;
            // Missing series and factory are filled from the presenter, so the fragment and
            // onBorderChanged always get a frame series to work with.
            if (border.getShape().series == null) {
                border.getShape().series = presenter.series;
            }
            if (border.getShape().factory == null) {
                border.getShape().factory = presenter.factory;
            }
            String param = "" + presenter.series.Param01;
            BorderSettingsFragment borderSettingsFragment = new BorderSettingsFragment(border, param, () -> onBorderChanged(border));
            getSupportFragmentManager().beginTransaction().add(R.id.drawerContainer, borderSettingsFragment).commit();
            binding.drawerLayout.openDrawer(Gravity.END);
        } else if (canvasItem instanceof ComponentPillar) {
            ComponentPillar pillar = (ComponentPillar) canvasItem;
            // 立柱是否与某个开启扇相交
            boolean intersectsOpening = Observable.fromIterable(canvasView.getAllComponents()).filter(DrawWindowActivity::isOpeningItem)
                    .map(DrawWindowActivity::getItemBounds).filter(rect -> intersectsBounds(pillar, rect)).take(1L).count().blockingGet() == 1;
            BaseTool frame = canvasView.findJointOf(canvasItem);
            boolean plainCasementFrame;
            if (frame != null) {
                Series series = ((FrameShape) frame.getShape()).series;
                if (series == null) {
                    series = presenter.series;
                }
                int windowClass = series.WindowClass;
                // plainCasementFrame holds for 平开窗 or 平开门 frames with WNumNW 0, and also when the
                // pillar has no joined frame.
                plainCasementFrame = (windowClass == CommonData.WindowClass.平开窗.value || windowClass == CommonData.WindowClass.平开门.value)
                        && series.WNumNW == 0;
            } else {
                plainCasementFrame = true;
            }
            PillarSettingsFragment pillarSettingsFragment = new PillarSettingsFragment(pillar, this::refreshCanvasB)
                    .setSideVisible(!intersectsOpening || plainCasementFrame);
            getSupportFragmentManager().beginTransaction().add(R.id.drawerContainer, pillarSettingsFragment).commit();
            binding.drawerLayout.openDrawer(Gravity.END);
        } else if (canvasItem instanceof ComponentGlass) {
            GlassSettingsFragment2 glassSettingsFragment2 = new GlassSettingsFragment2((ComponentGlass) canvasItem, presenter.glassType, presenter.glassColor, this::onGlassSelected);
            // The "glass" tag lets onGlassSelected find this fragment again.
            getSupportFragmentManager().beginTransaction().add(R.id.drawerContainer, glassSettingsFragment2, "glass").commit();
            binding.drawerLayout.openDrawer(Gravity.END);
        } else if (canvasItem instanceof ComponentEqualsPillar) {
            GlassSettingsFragment equalsPillarSettingsFragment = new GlassSettingsFragment((ComponentEqualsPillar) canvasItem, presenter.glassType, presenter.glassColor, this::refreshCanvasC);
            getSupportFragmentManager().beginTransaction().add(R.id.drawerContainer, equalsPillarSettingsFragment).commit();
            binding.drawerLayout.openDrawer(Gravity.END);
        } else if (canvasItem instanceof ComponentSash) {
            ComponentSash shape = (ComponentSash) canvasItem;
            // The fragment depends on the sash's own leafCount, not on the series. Casement
            // classes get SashSettingsFragment, sliding classes get SashTlSettingsFragment, and
            // any other value opens no drawer.
            int windowClass = shape.getShape().leafCount;
            BaseFragment<?> fragment;
            if (windowClass != CommonData.WindowClass.平开窗.value && windowClass != CommonData.WindowClass.平开门.value) {
                if (windowClass != CommonData.WindowClass.推拉门.value && windowClass != CommonData.WindowClass.推拉窗.value) {
                    fragment = null;
                } else {
                    fragment = new SashTlSettingsFragment(shape, presenter.glassType, presenter.glassColor, this::refreshCanvasD);
                }
            } else {
                fragment = new SashSettingsFragment(shape, presenter.glassType, presenter.glassColor, () -> removeItem(canvasItem));
            }
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.drawerContainer, fragment).commit();
                binding.drawerLayout.openDrawer(Gravity.END);
            }
        } else if (canvasItem instanceof DSashComponent) {
            SashComponentSettingsFragment sashComponentSettingsFragment = new SashComponentSettingsFragment((DSashComponent) canvasItem, presenter.glassType, presenter.glassColor, this::refreshSashRules);
            getSupportFragmentManager().beginTransaction().add(R.id.drawerContainer, sashComponentSettingsFragment).commit();
            binding.drawerLayout.openDrawer(Gravity.END);
        } else if (canvasItem instanceof SplicingComponent) {
            SplicingSettingsFragment splicingSettingsFragment = new SplicingSettingsFragment((SplicingComponent) canvasItem, this::refreshCanvasE);
            getSupportFragmentManager().beginTransaction().add(R.id.drawerContainer, splicingSettingsFragment).commit();
            binding.drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * The canvas is rebuilt first so findLabelByName sees the updated labels before the glass
     * fragment receives the match.
     */
    private void onGlassSelected(String label) {
        canvasView.rebuildComponents();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("glass");
        if (fragment instanceof GlassSettingsFragment2) {
            ((GlassSettingsFragment2) fragment).setPresenter(canvasView.findLabelByName(label));
        }
    }

    /**
     * A touch on empty canvas also drops the selected tool, so the next tap does not keep adding
     * the last tool.
     */
    public final void onCanvasTouched() {
        updateUndoRedoState();
        clearButtonSelection();
    }

    /**
     * Acts only when remove is true. performClick runs the matching button's listener, which
     * selects that tool and, for the buttons that add one, places a new component of the same
     * kind.
     */
    public final void onComponentAdded(BaseTool com, boolean remove) {
        if (!remove) {
            return;
        }

        if (com instanceof ComponentPillar) {
            // Mode 2 re-arms pillarHButton and any other mode re-arms pillarVButton.
            if (((ComponentPillar) com).getShape().getShape().getMode() == 2) {
                binding.pillarHButton.performClick();
            } else {
                binding.pillarVButton.performClick();
            }
        } else if (com instanceof ComponentSash) {
            // Window leaf classes re-arm windowButton and door leaf classes re-arm doorButton; any
            // other leafCount does nothing.
            if (((ComponentSash) com).getShape().leafCount == CommonData.WindowClass.平开窗.value || ((ComponentSash) com).getShape().leafCount == CommonData.WindowClass.推拉窗.value) {
                binding.windowButton.performClick();
            } else if (((ComponentSash) com).getShape().leafCount == CommonData.WindowClass.平开门.value || ((ComponentSash) com).getShape().leafCount == CommonData.WindowClass.推拉门.value) {
                binding.doorButton.performClick();
            }
        } else if (com instanceof DSashComponent) {
            if (((DSashComponent) com).getShape().flagCode == CommonData.WindowClass.平开窗.value) {
                binding.windowOptButton.performClick();
            } else if (((DSashComponent) com).getShape().flagCode == CommonData.WindowClass.平开门.value) {
                binding.doorOptButton.performClick();
            }
        } else if (com instanceof ComponentPlank) {
            binding.plankButton.performClick();
        } else if (com instanceof RectTool) {
            binding.holeButton.performClick();
        }
    }

    /**
     * The buttons follow the series of the frame joined to the selection, falling back to the
     * presenter's series when the frame has none.
     */
    public final void onComponentSelected(BaseTool<?> canvasItem) {
        Series default_sr = presenter.series;
        BaseTool def = canvasView.findJointOf(canvasItem);
        if (def != null) {
            if (((FrameShape) def.getShape()).series != null) {
                default_sr = ((FrameShape) def.getShape()).series;
            }
        }

        showSeriesDetail(default_sr);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBack() {
        // Back first closes an open drawer. Then it asks for confirmation if the canvas holds any
        // component, and only an empty canvas exits at once.
        if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            binding.drawerLayout.closeDrawer(Gravity.END);
        } else if (canvasView.getAllComponents().size() != 0) {
            showInputDialog("设计图未保存确定退出？", this::confirmExit);
        } else {
            super.onBack();
        }
    }

    /**
     * Results other than RESULT_OK are ignored for every request code.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != RESULT_OK) {
            return;
        }

        if (result.getRequestCode() == 171) {
            Intent data = result.getData();
            if (data == null) {
                return;
            }

            // Every extra is optional, and a missing count keeps the current value because
            // hasExtra is checked before the default of 1 is read.
            if (data.hasExtra("number")) {
                presenter.name = data.getStringExtra("number");
            }
            if (data.hasExtra("count")) {
                presenter.count = data.getIntExtra("count", 1);
            }
            if (data.hasExtra("remark")) {
                presenter.remark = data.getStringExtra("remark");
            }
            if (data.hasExtra("series")) {
                Series series = (Series) data.getSerializableExtra("series");
                // Choosing the same series id changes nothing. If the canvas is not empty and the
                // current series cannot switch to the new class, the change waits for confirmation
                // and clears the canvas; otherwise every frame is moved to the new series in
                // place.
                if (!series.Id.equals(presenter.series.Id)) {
                    if (canvasView.getAllComponents().size() > 0 && !presenter.series.canChangeSeries(series.WindowClass)) {
                        showInputDialog("切换不同类型的系列将清空当前画布，确定切换系列吗？", v -> confirmSeriesChange(data, series, v));
                    } else {
                        if (data.hasExtra("factory")) {
                            BaseDto fac = (FactoryQ) data.getSerializableExtra("factory");
                            presenter.setFactory(fac.Id);
                        }
                        presenter.setSeries(series.Id);
                        Observable.fromIterable(canvasView.getAllComponents()).ofType(ComponentBorder.class).doAfterNext(rr -> applySeriesToItem(series, rr)).subscribe();
                    }
                }
            }

            // These colour and glass updates run right away, even while the series dialog above is
            // still waiting.
            if (data.hasExtra("frameColor")) {
                FrameColor frameColor = (FrameColor) data.getSerializableExtra("frameColor");
                presenter.setFrameColor(frameColor.Id);
            }
            if (data.hasExtra("glassColor")) {
                User.GlassColor glassColor = (User.GlassColor) data.getSerializableExtra("glassColor");
                presenter.setGlassColor(glassColor.Id);
                // Every component is passed through applyGlassColor, which updates only the types
                // it knows.
                Observable.fromIterable(canvasView.getAllComponents()).doAfterNext(canvasItem -> applyGlassColor(glassColor, canvasItem)).subscribe();
            }
            if (data.hasExtra("glassType")) {
                GlassType glassType = (GlassType) data.getSerializableExtra("glassType");
                presenter.setGlassType(glassType.Id);
                Observable.fromIterable(canvasView.getAllComponents()).doAfterNext(canvasItem -> applyGlassType(glassType, canvasItem)).subscribe();
            }
        } else if (result.getRequestCode() == 170) {
            Intent data = result.getData();
            if (data == null) {
                return;
            }
            Mould mould = (Mould) data.getSerializableExtra("mould");
            if (mould == null) {
                return;
            }

            // Applying a mould clears the canvas, so a non-empty canvas asks for confirmation
            // first.
            if (canvasView.getAllComponents().size() > 0) {
                showInputDialog("选择模板将清空当前画布，确定切换？", v -> confirmMouldApply(mould, v));
            } else {
                applyMould(mould);
            }
        } else if (result.getRequestCode() == 172) {
            canvasView.setDrawSettings(UserSession.getUser().getSystemSets().get(0));
        }
    }

    /**
     * Each save button shows "保存" at 16sp followed by a smaller 9sp line naming what gets saved.
     */
    public final void initSaveButtons() {
        SpanUtils.with(binding.saveToPicButton).append("保存").setFontSize((int) getResources().getDimension(R.dimen.sp_16)).append("仅图").setFontSize((int) getResources().getDimension(R.dimen.sp_9)).create();
        SpanUtils.with(binding.saveToPicAndMouldButton).append("保存").setFontSize((int) getResources().getDimension(R.dimen.sp_16)).append("图+模板").setFontSize((int) getResources().getDimension(R.dimen.sp_9)).create();
    }

    @Override
    public void showWindow(Window wd) {
        window = wd;

        presenter.remark = wd.Remark;
        presenter.name = wd.Name;
        presenter.count = wd.Count;
        presenter.setFrameColor(wd.Frames.get(0).ColorId);
        presenter.setGlassType(wd.GlassTypeId);
        presenter.setGlassColor(wd.GlassColor);

        PointF origin = new PointF();
        List<BaseTool> canvasItems = WindowFrameConverter.importWindowAt(wd, canvasView.getCanvasTranslate(), origin);
        if (presenter.series != null) {
            // Every item gets the presenter's glass ids, and only the borders have their series
            // resolved from their stored seriesId.
            List<ComponentBorder> components2 = Observable.fromIterable(canvasItems).doOnNext(this::syncSelectedIds).ofType(ComponentBorder.class).toList().blockingGet();
            applySeriesToItems(components2, false);
        }

        canvasView.setOriginPoint(origin);
        List<ComponentGlass> glasses = Observable.fromIterable(canvasItems).ofType(ComponentGlass.class).toList().blockingGet();
        // Glass items are kept out of the first add, and out of the layout rules and bounds, and
        // are handed to rebuildComponentsFrom at the end instead.
        canvasItems.removeAll(glasses);
        canvasView.addComponents(canvasItems);
        WindowSashLayout.applyAllRules(canvasItems);

        RectF bounds = ImageExporter.unionVisibleBounds(canvasItems);
        // Same scaling idea as applyMould with a divisor of 500; for example, a height of 1500
        // gives 3.0 before roundToFloat.
        canvasView.setScale(MiscUtils.roundToFloat(bounds.height() / 500.0F, 1));
        canvasView.refreshLayout();
        // Centring is posted to the view's queue, so it uses the component edges after the
        // refreshed layout.
        canvasView.post(this::centerCanvas);

        canvasView.rebuildComponentsFrom(glasses);
    }

    @Override
    public void hideWindows() {
        // Pushes the presenter's current glass type id into the canvas.
        canvasView.setGlassType(presenter.glassType.Id);
    }

    @Override
    public void clearWindows() {
        // Pushes the presenter's current glass colour id into the canvas.
        canvasView.setGlassColor(presenter.glassColor.Id);
    }

    @Override
    public void showWindowName(String v) {
    }

    public final void showWindowName(Series series) {
        // 系列名每个字单独一行显示
        String ss = Observable.just(series.Name).flatMap(DrawWindowActivity::splitChars).reduce(DrawWindowActivity::joinLines).blockingGet();
        binding.settingsSeriesText.setText(ss);
    }

    /**
     * Sashes of both kinds count as openings in the pillar check of onComponentLongClick.
     */
    public static boolean isOpeningItem(BaseTool canvasItem) throws Throwable {
        return canvasItem instanceof ComponentSash || canvasItem instanceof DSashComponent;
    }

    public static RectF getItemBounds(BaseTool canvasItem) throws Throwable {
        return canvasItem.getShape().getShape().getSelectionRect();
    }

    /**
     * The pillar's shape is wrapped as a line segment, and any non-zero code from getEdgeCode
     * against the rectangle counts as intersecting.
     */
    public static boolean intersectsBounds(ComponentPillar canvasItem, RectF rectF) throws Throwable {
        LineSegment ls = new LineSegment(canvasItem.getShape().getShape());
        int code = ls.getEdgeCode(rectF);
        return code != 0;
    }

    /**
     * Emits one single-character string per char in order; characters outside the BMP come out as
     * two separate halves.
     */
    public static ObservableSource<String> splitChars(String name) throws Throwable {
        char[] s = name.toCharArray();
        return Observable.range(0, s.length).map(ii -> charToBuilder(s, ii)).map(StringBuilder::toString);
    }

    public static StringBuilder charToBuilder(char[] s, Integer i) throws Throwable {
        return new StringBuilder(s[i] + "");
    }

    public static String joinLines(String a, String b) throws Throwable {
        return a + "\n" + b;
    }

    @Override
    public void showFactories(List<FactoryQ> factories) {
        // Stores the presenter's factory list in the app-wide static cache.
        AppCache.factories = factories;
    }
}
