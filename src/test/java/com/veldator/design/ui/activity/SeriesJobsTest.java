/*
 * Exercises the factory and series screens. Factories are created, renamed and deleted through
 * dialogs, and series are added, copied and deleted. Each settings screen of a series (parameters,
 * profiles, wraps, fittings, other options) is edited, saved and checked against the series as
 * fetched again from SeriesApi. Test data is seeded directly with addFactory and addSeries, while
 * the screens are reached as a user would through openSeries and openSettings. Editors started
 * from a row go through edit, which feeds their result back to the calling screen. ShadowDialog
 * and ShadowToast are reset before each new action, so the next dialog or toast read belongs to
 * that action.
 */
package com.veldator.design.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.veldator.design.R;
import com.veldator.design.base.dto.Factory;
import com.veldator.design.base.dto.ProfileClassU;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.ui.view.TitleBar;
import com.veldator.design.dto.FittingAUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

import api.service.FactoryApi;
import api.service.SeriesApi;
import app.fragment.HomeFragment;
import app.fragment.SeriesFittingFragment;
import app.fragment.SeriesFittingFragment2;
import app.fragment.SeriesParamFragment;
import app.fragment.SeriesParamFragment2;
import app.fragment.SeriesWrapFragment;
import support.AppTest;
import z7.ApiConnector;

/** F1-F7: factories, their series and each series' parameters, profiles, wraps, fittings and other options. */
@RunWith(RobolectricTestRunner.class)
public class SeriesJobsTest extends AppTest {

    @Test
    public void factoriesAreAddedRenamedAndDeletedOnceEmpty() {
        logIn(newUser());
        MainActivity main = launch(MainActivity.class);
        // The material button on the first home tab starts the factory list.
        click(((HomeFragment) main.tabFragments.get(0)).binding.btnMaterial);
        FactoryActivity screen = launch(FactoryActivity.class, nextStarted(main));
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        click(screen.binding.topBar.bubbleViews.get(0));
        // The top bar's add bubble opens a name dialog; typing a name into it saves the factory.
        type(awaitDialog(), "甲厂");
        assertEquals("添加成功！", awaitToast());
        await("the new factory", () -> screen.adapter.getItemCount() == 1);
        ShadowDialog.reset();
        row(list, 0).performLongClick();
        choose("修改厂家");
        type(awaitDialog(), "乙厂");
        // The rename is checked on the server list, not in the screen.
        await("the renamed factory", () -> "乙厂".equals(factories().get(0).Name));

        // A series is attached through the API, and the refresh makes the screen's SeriesCnt show
        // it.
        addSeries(factories().get(0), "60平开", 1);
        screen.binding.refreshLayout.autoRefresh();
        await("the series count", () -> screen.adapter.getData().get(0).SeriesCnt == 1);
        ShadowDialog.reset();
        ShadowToast.reset();
        row(list, 0).performLongClick();
        choose("删除厂家");
        // A factory that still has a series is refused at once with a toast, and the server still
        // holds it.
        assertEquals("请先删除厂家下的系列！", awaitToast());
        assertEquals(1, factories().size());

        Factory empty = new Factory();
        empty.Name = "丙厂";
        // A second factory with no series is made through the API so the delete path can be shown
        // on it.
        ApiConnector.obtain().create(FactoryApi.class).createFactory(JSON.toJSONString(empty)).blockingFirst();
        screen.binding.refreshLayout.autoRefresh();
        await("the second factory", () -> screen.adapter.getItemCount() == 2);
        ShadowDialog.reset();
        // The new factory is row 1, so row 0 remains the one with the series.
        row(list, 1).performLongClick();
        choose("删除厂家");
        // An empty factory asks for a confirmation first; the one with the series is the only one
        // left afterwards.
        confirm();
        await("the deleted factory", () -> factories().size() == 1);
        assertEquals("乙厂", factories().get(0).Name);
    }

    @Test
    public void factoryNameIsRequiredAndPlain() {
        logIn(newUser());
        FactoryActivity screen = launch(FactoryActivity.class);
        click(screen.binding.topBar.bubbleViews.get(0));
        Dialog dialog = awaitDialog();
        // An empty name and a name with a forbidden character are both refused in the same dialog,
        // each with its own toast.
        type(dialog, "");
        assertEquals("厂家名不能为空！", utilsToast());
        type(dialog, "甲:厂");
        assertEquals("名称不能包含下列任何字符: ? * : \" < > \\ / |", utilsToast());
        // The dialog stays open after both refusals, and no factory reaches the server.
        assertTrue(dialog.isShowing());
        assertTrue(factories().isEmpty());
    }

