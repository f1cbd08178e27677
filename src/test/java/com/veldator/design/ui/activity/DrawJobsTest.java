/*
 * Drives the window-drawing screen end to end under Robolectric with native graphics: each test
 * logs in a fresh account, adds a series, opens DrawWindowActivity, builds frames, mullions,
 * sashes and other parts with synthetic touches on the canvas, and saves. Results are checked
 * twice, by the toast and the activity's state, and by reading back what the server stored through
 * the API interfaces: drafts are the windows fetched with an empty order id, templates are fetched
 * by the test's series. Screens opened for a result (templates, material settings, editors,
 * pickers) are launched from the intent the caller started, and their result is handed back with
 * receiveResult. Toast and dialog records are reset before the step whose toast or dialog is
 * awaited next, so an older one is not read in its place.
 */
package com.veldator.design.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;


import com.google.gson.JsonObject;
import com.veldator.design.R;
import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.dto.User;
import com.veldator.design.dto.Customer;
import com.veldator.design.dto.Frame;
import com.veldator.design.dto.FrameGlass;
import com.veldator.design.dto.Mould;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.service.GlassFrameApi;
import api.service.MouldApi;
import api.service.UserAccountApi;
import api.service.WindowApi;
import app.cache.AppCache;
import app.fragment.GlassSettingsFragment;
import app.fragment.GlassSettingsFragment2;
import app.fragment.SashSettingsFragment3;
import app.fragment.SplicingSettingsFragment;
import app.fragment.HomeFragment;
import app.fragment.OrderFragment;
import app.frame.FrameHoleStyle;
import ui.component.BaseTool;
import ui.component.ComponentBorder;
import ui.component.ComponentEqualsPillar;
import ui.component.ComponentGlass;
import ui.component.ComponentPillar;
import ui.component.ComponentSash;
import ui.component.ComponentSize;
import ui.component.DSashComponent;
import ui.component.SplicingComponent;
import support.DrawingTest;
import z7.ApiConnector;

