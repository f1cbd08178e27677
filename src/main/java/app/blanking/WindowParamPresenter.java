/*
 * Edits per-series parameters shown as two lists of BaotaoSet rows. bindSeries stores the series
 * and requests its profile classes. onSuccess keeps them, and buildBaotaoSets turns each known
 * profile class into rows carrying the series' current values, small-sash rows in one list and
 * large-sash rows in the other. saveParams runs applySettings, which writes each edited row back
 * into the series fields and into the matching profile class's IsPrint, then sends the changed
 * classes and the whole series in two requests. Both series and profileClasses are shared by these
 * steps, so bindSeries and its loadData response must come before a save.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.dto.ProfileClassU;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.BaotaoSet;

import api.service.SeriesApi;

import app.base.ui.BasePresenter;
import app.finder.SashQuery;

import mcrj.view.SeriesWrapContract;
import mcrj.view.SeriesWrapView;

import java.util.ArrayList;
import java.util.List;

import constants.ProfileCodes;

import z7.ListCallback;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

public class WindowParamPresenter extends BasePresenter<SeriesWrapView> implements SeriesWrapContract{
    /**
     * Set by bindSeries; buildBaotaoSets reads its Param fields and applySetting overwrites them
     * before saveParams sends the whole object as JSON.
     */
    public Series series;
    /**
     * Filled from the loadData response; applySetting looks classes up here and changes their
     * IsPrint in place, so the saved list holds these same objects.
     */
    public List<ProfileClassU> profileClasses;

    public WindowParamPresenter(SeriesWrapView view) {
        super(view);
    }

    @Override
    public void bindSeries(Series item) {
        series = item;

        // Requests the profile classes by the series Id and its WindowClass turned into a string;
        // the answer reaches onSuccess under the loadData tag.
        dataManager.execute(dataManager.create(SeriesApi.class).fetchProfileClass(item.Id, item.WindowClass + ""), "loadData", this);
    }

    @Override
    public void onSuccess(String what, IResponse response) {
        if ("loadData".equals(what)) {
            // Kept so that a later save can find and update these same profile class objects.
            profileClasses = response.ListValues;
            List<BaotaoSet>[] sets = buildBaotaoSets(profileClasses);
            view.showParams(sets[0], sets[1]);
        } else if ("saveMaterial".equals(what)) {
            view.showMessage("修改成功");
            view.finish();
        }
    }

    @Override
    public void saveParams(List<BaotaoSet> smallBaotaoSets, List<BaotaoSet> largeBaotaoSets) {
        // Must run before serializing, because it changes series and the profile classes; its
        // result is the list of classes whose IsPrint was written.
        List<ProfileClassU> updatedProfileClasses = applySettings(smallBaotaoSets, largeBaotaoSets);

        String profileClassesStr = JSON.toJSONString(updatedProfileClasses);

        // Observable.just(...).toList().blockingGet() only gathers the two request observables
        // into a List, and blockingGet returns at once because just emits synchronously. The
        // literal "a" is passed unchanged, and the raw cast adapts the element type for
        // executeAll.
        List<Observable<IResponse<?>>> responses = (List) Observable.just(
                dataManager.create(SeriesApi.class).createProfileClassPrint("a", profileClassesStr),
                dataManager.create(SeriesApi.class).updateSeriesById(((BaseDto) series).Id, JSON.toJSONString(series))
        ).toList().blockingGet();

        // Both requests share the saveWrap tag, and their results arrive in this callback rather
        // than in onSuccess.
        dataManager.executeAll(responses, "saveWrap", new ListCallback() {

            @Override
            public void showLoading(String what) {
                view.showProgress("加载中",false);
            }

            @Override
            public void hideLoading(String what) {
                view.hideProgress();
            }

            @Override
            public void onResponses(String what, List<IResponse> listValues) {
                // Only the first response, from createProfileClassPrint, is checked. A Result
                // other than 1 shows the failure message and leaves the screen open without
                // finish, and the series update's result does not change the outcome.
                if (listValues.get(0).Result != 1) {
                    view.showMessage("保存失败，请重试！");
                    return;
                }
                view.showMessage("保存成功！");
                view.finish();
            }

            @Override
            public void logError(String what, String message) {
                // On an error the screen closes after the message, unlike a Result other than 1 in
                // onResponses, which leaves it open.
                view.hideProgress();
                view.showMessage("保存失败，请重试！");
                view.finish();
            }
        });

    }

    /**
     * Returns the profile classes whose IsPrint was written. When both lists are empty, nothing
     * is applied and an empty list is returned.
     */
    public final List<ProfileClassU> applySettings(List<BaotaoSet> smallBaotaoSets, List<BaotaoSet> largeBaotaoSets) {
        // Each applySetting stream emits synchronously, so the collected list keeps the input
        // order. Example: small [Param64, Param65] and large [] writes series.Param64, Param65 and
        // Param66 and returns one class, the Param64 one.
        if (smallBaotaoSets.size() == 0 && largeBaotaoSets.size() == 0) {
            return new ArrayList<>();
        }
        // small sets first, then large sets
        return Observable.fromIterable(largeBaotaoSets).startWithIterable(smallBaotaoSets)
                .flatMap(this::applySetting).toList().blockingGet();
    }

    // Writes the setting back into the series; emits the profile class whose print flag was updated, if any
    private ObservableSource<ProfileClassU> applySetting(BaotaoSet it) throws Throwable {
        // Stays empty for ids that only set series fields and for any id not listed, so those sets
        // add nothing to the returned list.
        ObservableSource<ProfileClassU> stream2 = Observable.empty();
        ProfileClassU profileClass;
        // The six cases that touch a profile class find it with the same Code test that
        // buildBaotaoSets used to create that row, then copy the row's IsPrint onto it.
        switch (it.Id) {
            // Of each class's rows, only the first (horizontal) one writes IsPrint back; the
            // IsPrint carried by the other rows of that class is not read.
            case "Param64S":
                series.Param64S = it.Param;
                profileClass = SashQuery.findFirst(profileClasses, WindowParamPresenter::isParam64SProfile);
                profileClass.IsPrint = it.IsPrint;
                stream2 = Observable.just(profileClass);
                break;
            // One row fills two fields: Param goes to Param65S and ParamYT to Param66S, the pair
            // buildBaotaoSets read them from; the Param65 case does the same for Param65 and
            // Param66.
            case "Param65S":
                series.Param65S = it.Param;
                series.Param66S = it.ParamYT;
                break;
            case "Param17BMS":
                series.Param17BMS = it.Param;
                profileClass = SashQuery.findFirst(profileClasses, WindowParamPresenter::isParam17BmsProfile);
                profileClass.IsPrint = it.IsPrint;
                stream2 = Observable.just(profileClass);
                break;
            case "Param18BMHS":
                series.Param18BMHS = it.Param;
                break;
            case "Param18BMS":
                series.Param18BMS = it.Param;
                break;
            case "Param16MS":
                series.Param16MS = it.Param;
                profileClass = SashQuery.findFirst(profileClasses, WindowParamPresenter::isParam16MsProfile);
                profileClass.IsPrint = it.IsPrint;
                stream2 = Observable.just(profileClass);
                break;
            case "Param16WMS":
                series.Param16WMS = it.Param;
                break;
            case "Param64":
                series.Param64 = it.Param;
                profileClass = SashQuery.findFirst(profileClasses, WindowParamPresenter::isParam64Profile);
                profileClass.IsPrint = it.IsPrint;
                stream2 = Observable.just(profileClass);
                break;
            case "Param65":
                series.Param65 = it.Param;
                series.Param66 = it.ParamYT;
                break;

            case "Param17BM":
                series.Param17BM = it.Param;
                profileClass = SashQuery.findFirst(profileClasses, WindowParamPresenter::isParam17BmProfile);
                profileClass.IsPrint = it.IsPrint;
                stream2 = Observable.just(profileClass);
                break;

            case "Param18BMH":
                series.Param18BMH = it.Param;
                break;

            case "Param18BM":
                series.Param18BM = it.Param;
                break;

            case "Param16M":
                series.Param16M = it.Param;
                profileClass = SashQuery.findFirst(profileClasses, WindowParamPresenter::isParam16MProfile);
                profileClass.IsPrint = it.IsPrint;
                stream2 = Observable.just(profileClass);
                break;

            case "Param16WM":
                series.Param16WM = it.Param;
                break;
        }
        return stream2;
    }

    /**
     * Exact, case-sensitive Code match against the constant; these six Profile tests serve
     * applySetting and match the same codes as the Class tests below.
     */
    public static boolean isParam64Profile(ProfileClassU it) throws Throwable {
        return it.Code.equals(ProfileCodes.CODE_PARAM64);
    }

    public static boolean isParam17BmProfile(ProfileClassU it) throws Throwable {
        return it.Code.equals(ProfileCodes.CODE_PARAM17BM);
    }

    public static boolean isParam16MProfile(ProfileClassU it) throws Throwable {
        return it.Code.equals(ProfileCodes.CODE_PARAM16M);
    }

    public static boolean isParam64SProfile(ProfileClassU it) throws Throwable {
        return it.Code.equals(ProfileCodes.CODE_PARAM64S);
    }

    public static boolean isParam17BmsProfile(ProfileClassU it) throws Throwable {
        return it.Code.equals(ProfileCodes.CODE_PARAM17BMS);
    }

    public static boolean isParam16MsProfile(ProfileClassU it) throws Throwable {
        return it.Code.equals(ProfileCodes.CODE_PARAM16MS);
    }

    // Returns the small-sash sets at index 0 and the large-sash sets at index 1
    public final List<BaotaoSet>[] buildBaotaoSets(List<ProfileClassU> it) {
        // Only the first class with this code is used; if none matches, its rows are left out of
        // the list.
        ProfileClassU param64 = SashQuery.findFirst(it, (profileClass) -> {
            return isParam64Class(profileClass);
        });
        // Rows go in a fixed order: the Param64 pair, then the Param17BM trio, then the Param16M
        // pair. Every row of a group copies its class's IsPrint and CostomName, with the suffix 横
        // (horizontal), 竖 (vertical) or 宽 (width).
        List<BaotaoSet> smallParams = new ArrayList<>();
        BaotaoSet p;
        // Example: with only the Param64 class present, the small list is [Param64, Param65] and
        // the large list stays empty.
        if (param64 != null) {
            BaotaoSet p64 = new BaotaoSet();
            p64.Id = "Param64";
            p64.IsPrint = param64.IsPrint;
            p64.ProfileName = param64.CostomName + "横";
            p64.CalDiscribe = "总宽 + ";
            p64.Param = this.series.Param64;
            // Small rows use Count 1 for the horizontal row, 2 for the vertical and 0 for the
            // width row; the large rows below use 2, 4 and 0.
            p64.Count = 1;
            smallParams.add(p64);
            p = new BaotaoSet();
            p.Id = "Param65";
            p.IsPrint = param64.IsPrint;
            p.ProfileName = param64.CostomName + "竖";
            p.CalDiscribe = "总高 + ";
            p.Param = this.series.Param65;
            // ParamYT carries the series' Param66 alongside Param65, so this one row edits two
            // fields.
            p.ParamYT = this.series.Param66;
            p.Count = 2;
            smallParams.add(p);
        }

        ProfileClassU param17bm = SashQuery.findFirst(it, (profileClass) -> {
            return isParam17BmClass(profileClass);
        });
        BaotaoSet p1;
        if (param17bm != null) {
            p1 = new BaotaoSet();
            p1.Id = "Param17BM";
            p1.IsPrint = param17bm.IsPrint;
            p1.ProfileName = param17bm.CostomName + "横";
            p1.CalDiscribe = "总宽 + ";
            p1.Param = this.series.Param17BM;
            p1.Count = 1;
            smallParams.add(p1);
            p1 = new BaotaoSet();
            p1.Id = "Param18BM";
            p1.IsPrint = param17bm.IsPrint;
            p1.ProfileName = param17bm.CostomName + "竖";
            p1.CalDiscribe = "总高 + ";
            p1.Param = this.series.Param18BM;
            p1.Count = 2;
            smallParams.add(p1);
            p = new BaotaoSet();
            p.Id = "Param18BMH";
            p.IsPrint = param17bm.IsPrint;
            p.ProfileName = param17bm.CostomName + "宽";
            p.CalDiscribe = "墙厚 + ";
            p.Param = this.series.Param18BMH;
            p.Count = 0;
            smallParams.add(p);
        }

        ProfileClassU param16m = SashQuery.findFirst(it, (profileClass) -> {
            return isParam16MClass(profileClass);
        });
        if (param16m != null) {
            p1 = new BaotaoSet();
            p1.Id = "Param16M";
            p1.IsPrint = param16m.IsPrint;
            p1.ProfileName = param16m.CostomName + "横";
            p1.CalDiscribe = "总宽 + ";
            p1.Param = this.series.Param16M;
            p1.Count = 1;
            smallParams.add(p1);
            p1 = new BaotaoSet();
            p1.Id = "Param16WM";
            p1.IsPrint = param16m.IsPrint;
            p1.ProfileName = param16m.CostomName + "竖";
            p1.CalDiscribe = "总高 + ";
            p1.Param = this.series.Param16WM;
            p1.Count = 2;
            smallParams.add(p1);
        }

        // Built the same way as the small list, from the S-suffixed codes and series fields, in
        // the order Param64S, Param17BMS, Param16MS.
        List<BaotaoSet> largeParams = new ArrayList<>();
        BaotaoSet p2;
        ProfileClassU param64S = SashQuery.findFirst(it, (profileClass) -> {
            return isParam64SClass(profileClass);
        });
        if (param64S != null) {
            BaotaoSet p64S = new BaotaoSet();
            p64S.Id = "Param64S";
            p64S.IsPrint = param64S.IsPrint;
            p64S.ProfileName = param64S.CostomName + "横";
            p64S.CalDiscribe = "总宽 + ";
            p64S.Param = this.series.Param64S;
            p64S.Count = 2;
            largeParams.add(p64S);
            p2 = new BaotaoSet();
            p2.Id = "Param65S";
            p2.IsPrint = param64S.IsPrint;
            p2.ProfileName = param64S.CostomName + "竖";
            p2.CalDiscribe = "总高 + ";
            p2.Param = this.series.Param65S;
            p2.ParamYT = this.series.Param66S;
            p2.Count = 4;
            largeParams.add(p2);
        }

        ProfileClassU param17BMS = SashQuery.findFirst(it, (profileClass) -> {
            return isParam17BmsClass(profileClass);
        });
        if (param17BMS != null) {
            p2 = new BaotaoSet();
            p2.Id = "Param17BMS";
            p2.IsPrint = param17BMS.IsPrint;
            p2.ProfileName = param17BMS.CostomName + "横";
            p2.CalDiscribe = "总宽 + ";
            p2.Param = this.series.Param17BMS;
            p2.Count = 2;
            largeParams.add(p2);
            p2 = new BaotaoSet();
            p2.Id = "Param18BMS";
            p2.IsPrint = param17BMS.IsPrint;
            p2.ProfileName = param17BMS.CostomName + "竖";
            p2.CalDiscribe = "总高 + ";
            p2.Param = this.series.Param18BMS;
            p2.Count = 4;
            largeParams.add(p2);
            p2 = new BaotaoSet();
            p2.Id = "Param18BMHS";
            p2.IsPrint = param17BMS.IsPrint;
            p2.ProfileName = param17BMS.CostomName + "宽";
            p2.CalDiscribe = "墙厚 + ";
            p2.Param = this.series.Param18BMHS;
            p2.Count = 0;
            largeParams.add(p2);
        }

        ProfileClassU param16MS = SashQuery.findFirst(it, (profileClass) -> {
            return isParam16MsClass(profileClass);
        });
        if (param16MS != null) {
            p2 = new BaotaoSet();
            p2.Id = "Param16MS";
            p2.IsPrint = param16MS.IsPrint;
            p2.ProfileName = param16MS.CostomName + "横";
            p2.CalDiscribe = "总宽 + ";
            p2.Param = this.series.Param16MS;
            p2.Count = 2;
            largeParams.add(p2);
            p2 = new BaotaoSet();
            p2.Id = "Param16WMS";
            p2.IsPrint = param16MS.IsPrint;
            p2.ProfileName = param16MS.CostomName + "竖";
            p2.CalDiscribe = "总高 + ";
            p2.Param = this.series.Param16WMS;
            p2.Count = 4;
            largeParams.add(p2);
        }

        // A raw List array is used because Java forbids creating a generic array; each element is
        // a List<BaotaoSet>.
        return new List[]{smallParams, largeParams};
    }

    /**
     * Same Code test as isParam16MsProfile; buildBaotaoSets uses these Class variants.
     */
    public static boolean isParam16MsClass(ProfileClassU it) throws Throwable {
        return it.Code.equals(ProfileCodes.CODE_PARAM16MS);
    }

    public static boolean isParam17BmsClass(ProfileClassU it) throws Throwable {
        return it.Code.equals(ProfileCodes.CODE_PARAM17BMS);
    }

    public static boolean isParam64SClass(ProfileClassU it) throws Throwable {
        return it.Code.equals(ProfileCodes.CODE_PARAM64S);
    }

    public static boolean isParam16MClass(ProfileClassU it) throws Throwable {
        return it.Code.equals(ProfileCodes.CODE_PARAM16M);
    }

    public static boolean isParam17BmClass(ProfileClassU it) throws Throwable {
        return it.Code.equals(ProfileCodes.CODE_PARAM17BM);
    }

    public static boolean isParam64Class(ProfileClassU it) throws Throwable {
        return it.Code.equals(ProfileCodes.CODE_PARAM64);
    }
}