    @Test
    public void seriesIsAddedRenamedCopiedAndDeleted() {
        logIn(newUser());
        Factory first = addFactory("甲厂");
        Factory second = addFactory("乙厂");
        // openSeries(0) opens the first factory, the first one added.
        SeriesActivity screen = openSeries(0);

        click(screen.binding.topBar.bubbleViews.get(0));
        Dialog dialog = awaitDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText("90推拉窗");
        ShadowDialog.reset();
        // The type field opens its own picker dialog, so the record is cleared before it and the
        // name dialog is kept in a local variable.
        click(dialog.findViewById(R.id.tvType));
        pick(awaitDialog(), "推拉窗");
        click(dialog.findViewById(R.id.positiveButton));
        await("the new series", () -> screen.adapter.getItemCount() == 1);
        // Picking the sliding window type stores WindowClass 4, the same value addSeries is given
        // for sliding series below.
        assertEquals(4, series(first).get(0).WindowClass);

        ShadowDialog.reset();
        // Tapping a series row opens its edit menu; the settings menu is on the row's image
        // instead, as openSettings shows.
        click(row(screen.binding.recycler, 0));
        choose("修改系列");
        type(awaitDialog(), "90推拉窗B");
        await("the renamed series", () -> "90推拉窗B".equals(series(first).get(0).Name));

        ShadowDialog.reset();
        click(row(screen.binding.recycler, 0));
        choose("复制系列");
        Dialog copy = awaitDialog();
        ShadowDialog.reset();
        click(copy.findViewById(R.id.tvFactory));
        // The copy dialog's factory field picks the target factory, and typing the name saves the
        // copy under that factory.
        pick(awaitDialog(), "乙厂");
        type(copy, "90推拉窗C");
        await("the copy", () -> series(second).size() == 1);
        assertEquals("90推拉窗C", series(second).get(0).Name);
        // The copy keeps the source's WindowClass 4.
        assertEquals(4, series(second).get(0).WindowClass);

        ShadowDialog.reset();
        click(row(screen.binding.recycler, 0));
        choose("删除系列");
        confirm();
        // Deleting from the first factory leaves the copy under the second factory untouched.
        await("the deleted series", () -> series(first).isEmpty());
        assertEquals(1, series(second).size());
    }

    @Test
    public void parametersAreSavedEachTimeAndUnsavedOnesAsk() {
        logIn(newUser());
        Series series = addSeries(addFactory("甲厂"), "60平开", 1);
        // Series with WindowClass 1 get SeriesParamFragment pages; page 1 starts with key Param01.
        SeriesSettingsParamActivity screen = (SeriesSettingsParamActivity) openSettings(openSeries(0), "参数设置");
        screen.binding.viewPager.setCurrentItem(1);
        idle(200);
        SeriesParamFragment page = (SeriesParamFragment) screen.pages.get(1);
        assertEquals("Param01", page.getParams().get(0).Key);

        click(row(page.binding.recycler, 0));
        type(awaitDialog(), "55");
        ShadowDialog.reset();
        // Going back with an unsaved change asks before leaving, and the screen stays open.
        screen.onBack();
        assertEquals("参数已经变更，确定放弃修改？", message(awaitDialog()));
        assertFalse(screen.isFinishing());

        click(screen.binding.titleBar.bubbleViews.get(0));
        assertEquals("修改成功！", awaitToast());
        // The saved value is read from the refetched series, with 0.001 tolerance because it is a
        // floating-point field.
        assertEquals(55, reload(series).Param01, 0.001);
        ShadowToast.reset();
        ShadowDialog.reset();
        click(row(page.binding.recycler, 0));
        // A second edit after a save must be saved again; this catches a screen that stops
        // tracking changes once saved.
        type(awaitDialog(), "66");
        click(screen.binding.titleBar.bubbleViews.get(0));
        assertEquals("修改成功！", awaitToast());
        assertEquals("a second change after a save is saved too", 66, reload(series).Param01, 0.001);
    }