/** E1-E9: drawing a window on the canvas, templates, component settings, drafts and the drawing's settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawJobsTest extends DrawingTest {

    @Test
    public void windowDrawnFromTheHomeTabIsSavedAsADraft() {
        logIn(newUser());
        addSeries("60平开", 1);
        MainActivity main = launch(MainActivity.class);
        // The home tab is the first entry of tabFragments; its btnStore click starts the drawing
        // screen, and the intent it started is what gets launched here.
        HomeFragment home = (HomeFragment) main.tabFragments.get(0);
        click(home.binding.btnStore);
        DrawWindowActivity draw = openDrawing(nextStarted(main));

        drawFrameMullionAndSash(draw);
        // The drawn frame shows two labels reading 1500, and size(..., true) picks the horizontal
        // one; changing it to 1800 is later read back as Width 1.8 while Height stays 1.5, because
        // the window stores millimetres divided by 1000.
        typeSize(draw, size(draw, 1500, true), "1800");
        assertNotNull("the width label follows the new size", size(draw, 1800, true));
        // The sash is tapped before its handle-height label is looked up and edited.
        tap(draw, first(draw, ComponentSash.class));
        typeSize(draw, handleHeight(draw), "900");
        click(draw.binding.saveToPicButton);

        // A successful save both toasts and finishes the drawing, and the first window gets the
        // number 001号 as its name.
        assertEquals("保存成功！", awaitToast());
        assertTrue(draw.isFinishing());
        List<Window> drafts = drafts();
        assertEquals(1, drafts.size());
        Window saved = drafts.get(0);
        assertEquals("001号", saved.Name);
        assertEquals(1.8, saved.Width, 0.001);
        assertEquals(1.5, saved.Height, 0.001);
        assertEquals(1, (int) saved.SashCount);
        assertEquals(1, saved.Frames.size());
        assertEquals(series.Id, saved.Frames.get(0).SeriesId);
        // Checked against the saved frame's geometry through assertHandleHeight, not against any
        // stored field named for the handle.
        assertHandleHeight(900, saved.Frames.get(0));
    }

    @Test
    public void savingNeedsAFrameAndDrawingNeedsASeries() {
        logIn(newUser());
        // With no series yet the screen refuses to draw and says so in a dialog; the series is
        // added only after this check.
        DrawWindowActivity noSeries = openDrawing(drawIntent(""));
        assertEquals("请先前往‘型材设置’添加厂家和系列，再进行画图！", message(awaitDialog()));

        addSeries("60平开", 1);
        DrawWindowActivity draw = openDrawing(drawIntent(""));
        // The series now exists but the canvas is empty, so the save is refused with a toast, the
        // screen stays open and no draft is written.
        click(draw.binding.saveToPicButton);
        assertEquals("保存画布至少需要一个外框。", awaitToast());
        assertFalse(draw.isFinishing());
        assertTrue(drafts().isEmpty());
    }

    @Test
    public void undoRedoDeleteAndClearWorkOnTheCanvas() {
        logIn(newUser());
        addSeries("60平开", 1);
        DrawWindowActivity draw = openDrawing(drawIntent(""));
        drawFrame(draw);
        click(draw.binding.pillarVButton);
        // A vertical mullion is placed by dragging from (450, 120) to (450, 580); the zero-length
        // drag at (1000, 500) that follows is a plain tap after the placing drag.
        drag(draw, 450, 120, 450, 580);
        drag(draw, 1000, 500, 1000, 500);
        assertEquals(1, count(draw, ComponentPillar.class));

        // Undo removes the mullion and enables redo, and redo brings the same mullion back, so the
        // count goes 1, 0, 1.
        click(draw.binding.revertButton);
        assertEquals(0, count(draw, ComponentPillar.class));
        assertTrue(draw.binding.restoreButton.isEnabled());
        click(draw.binding.restoreButton);
        assertEquals(1, count(draw, ComponentPillar.class));

        ComponentPillar pillar = first(draw, ComponentPillar.class);
        // The mullion is selected with a tap before delete, which removes only it and leaves the
        // frame.
        tap(draw, pillar);
        click(draw.binding.deleteButton);
        assertEquals(0, count(draw, ComponentPillar.class));
        assertEquals(1, count(draw, ComponentBorder.class));

        // Clearing empties the whole canvas, and a single undo afterwards brings back the frame
        // that was there before the clear.
        click(draw.binding.cleanButton);
        assertTrue(draw.canvasView.getAllComponents().isEmpty());
        click(draw.binding.revertButton);
        assertEquals(1, count(draw, ComponentBorder.class));
    }

    @Test
    public void casementPairIsDrawnAndSaved() {
        logIn(newUser());
        addSeries("60平开", 1);
        DrawWindowActivity draw = openDrawing(drawIntent(""));
        drawFrame(draw);
        click(draw.binding.windowOptButton);
        // A tap at (450, 350) places the casement pair component inside the frame.
        drag(draw, 450, 350, 450, 350);
        drag(draw, 1000, 500, 1000, 500);
        assertEquals(1, count(draw, DSashComponent.class));
        // The canvas is drawn once onto a 1280 by 800 bitmap before saving.
        draw.canvasView.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1280, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        click(draw.binding.saveToPicButton);

        assertEquals("保存成功！", awaitToast());
        // One casement pair is stored as two sashes: the window's SashCount is 2 and its frame
        // holds two FrameSashs.
        assertEquals(2, (int) drafts().get(0).SashCount);
        assertEquals(2, drafts().get(0).Frames.get(0).FrameSashs.size());
    }

    @Test
    public void pictureAndTemplateAreSavedTogether() {
        logIn(newUser());
        addSeries("60平开", 1);
        DrawWindowActivity draw = openDrawing(drawIntent(""));
        drawFrameMullionAndSash(draw);
        // The picture-and-template button writes both a template and a draft, as the checks for
        // one mould and one draft below show.
        click(draw.binding.saveToPicAndMouldButton);

        assertEquals("保存成功！", awaitToast());
        List<Mould> moulds = moulds();
        assertEquals(1, moulds.size());
        Mould mould = moulds.get(0);
        assertEquals(series.Id, mould.SeriesId);
        assertEquals(1, mould.MouldFrames.size());
        // The template's picture path is relative and starts with Upload/Img/; the await then
        // checks that the uploaded file under target/standin has a non-zero length.
        assertTrue(mould.ImgPath, mould.ImgPath.startsWith("Upload/Img/"));
        await("the uploaded picture", () -> new File("target/standin", mould.ImgPath).length() > 0);
        assertEquals(1, drafts().size());
    }

    @Test
    public void singleDoorSashEffectPictureIsSavedWithTheWindow() {
        logIn(newUser());
        // This series is added with class 2, and its long-pressed sash opens
        // SashSettingsFragment3, which has the effect-picture option.
        addSeries("单开门", 2);
        DrawWindowActivity draw = openDrawing(drawIntent(""));
        drawFrameMullionAndSash(draw);
        longPress(draw, first(draw, ComponentSash.class));
        SashSettingsFragment3 sash = (SashSettingsFragment3) drawer(draw);
        click(sash.binding.cbEffectPicture);
        // The picked gallery image becomes the pending effect picture, whose generated name must
        // be non-empty and is saved as the window's BitmapCustom.
        pickFromGallery(sash.binding.ivEffect, new File("src/main/res/mipmap/ic_add.png"));
        click(draw.binding.saveToPicButton);

        assertEquals("保存成功！", awaitToast());
        assertEquals(draw.pendingName, drafts().get(0).BitmapCustom);
        assertFalse(draw.pendingName.isEmpty());
    }

    @Test
    public void templateStartsADrawingAfterConfirmingAndIsDeleted() {
        logIn(newUser());
        addSeries("60平开", 1);
        DrawWindowActivity mould = openDrawing(drawIntent(""));
        drawFrameMullionAndSash(mould);
        // A template is saved from a first drawing; that save also leaves one draft.
        click(mould.binding.saveToPicAndMouldButton);
        awaitToast();
        // The toast record is cleared so the next awaited toast belongs to the save further down.
        ShadowToast.reset();

        DrawWindowActivity draw = openDrawing(drawIntent(""));
        MouldListActivity list = openMoulds(draw);
        await("the template", () -> list.adapter.getItemCount() == 1);
        click(row(list.findViewById(R.id.recycler), 0));
        await("the chosen template", list::isFinishing);
        // The finished template list's result intent is delivered to the drawing by hand, and the
        // 300 ms idle lets the template's frame, mullion and sash land on the canvas.
        shadowOf(draw).receiveResult(new Intent(draw, MouldListActivity.class), Activity.RESULT_OK, shadowOf(list).getResultIntent());
        idle(300);
        assertEquals(1, count(draw, ComponentBorder.class));
        assertEquals(1, count(draw, ComponentPillar.class));
        assertEquals(1, count(draw, ComponentSash.class));
        click(draw.binding.saveToPicButton);
        assertEquals("保存成功！", awaitToast());
        // Two drafts now exist, the one from the template save and this one, and both keep the
        // template's 1.5 by 1.5 metre size.
        assertEquals(2, drafts().size());
        for (Window saved : drafts()) {
            assertSize(saved, 1.5, 1.5);
        }

        draw = openDrawing(drawIntent(""));
        // This time the canvas already holds a frame, so choosing a template asks for confirmation
        // before clearing it.
        drawFrame(draw);
        MouldListActivity again = openMoulds(draw);
        await("the template", () -> again.adapter.getItemCount() == 1);
        click(row(again.findViewById(R.id.recycler), 0));
        await("the chosen template", again::isFinishing);
        // The dialog record is reset before the result arrives so the awaited dialog is the
        // confirmation it raises.
        ShadowDialog.reset();
        shadowOf(draw).receiveResult(new Intent(draw, MouldListActivity.class), Activity.RESULT_OK, shadowOf(again).getResultIntent());
        assertEquals("选择模板将清空当前画布，确定切换？", message(awaitDialog()));

        MouldListActivity deleting = openMoulds(draw);
        await("the template", () -> deleting.adapter.getItemCount() == 1);
        ShadowDialog.reset();
        // A long press on the template row asks to delete it; once confirmed the list empties, the
        // toast shows and the series has no templates left.
        row(deleting.findViewById(R.id.recycler), 0).performLongClick();
        confirm();
        await("the emptied list", () -> deleting.adapter.getItemCount() == 0);
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertTrue(moulds().isEmpty());
    }

    @Test
    public void equalDividerSettingsRedrawAndAreSaved() {
        logIn(newUser());
        addSeries("90推拉", 4);
        DrawWindowActivity draw = openDrawing(drawIntent(""));
        drawFrame(draw);
        click(draw.binding.equalPillarVButton);
        // The equal-divider tool first asks for a split in a dialog; the 2等分 choice is taken, then
        // a tap places the divider.
        pick(awaitDialog(), "2等分");
        drag(draw, 450, 350, 450, 350);
        ComponentEqualsPillar divider = first(draw, ComponentEqualsPillar.class);
        assertNotNull(divider);

        longPress(draw, divider);
        // A long press on the divider opens GlassSettingsFragment in the drawer container; it is
        // fetched by that container id rather than through drawer().
        GlassSettingsFragment drawer = (GlassSettingsFragment) draw.getSupportFragmentManager().findFragmentById(R.id.drawerContainer);
        assertNotNull("the equal-divider drawer", drawer);
        drawer.binding.etEqualsNumber.setText("3");
        // Typing 3 changes the divider's shape to three holes after a 200 ms idle; checking rbYes
        // then sets its layoutMode to 2.
        idle(200);
        assertEquals(3, ((FrameHoleStyle) divider.getShape()).holeCount);
        drawer.binding.rgMiddle.check(R.id.rbYes);
        assertEquals(2, ((FrameHoleStyle) divider.getShape()).layoutMode);
        click(draw.binding.saveToPicButton);

        assertEquals("保存成功！", awaitToast());
        Frame saved = drafts().get(0).Frames.get(0);
        // The divider is saved as one FrameTingDF whose Count 3 and DoubleWidth 2 mirror the
        // shape's holeCount and layoutMode, and three holes give three glass panes.
        assertEquals(3, saved.FrameTingDFs.get(0).Count);
        assertEquals(2, saved.FrameTingDFs.get(0).DoubleWidth);
        assertEquals(3, saved.FrameGlasss.size());
    }

    @Test
    public void splicingDrawerOpensAndPickedGlassSpecIsSaved() {
        JsonObject user = newUser();
        logIn(user);
        addSeries("60平开", 1);
        DrawSettingsMaterialActivity settings = openMaterial(openDrawing(drawIntent("")));
        // The glass colour 金茶 is added through the editor under the material settings, and only
        // then picked for the drawing that follows.
        saveNewItem(openEditor(settings, settings.binding.btnGlassColorSettings), "金茶");

        logIn(user);
        DrawWindowActivity draw = openDrawing(drawIntent(""));
        settings = openMaterial(draw);
        settings.binding.tvGlassColor.performClick();
        pickListPopup(settings.popupWindow.getDecorView(), "金茶");
        returnTo(draw, settings, 171);
        drawFrame(draw);
        click(draw.binding.borderButton);
        // A second frame is dragged from (700, 100) to (1000, 600), beside the first, and the two
        // are joined by a SplicingComponent.
        drag(draw, 700, 100, 1000, 600);
        SplicingComponent splicing = first(draw, SplicingComponent.class);
        assertNotNull("two frames side by side are spliced", splicing);
        longPress(draw, splicing);
        assertTrue(drawer(draw) instanceof SplicingSettingsFragment);
        // The splicing drawer is removed with commitNow so that drawer() finds the glass drawer
        // opened by the next long press.
        draw.getSupportFragmentManager().beginTransaction().remove(drawer(draw)).commitNow();

        longPress(draw, first(draw, ComponentGlass.class));
        GlassSettingsFragment2 glass = (GlassSettingsFragment2) drawer(draw);
        click(glass.binding.glassTypeText);
        // Only the one pane long-pressed here gets the 5+20A+5 spec.
        pickListPopup(glass.popup.getDecorView(), "5+20A+5");
        click(draw.binding.saveToPicButton);

        assertEquals("保存成功！", awaitToast());
        List<String> specs = new ArrayList<>();
        // Pane specs are turned from ids into names through AppCache so they can be compared as
        // text.
        for (FrameGlass pane : panes(drafts().get(0))) {
            specs.add(AppCache.getGlassTypeName(pane.GlassTypeId));
        }
        assertEquals(specs.toString(), 1, Collections.frequency(specs, "5+20A+5"));
        // Every pane except the edited one carries 5+12A+5, which makes the two counts add up to
        // the number of panes.
        assertEquals(specs.toString(), specs.size() - 1, Collections.frequency(specs, "5+12A+5"));
    }

    @Test
    public void frameWithAHoleBesideItIsSaved() {
        DrawWindowActivity draw = frameWithAHoleBesideIt();
        click(draw.binding.saveToPicButton);

        assertEquals("保存成功！", awaitToast());
        Window saved = drafts().get(0);
        assertEquals(1, saved.Frames.size());
        // The hole is stored as one FrameSplicing on the only frame and as one FrameSquareTube at
        // window level, not as a second frame.
        assertEquals(1, saved.Frames.get(0).FrameSplicings.size());
        assertEquals(1, saved.FrameSquareTubes.size());
    }

    @Test
    public void frameWithAHoleBesideItIsSavedAsATemplate() {
        DrawWindowActivity draw = frameWithAHoleBesideIt();
        click(draw.binding.saveToPicAndMouldButton);

        assertEquals("保存成功！", awaitToast());
        assertEquals("the hole forms no template frame of its own", 1, moulds().get(0).MouldFrames.size());
    }

    @Test
    public void windowOfAnOrderIsEditedFromItsList() {
        logIn(newUser());
        addSeries("60平开", 1);
        Customer customer = addCustomer("张三");
        Order order = addOrder(customer, "客厅门窗");
        // The window list is opened for an order by passing that order as an extra; the first
        // top-bar bubble starts a new drawing.
        ActivityController<WindowManagementActivity> screen = Robolectric.buildActivity(WindowManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WindowManagementActivity.class).putExtra("order", order)).setup();
        WindowManagementActivity windows = screen.get();
        click(windows.binding.topBar.bubbleViews.get(0));
        // The list is paused while the drawing is open and resumed after the save, and only then
        // is its single window awaited.
        screen.pause();
        DrawWindowActivity draw = openDrawing(nextStarted(windows));
        drawFrameMullionAndSash(draw);
        click(draw.binding.saveToPicButton);
        assertEquals("保存成功！", awaitToast());
        screen.resume();
        await("the order's window", () -> windows.adapter.getItemCount() == 1);
        ShadowToast.reset();

        // Editing opens the saved window's drawing, which is awaited until its sash appears, and
        // the template button is hidden in this mode.
        windows.openWindowEditor(windows.adapter.getData().get(0));
        DrawWindowActivity edit = openDrawing(nextStarted(windows));
        await("the saved drawing", () -> count(edit, ComponentSash.class) == 1);
        assertEquals(1, count(edit, ComponentBorder.class));
        assertEquals(1, count(edit, ComponentPillar.class));
        assertEquals(View.GONE, edit.binding.saveToPicAndMouldButton.getVisibility());
        typeSize(edit, handleHeight(edit), "900");
        // The copy count is set on the presenter directly and comes back as the stored window's
        // Count of 3.
        edit.presenter.count = 3;
        click(edit.binding.saveToPicButton);

        // Saving an existing window toasts 修改成功！ instead of 保存成功！, and the order still holds one
        // window, now with the new handle height.
        assertEquals("修改成功！", awaitToast());
        List<Window> stored = ApiConnector.obtain().create(WindowApi.class).fetchWindowByOrder(order.getId()).blockingFirst().ListValues;
        assertEquals(1, stored.size());
        assertEquals(3, stored.get(0).Count);
        assertEquals(1, (int) stored.get(0).SashCount);
        assertSize(stored.get(0), 1.5, 1.5);
        assertHandleHeight(900, stored.get(0).Frames.get(0));
    }

    @Test
    public void numberCountAndRemarkComeBackFromTheSettings() {
        logIn(newUser());
        addSeries("60平开", 1);
        DrawWindowActivity draw = openDrawing(drawIntent(""));
        drawFrameMullionAndSash(draw);
        DrawSettingsMaterialActivity settings = openMaterial(draw);
        // The settings screen opens with the window's current number and series, which are then
        // overwritten.
        assertEquals("001号", settings.binding.etNo.getText().toString());
        assertEquals("60平开", settings.binding.tvSeries.getText().toString());
        settings.binding.etNo.setText("C9");
        settings.binding.etCount.setText("2");
        settings.binding.etRemark.setText("南向");
        settings.binding.tvGlassColor.performClick();
        pickListPopup(settings.popupWindow.getDecorView(), "蓝色");
        // The chosen colour's id is kept so the saved window and each pane can be compared with
        // it.
        String blue = settings.glassColor.Id;
        // The result returns to the drawing through returnTo, and the save follows.
        returnTo(draw, settings, 171);

        click(draw.binding.saveToPicButton);
        assertEquals("保存成功！", awaitToast());
        Window saved = drafts().get(0);
        assertEquals("C9", saved.Name);
        assertEquals(2, saved.Count);
        assertEquals("南向", saved.Remark);
        assertEquals(blue, saved.GlassColor);
        for (FrameGlass pane : panes(saved)) {
            // The panes drawn before the colour change carry the new colour as well.
            assertEquals("the panes already drawn take the new glass colour", blue, pane.Color);
        }
    }

    @Test
    public void seriesOfAnotherClassAsksAndClearsTheCanvas() {
        logIn(newUser());
        addSeries("60平开", 1);
        // The second series is added under the same factory id as the first but with class 4,
        // which makes it a different type.
        Series sliding = addSeriesTo(series.UFid, "90推拉", 4);
        DrawWindowActivity draw = openDrawing(drawIntent(""));
        drawFrameMullionAndSash(draw);
        DrawSettingsMaterialActivity settings = openMaterial(draw);
        settings.binding.tvSeries.performClick();
        pickListPopup(settings.popupWindow.getDecorView(), "90推拉");
        // The dialog record is reset so the awaited dialog is the one raised by returning the new
        // series.
        ShadowDialog.reset();
        returnTo(draw, settings, 171);

        assertEquals("切换不同类型的系列将清空当前画布，确定切换系列吗？", message(awaitDialog()));
        confirm();
        // After confirming, the canvas is empty, the presenter holds the new series, and the door
        // button hides while the window button shows.
        assertTrue(draw.canvasView.getAllComponents().isEmpty());
        assertEquals(sliding.Id, draw.presenter.series.Id);
        assertEquals(View.GONE, draw.binding.doorButton.getVisibility());
        assertEquals(View.VISIBLE, draw.binding.windowButton.getVisibility());
    }

    @Test
    public void frameColourIsAddedAndAnUnderscoreIsRefused() {
        logIn(newUser());
        addSeries("60平开", 1);
        DrawWindowActivity draw = openDrawing(drawIntent(""));
        DrawSettingsMaterialActivity settings = openMaterial(draw);
        DrawParamEditActivity colours = openEditor(settings, settings.binding.btnFrameColorSettings);
        int before = colours.itemAdapter.getItemCount();

        colours.showAddItemDialog();
        // A name containing an underscore is refused with a toast and adds no row to the editor.
        type(awaitDialog(), "香_槟");
        assertEquals("名称中不能包含'_'！", awaitToast());
        assertEquals(before, colours.itemAdapter.getItemCount());

        saveNewItem(colours, "香槟金");
        List<String> names = new ArrayList<>();
        for (FrameColor colour : ApiConnector.obtain().create(GlassFrameApi.class).fetchFrameColor().blockingFirst().ListValues) {
            names.add(colour.ColorName);
        }
        assertTrue(names.toString(), names.contains("香槟金"));
        // The server list must grow by exactly one, which holds only while the editor's row count
        // before the add equals the stored colour count.
        assertEquals(before + 1, names.size());
    }

    @Test
    public void subAccountWithoutTheColourPermissionSeesNoEditButtons() {
        JsonObject main = newUser();
        JsonObject employee = newUser();
        // The second account is made a sub-account of the first with the values 2 and "201"; with
        // these values it sees neither the frame-colour nor the glass-spec edit button.
        server.store().makeSub(id(employee), id(main), 2, "201");
        logIn(employee);
        addSeries("60平开", 1);
        DrawWindowActivity draw = openDrawing(drawIntent(""));
        DrawSettingsMaterialActivity settings = openMaterial(draw);
        assertEquals(View.GONE, settings.binding.btnFrameColorSettings.getVisibility());
        assertEquals(View.GONE, settings.binding.btnGlassTypeSettings.getVisibility());
    }

    @Test
    public void drawingDisplayOptionsAreSavedAndReloaded() {
        JsonObject user = newUser();
        logIn(user);
        addSeries("60平开", 1);
        DrawWindowActivity draw = openDrawing(drawIntent(""));
        click(draw.binding.settings2Layout);
        // The basic settings screen is launched from the intent the drawing started for a result.
        Intent next = shadowOf(draw).getNextStartedActivityForResult().intent;
        DrawSettingsBasicActivity basic = launch(DrawSettingsBasicActivity.class, next);
        basic.binding.radioButton2.setChecked(true);
        basic.binding.swAvailable.setChecked(true);
        basic.binding.radioButton1.setChecked(true);
        // The three controls are set in this order before saveSystemSet, which toasts and finishes
        // the screen.
        basic.saveSystemSet();

        assertEquals("修改成功！", awaitToast());
        assertTrue(basic.isFinishing());
        // The drawing receives RESULT_OK with no data, yet its canvas settings already show
        // ShowWholeNet.
        shadowOf(draw).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(draw.canvasView.getDrawSettings().ShowWholeNet);
        User stored = ApiConnector.obtain().create(UserAccountApi.class)
                .fetchUserByLogin(user.get("UserName").getAsString(), hash(PASSWORD), "", "android").blockingFirst().ItemValues;
        User.SystemSet set = stored.getSystemSets().get(0);
        assertTrue(set.ShowWholeNet);
        assertTrue(set.AllWCor);
        assertEquals(2, set.AllWCorCnt);
    }

    @Test
    public void draftIsMovedIntoAnOrderThroughThePickersAndAnotherDeleted() {
        logIn(newUser());
        addSeries("60平开", 1);
        // Two drafts are saved one after the other, resetting the toast record between them so
        // each save's toast is read on its own.
        for (int i = 0; i < 2; i++) {
            DrawWindowActivity draw = openDrawing(drawIntent(""));
            drawFrameMullionAndSash(draw);
            click(draw.binding.saveToPicButton);
            awaitToast();
            ShadowToast.reset();
        }
        Customer customer = addCustomer("李四");
        Order order = addOrder(customer, "卧室窗");
        MainActivity main = launch(MainActivity.class);
        click(((HomeFragment) main.tabFragments.get(0)).binding.btnDraw);
        WindowDraftActivity drafts = launch(WindowDraftActivity.class, nextStarted(main));
        await("the drafts", () -> drafts.adapter.getItemCount() == 2);

        click(row(drafts.binding.recycler, 0));
        Intent open = nextStarted(drafts);
        // Tapping a draft opens the drawing with that draft's id as the windowId extra.
        assertEquals(DrawWindowActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(drafts.adapter.getData().get(0).Id, open.getStringExtra("windowId"));
        DrawWindowActivity reopened = openDrawing(open);
        await("the draft's drawing", () -> count(reopened, ComponentSash.class) == 1);
        click(reopened.binding.saveToPicButton);
        // Saving a reopened draft updates it, shown by 修改成功！, and the number of drafts stays at
        // two.
        assertEquals("修改成功！", awaitToast());
        assertSize(drafts().get(0), 1.5, 1.5);

        // The first row is held before the move so its id can be matched with the window found in
        // the order afterwards.
        Window moved = drafts.adapter.getData().get(0);
        row(drafts.binding.recycler, 0).performLongClick();
        choose("移动到订单");
        // Moving chains two pickers: the drafts screen starts the customer picker, and the
        // customer picker starts the order picker.
        Intent pickCustomer = shadowOf(drafts).getNextStartedActivityForResult().intent;
        CustomerActivity customers = launch(CustomerActivity.class, pickCustomer);
        await("the customer", () -> customers.customerAdapter.getItemCount() == 1);
        click(row(customers.binding.recycler, 0));
        Intent pickOrder = shadowOf(customers).getNextStartedActivityForResult().intent;
        OrderActivity orders = launch(OrderActivity.class, pickOrder);
        OrderFragment ordersList = orders.orderFragments.get(0);
        await("the order", () -> ordersList.adapter != null && ordersList.adapter.getItemCount() == 1);
        click(row(ordersList.binding.recycler, 0));
        assertTrue(orders.isFinishing());
        // Results go back in reverse order, the order to the customer picker and then the customer
        // picker's result to the drafts screen, and each picker is finished before its result is
        // passed on.
        shadowOf(customers).receiveResult(pickOrder, Activity.RESULT_OK, shadowOf(orders).getResultIntent());
        assertTrue(customers.isFinishing());
        ShadowDialog.reset();
        shadowOf(drafts).receiveResult(pickCustomer, Activity.RESULT_OK, shadowOf(customers).getResultIntent());
        // The confirmation names the window and the order as customer-order before anything moves.
        assertEquals("确定将门窗‘001号’移动到订单’李四-卧室窗’中吗?", message(awaitDialog()));
        confirm();
        await("one draft left", () -> drafts.adapter.getItemCount() == 1);
        List<Window> inOrder = ApiConnector.obtain().create(WindowApi.class).fetchWindowByOrder(order.getId()).blockingFirst().ListValues;
        assertEquals(1, inOrder.size());
        assertEquals(moved.Id, inOrder.get(0).Id);

        ShadowDialog.reset();
        // The remaining draft is deleted from the same long-press menu, leaving no drafts on the
        // screen or on the server.
        row(drafts.binding.recycler, 0).performLongClick();
        choose("删除草稿");
        confirm();
        await("no drafts", () -> drafts.adapter.getItemCount() == 0);
        assertTrue(drafts().isEmpty());
    }

    // ---------------------------------------------------------------------------------------

    /** A new drawing in 60平开 with a frame and a hole beside it. */
    private DrawWindowActivity frameWithAHoleBesideIt() {
        logIn(newUser());
        addSeries("60平开", 1);
        DrawWindowActivity draw = openDrawing(drawIntent(""));
        drawFrame(draw);
        click(draw.binding.holeButton);
        // The hole is dragged from (700, 100) to (900, 600), to the right of the frame drawFrame
        // places.
        drag(draw, 700, 100, 900, 600);
        return draw;
    }

    /** A tap in the middle of the tool as it shows on the canvas. */
    private static void tap(DrawWindowActivity draw, BaseTool tool) {
        float[] at = centre(draw, tool);
        // The tap is a zero-length drag at the centre, and the 300 ms idle lets the canvas handle
        // it before the next step.
        drag(draw, at[0], at[1], at[0], at[1]);
        idle(300);
    }

    /** Selects the tool, then holds it until its settings drawer opens. */
    private static void longPress(DrawWindowActivity draw, BaseTool tool) {
        // The first tap selects the tool; the press that follows is what opens its drawer.
        tap(draw, tool);
        float[] at = centre(draw, tool);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share the down time t, and the UP carries t + 1200 with a 1200 ms idle
        // between them, so the press lasts 1.2 seconds on the looper clock too.
        draw.canvasView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        idle(1200);
        draw.canvasView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, at[0], at[1], 0));
        idle(300);
    }

    private static androidx.fragment.app.Fragment drawer(DrawWindowActivity draw) {
        // Returns whatever fragment sits in the drawer container, or null when no drawer is open.
        return draw.getSupportFragmentManager().findFragmentById(R.id.drawerContainer);
    }

    private static float[] centre(DrawWindowActivity draw, BaseTool tool) {
        // The tool's bounds are in drawing coordinates; mapping them through its shape's zoom-out
        // matrix gives the rect as shown, and the canvas offset is added afterwards: a mapped rect
        // centred on (200, 150) with offsets 40 and 30 gives a touch at (240, 180).
        RectF r = tool.getShape().transformRect(tool.getShape().getZoomOutMatrix(), new RectF(tool.getBounds()));
        return new float[]{r.centerX() + draw.canvasView.offsetX, r.centerY() + draw.canvasView.offsetY};
    }

    private static ComponentSize size(DrawWindowActivity draw, int value, boolean horizontal) {
        // The match takes the label's text and its orientation together, since both labels of a
        // 1500 by 1500 frame read 1500 and only the bounds' aspect tells width from height.
        for (BaseTool tool : draw.canvasView.getAllComponents()) {
            if (tool instanceof ComponentSize && ((ComponentSize) tool).getSizeText().equals(String.valueOf(value))) {
                RectF r = tool.getBounds();
                if ((r.width() > r.height()) == horizontal) {
                    return (ComponentSize) tool;
                }
            }
        }
        // Null when no label fits; typeSize asserts against it.
        return null;
    }

    /** Opens the size label's dialog (a first tap selects it, the second opens it) and confirms value. */
    private static void typeSize(DrawWindowActivity draw, ComponentSize label, String value) {
        assertNotNull(label);
        // The dialog record is cleared first so the awaited dialog is the size editor opened by
        // the second tap.
        ShadowDialog.reset();
        tap(draw, label);
        tap(draw, label);
        Dialog dialog = awaitDialog();
        ((EditText) dialog.findViewById(R.id.etSize)).setText(value);
        click(dialog.findViewById(R.id.positiveButton));
    }

    /** The sash's handle-height label. */
    private static ComponentSize handleHeight(DrawWindowActivity draw) {
        for (BaseTool tool : draw.canvasView.getAllComponents()) {
            // The first size label whose shape has lineStyle2 equal to 6 counts as the
            // handle-height label; null if none.
            if (tool instanceof ComponentSize && ((ComponentSize) tool).getShape().lineStyle2 == 6) {
                return (ComponentSize) tool;
            }
        }
        return null;
    }

    /** The handle's height above the frame's bottom, in mm. */
    private static void assertHandleHeight(float height, Frame frame) {
        // Measured upwards from the frame's bottom edge Y + Height to the first sash's BarY,
        // within 1 mm: Y 0, Height 1500 and BarY 600 give 900.
        assertEquals("the handle height", height, frame.Y + frame.Height - frame.FrameSashs.get(0).BarY, 1);
    }

    /** The glass panes of all the window's frames. */
    private static List<FrameGlass> panes(Window window) {
        // Panes are collected frame by frame in the order the window lists them.
        List<FrameGlass> panes = new ArrayList<>();
        for (Frame frame : window.Frames) {
            panes.addAll(frame.FrameGlasss);
        }
        return panes;
    }

    /** Width and height in metres, as the window list stores them. */
    private static void assertSize(Window window, double width, double height) {
        // Both sides are compared within 0.001, so 1.5 passes for a stored 1.5004.
        assertEquals(width, window.Width, 0.001);
        assertEquals(height, window.Height, 0.001);
    }

    private static <T> T first(DrawWindowActivity draw, Class<T> type) {
        for (BaseTool tool : draw.canvasView.getAllComponents()) {
            // Returns the first component of the type in canvas order whose state is not 1, or
            // null.
            if (type.isInstance(tool) && tool.getState() != 1) {
                return type.cast(tool);
            }
        }
        return null;
    }

    private static MouldListActivity openMoulds(DrawWindowActivity draw) {
        // Only the templates screen is launched here; its result has to be handed back to the
        // drawing by the caller.
        click(draw.binding.selectMouldLayout);
        Intent next = shadowOf(draw).getNextStartedActivityForResult().intent;
        return launch(MouldListActivity.class, next);
    }

    private static DrawSettingsMaterialActivity openMaterial(DrawWindowActivity draw) {
        click(draw.binding.settingsLayout);
        Intent next = shadowOf(draw).getNextStartedActivityForResult().intent;
        return launch(DrawSettingsMaterialActivity.class, next);
    }

    /** The colour or spec editor that one of the settings screen's 编辑 buttons opens. */
    private static DrawParamEditActivity openEditor(DrawSettingsMaterialActivity settings, View button) {
        click(button);
        // The editor is launched from the intent the settings screen started for a result.
        return launch(DrawParamEditActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent);
    }

    /** Adds a row through the editor's dialog and saves the list. */
    private static void saveNewItem(DrawParamEditActivity editor, String name) {
        ShadowDialog.reset();
        editor.showAddItemDialog();
        type(awaitDialog(), name);
        click(editor.findViewById(R.id.btnSave));
        // Saving finishes the editor, and the await blocks until it does.
        await("the saved list", editor::isFinishing);
    }

    /** Confirms the settings screen and hands its result back to the drawing. */
    private static void returnTo(DrawWindowActivity draw, DrawSettingsMaterialActivity settings, int request) {
        // returnResult finishes the settings screen with its result; that result is then delivered
        // to the drawing as RESULT_OK, with a 200 ms idle for the drawing to apply it.
        settings.returnResult();
        assertTrue(settings.isFinishing());
        shadowOf(draw).receiveResult(new Intent(draw, DrawSettingsMaterialActivity.class), Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        idle(200);
    }

    private static List<Window> drafts() {
        // Drafts are the windows stored under an empty order id, fetched synchronously through
        // blockingFirst.
        return ApiConnector.obtain().create(WindowApi.class).fetchWindowByOrder("").blockingFirst().ListValues;
    }

    private List<Mould> moulds() {
        // Reads the test's current series field, so it lists only that series' templates.
        return ApiConnector.obtain().create(MouldApi.class).fetchMouldBySeries(series.Id).blockingFirst().ListValues;
    }

}