    @Test
    public void slidingLayoutAndDetailParametersAreSaved() {
        logIn(newUser());
        Series series = addSeries(addFactory("甲厂"), "90推拉", 4);
        SeriesSettingsParamActivity screen = (SeriesSettingsParamActivity) openSettings(openSeries(0), "参数设置");
        // A series with WindowClass 4 gets 14 parameter pages, the last two read as
        // SeriesParamFragment2.
        assertEquals(14, screen.pages.size());
        screen.binding.viewPager.setCurrentItem(12);
        idle(200);
        SeriesParamFragment2 basic = (SeriesParamFragment2) screen.pages.get(12);
        // The keys are taken from the pages themselves, so the check below reads whichever
        // parameters those rows edit.
        String key = basic.getParams().get(0).Key;
        click(row(basic.binding.recycler, 0).findViewById(R.id.tvTitle));
        type(awaitDialog(), "44");
        screen.binding.viewPager.setCurrentItem(13);
        idle(200);
        SeriesParamFragment2 detail = (SeriesParamFragment2) screen.pages.get(13);
        String detailKey = detail.getParams().get(0).Key;
        ShadowDialog.reset();
        click(row(detail.binding.recycler, 0).findViewById(R.id.tvTitle));
        type(awaitDialog(), "12");
        click(screen.binding.titleBar.bubbleViews.get(0));

        assertEquals("修改成功！", awaitToast());
        // The refetched series is turned into a fastjson map so each value can be looked up by the
        // key name read from its page.
        com.alibaba.fastjson.JSONObject saved = (com.alibaba.fastjson.JSONObject) JSON.toJSON(reload(series));
        assertEquals(44, saved.getFloatValue(key), 0.001);
        assertEquals(12, saved.getFloatValue(detailKey), 0.001);
        // After this save the series carries a non-empty SeriesTLId.
        assertFalse(reload(series).SeriesTLId == null || reload(series).SeriesTLId.isEmpty());
    }

    @Test
    public void slidingInnerClosureSizeIsSavedAsItsParameter() {
        logIn(newUser());
        Series series = addSeries(addFactory("甲厂"), "90推拉", 4);
        SeriesSettingsParamActivity screen = (SeriesSettingsParamActivity) openSettings(openSeries(0), "参数设置");
        SeriesParamFragment2 page = (SeriesParamFragment2) screen.pages.get(0);
        // Row 26 of the first sliding page edits Param69N through its size column.
        assertEquals("Param69N", page.getParams().get(26).Key);
        // The row is scrolled into view first, because row 26 is past the first screen and would
        // have no view to click.
        page.binding.recycler.scrollToPosition(26);
        click(row(page.binding.recycler, 26).findViewById(R.id.tvSize));
        type(awaitDialog(), "900");
        click(screen.binding.titleBar.bubbleViews.get(0));

        assertEquals("修改成功！", awaitToast());
        Series saved = reload(series);
        // the size column's inverse: 边封收口内扇 = (1000 - 边封 - 内扇光勾企) - size
        assertEquals(1000 - saved.ParamA4 - saved.Param05 - 900, saved.Param69N, 0.001);
    }

    @Test
    public void casementSizeConfirmedUnchangedKeepsItsParameter() {
        logIn(newUser());
        Series series = addSeries(addFactory("甲厂"), "60平开", 1);
        SeriesSettingsParamActivity screen = (SeriesSettingsParamActivity) openSettings(openSeries(0), "参数设置");
        SeriesParamFragment sizes = (SeriesParamFragment) screen.pages.get(0);
        // Row 2 of the first casement page edits Param03.
        assertEquals("Param03", sizes.getParams().get(2).Key);
        click(row(sizes.binding.recycler, 2));
        // The size dialog is confirmed without typing anything; the saved value must equal the
        // series' value before the edit.
        confirm();
        click(screen.binding.titleBar.bubbleViews.get(0));

        assertEquals("修改成功！", awaitToast());
        assertEquals("the dialog starts from the size, so confirming it changes nothing", series.Param03, reload(series).Param03, 0.001);
    }

    @Test
    public void profileIsEditedReorderedAndSaved() {
        logIn(newUser());
        Series series = addSeries(addFactory("甲厂"), "60平开", 1);
        SeriesSettingsMaterialActivity screen = (SeriesSettingsMaterialActivity) openSettings(openSeries(0), "型材设置");
        // More than one profile must load, so that the move below has a second row to drop on.
        await("the profiles", () -> screen.adapter.getItemCount() > 1);
        String firstName = screen.adapter.getData().get(0).Name;

        // Row 0's editor sets the price; its result is fed back before the move, so the edited
        // profile is the one that moves.
        edit(screen, row(screen.binding.recycler, 0), SeriesSettingsMaterialEditActivity.class, editor -> {
            editor.binding.priceEdit.setText("33.5");
            click(editor.binding.saveButton);
        });
        // the drag helper's calls: the first row dropped on the second
        screen.onItemMove(screen.binding.recycler.findViewHolderForAdapterPosition(0), screen.binding.recycler.findViewHolderForAdapterPosition(1));
        // State 0 is ItemTouchHelper's idle state, which ends the drag started by onItemMove.
        screen.onSelectedChanged(null, 0);
        click(screen.binding.topBar.bubbleViews.get(0));

        assertEquals("修改成功", awaitToast());
        List<ProfileClassU> saved = ApiConnector.obtain().create(SeriesApi.class).fetchProfileClass(series.Id, "1").blockingFirst().ListValues;
        // The first profile is now second on the server and keeps its new price.
        assertEquals(firstName, saved.get(1).Name);
        assertEquals(33.5, saved.get(1).Price, 0.001);
    }

    @Test
    public void wrapRuleIsSavedIntoTheSeries() {
        logIn(newUser());
        Series series = addSeries(addFactory("甲厂"), "60平开", 1);
        SeriesActivity list = openSeries(0);
        SeriesSettingsWrapActivity screen = (SeriesSettingsWrapActivity) openSettings(list, "包套设置");
        SeriesWrapFragment single = screen.pages.get(0);
        // Each wrap page holds two rows once its adapter exists; the adapter is null until then.
        await("the wrap rows", () -> single.adapter != null && single.adapter.getItemCount() == 2);
        assertEquals(2, screen.pages.get(1).getWraps().size());

        edit(screen, row(single.binding.recyclerView, 0), SeriesSettingsWrapEditActivity.class, editor -> {
            editor.binding.paramEdit.setText("25");
            click(editor.binding.confirmButton);
        });
        click(screen.binding.topBar.bubbleViews.get(0));

        assertEquals("保存成功！", awaitToast());
        // The first single-wrap rule is saved into the series itself as Param64.
        assertEquals(25, reload(series).Param64, 0.001);
        SeriesSettingsWrapActivity again = (SeriesSettingsWrapActivity) openSettings(list, "包套设置");
        // Reopening the screen shows the saved rule on page 0 row 0.
        await("the saved rule", () -> again.pages.get(0).getWraps() != null && again.pages.get(0).getWraps().get(0).Param == 25);
    }

    @Test
    public void fittingIsEditedCountedAndSaved() {
        logIn(newUser());
        Series series = addSeries(addFactory("甲厂"), "60平开", 1);
        SeriesSettingsFittingActivity screen = (SeriesSettingsFittingActivity) openSettings(openSeries(0), "配件设置");
        SeriesFittingFragment basic = (SeriesFittingFragment) screen.fragments.get(0);
        // The seeded series offers three fittings on the basic page.
        await("the fittings", () -> basic.adapter.getItemCount() == 3);

        edit(screen, row(basic.binding.swipeList, 1), SeriesSettingsFittingEditActivity.class, editor -> {
            // Turning output off for fitting 1 removes it from the counts page, leaving 2 rows.
            editor.binding.swOutput.setChecked(false);
            click(editor.binding.btnSave);
        });
        screen.binding.viewPager.setCurrentItem(1);
        idle(200);
        SeriesFittingFragment2 counts = (SeriesFittingFragment2) screen.fragments.get(1);
        assertEquals("only printed fittings are counted", 2, counts.adapter.getItemCount());
        // Count row 0 is still fitting 0, so its Param1 of 4 is checked at saved index 0.
        click(row(counts.binding.swipeList, 0).findViewById(R.id.llParam1));
        type(awaitDialog(), "4");
        click(screen.binding.titleBar.bubbleViews.get(0));

        assertEquals("修改成功", awaitToast());
        List<FittingAUser> saved = ApiConnector.obtain().create(SeriesApi.class).fetchFittingAUser(series.Id, "1").blockingFirst().ListValues;
        assertEquals(4, saved.get(0).Param1, 0.001);
        // Fitting 1 is saved with IsPrint false, the server field behind the output switch.
        assertFalse(saved.get(1).IsPrint);
    }

    @Test
    public void otherOptionsAreSavedAndShownAgain() {
        logIn(newUser());
        Series series = addSeries(addFactory("甲厂"), "60平开", 1);
        SeriesActivity list = openSeries(0);
        SeriesSettingsOtherActivity screen = (SeriesSettingsOtherActivity) openSettings(list, "其他设置");
        screen.binding.swHollow.setChecked(true);
        click(screen.binding.topBar.bubbleViews.get(0));

        assertEquals("修改成功", awaitToast());
        // The hollow switch is stored as QueWYx 1.
        assertEquals(1, reload(series).QueWYx);
        list.binding.refreshLayout.autoRefresh();
        // The list's own copy of the series must show QueWYx 1 before the screen is reopened from
        // that row; that is why the list is refreshed first.
        await("the reloaded series", () -> list.adapter.getData().get(0).QueWYx == 1);
        assertTrue(((SeriesSettingsOtherActivity) openSettings(list, "其他设置")).binding.swHollow.isChecked());
    }

    @Test
    public void readOnlySubAccountSeesTheSeriesButNoSaveOrEdit() {
        JsonObject master = newUser();
        logIn(master);
        addSeries(addFactory("甲厂"), "60平开", 1);
        JsonObject sub = newUser();
        // The sub account gets the read-only series permission, passed as its numeric value in
        // string form.
        server.store().makeSub(id(sub), id(master), 1, String.valueOf(com.veldator.design.base.data.CommonData.Permission.系列只读.value));
        logIn(sub);

        SeriesActivity list = openSeries(0);
        // A read-only account sees no add bubble in the series list.
        assertTrue(list.binding.topBar.bubbleViews.isEmpty());
        ShadowDialog.reset();
        click(row(list.binding.recycler, 0));
        // Tapping the row opens no edit menu, so Robolectric records no dialog.
        assertNull("no edit menu", ShadowDialog.getLatestDialog());
        for (String settings : new String[]{"参数设置", "型材设置", "包套设置", "配件设置", "其他设置"}) {
            Activity screen = openSettings(list, settings);
            // Each settings screen opens, but its TitleBar has no bubbles and so no save.
            assertTrue(settings, find(screen.getWindow().getDecorView(), TitleBar.class).bubbleViews.isEmpty());
        }
    }

    /** Opens the editor that the row starts, makes the change in it and hands its result back to the screen. */
    private static <T extends Activity> void edit(Activity screen, View row, Class<T> editor, Consumer<T> change) {
        click(row);
        Intent intent = nextStarted(screen);
        T opened = launch(editor, intent);
        change.accept(opened);
        // The editor's result intent is handed back as RESULT_OK whatever result code the editor
        // set, using the intent that started it.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, shadowOf(opened).getResultIntent());
    }

    /** The series list of the factory at this position, opened from the factory list. */
    private static SeriesActivity openSeries(int position) {
        FactoryActivity factories = launch(FactoryActivity.class);
        // Waits until the factory list has a row at the requested position before clicking it.
        await("the factories", () -> factories.adapter.getItemCount() > position);
        click(row(factories.findViewById(R.id.recyclerView), position));
        SeriesActivity screen = launch(SeriesActivity.class, nextStarted(factories));
        // The series adapter's data is null until loaded; callers read rows only after this.
        await("the series", () -> screen.adapter.getData() != null);
        return screen;
    }

    /** The settings screen of the first series, picked from its settings menu. */
    private static Activity openSettings(SeriesActivity list, String settings) {
        // Both records are cleared so choose and the caller's awaitToast see only what this menu
        // and the screen it opens produce.
        ShadowDialog.reset();
        ShadowToast.reset();
        // The settings menu opens from the row's image, not from the row itself, which opens the
        // edit menu.
        click(row(list.binding.recycler, 0).findViewById(R.id.ivImage));
        choose(settings);
        Intent next = nextStarted(list);
        try {
            // The screen class is read from the started intent's component, so one helper can open
            // any of the five settings screens.
            Activity screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            idle(300);
            return screen;
        } catch (ClassNotFoundException e) {
            // A class name that does not resolve fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    private static Factory addFactory(String name) {
        Factory factory = new Factory();
        factory.Name = name;
        // Returns the server's copy of the new factory, whose Id the series calls need.
        return ApiConnector.obtain().create(FactoryApi.class).createFactory(JSON.toJSONString(factory)).blockingFirst().ItemValues;
    }

    private static Series addSeries(Factory factory, String name, int windowClass) {
        Series series = new Series();
        series.Name = name;
        series.UFid = factory.Id;
        series.WindowClass = windowClass;
        ApiConnector.obtain().create(SeriesApi.class).createSeries(JSON.toJSONString(series)).blockingFirst();
        // Returns the factory's first series, which is the new one only when the factory had none;
        // every test calls this on a fresh factory.
        return series(factory).get(0);
    }

    private static List<Factory> factories() {
        // The whole factory list of the logged-in user.
        return ApiConnector.obtain().create(FactoryApi.class).fetchFactory("0").blockingFirst().ListValues;
    }

    private static List<Series> series(Factory factory) {
        return ApiConnector.obtain().create(SeriesApi.class).fetchSeries(factory.Id).blockingFirst().ListValues;
    }

    private static Series reload(Series series) {
        // Refetches the series' factory list and picks the series by Id. A series that has been
        // deleted fails the test.
        for (Series one : ApiConnector.obtain().create(SeriesApi.class).fetchSeries(series.UFid).blockingFirst().ListValues) {
            if (one.Id.equals(series.Id)) {
                return one;
            }
        }
        throw new AssertionError("series gone");
    }
}
