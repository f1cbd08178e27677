/*
 * Presents the editable parameters of a Series to an ItemRefreshView and saves the edited Series
 * through SeriesApi. It builds lists of SeriesParam entries, converts each entry between its
 * stored Value and a derived CuttingValue, and copies values back into the Series by reflection on
 * the field named exactly like the entry's Key. There are two sets of formulas.
 * computeCuttingFromValue and computeValueFromCutting branch on WNumNW and serve the flat lists.
 * loadAndComputeCutting and updateSeriesParam serve the paged list and, for Param42, also branch
 * on pageIndex. Many formulas read other Series fields, and write-backs happen during the
 * per-entry loops, so entries are handled in list order and each write is visible to the entries
 * after it. Saving either sends one detail update or batches that update with a SeriesTL creation;
 * both paths report under the tag "updateSeries".
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.SeriesParam;
import com.veldator.design.dto.SeriesTL;

import api.service.SeriesApi;

import app.base.ui.BasePresenter;
import app.base.ui.BaseView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mcrj.view.ItemRefreshView;
import mcrj.view.SeriesParamView;

import z7.ListCallback;

import io.reactivex.rxjava3.core.Observable;

/**
 * The members view, dataManager and onResponse are not declared in this class; they are used as
 * members reached through the BasePresenter superclass.
 */
public class SeriesParamPresenter extends BasePresenter<ItemRefreshView> implements SeriesParamView {

    public SeriesParamPresenter(ItemRefreshView view) {
        super(view);
    }

    /**
     * Applies a batch of edited entries to the series and then saves it. Each entry whose
     * showValue is false first has its Value recomputed from its CuttingValue. Every entry then
     * has its Value written into the series field named by its Key before the next entry is
     * handled. Later formulas that read target.Param07, target.Param08, target.Param09 or
     * target.Param10 therefore see numbers that were just written.
     */
    @Override
    public void updateSeriesParams(Series series, List<SeriesParam> seriesParams, boolean withSeriesTL) {
        // For each element, doOnNext runs before doAfterNext, and with no scheduler the whole list
        // is handled synchronously on the calling thread. subscribe() has no error consumer, so an
        // exception from either step goes to RxJava's global error handler and the remaining
        // entries are skipped.
        Observable.fromIterable(seriesParams).doOnNext(seriesParam -> computeCuttingIfHidden(series, seriesParam))
                .doAfterNext(seriesParam -> writeBackValue(series, seriesParam)).subscribe();
        // The SeriesTL is built after the loop, so any of its fields that the loop just wrote back
        // are included in it.
        if (withSeriesTL) {
            saveSeriesTL(series, toSeriesTL(series));
        } else {
            saveSeries(series);
        }
    }

    // Reads a float field of the series by its name; 0 if it cannot be read.
    public final float readFloatField(Series target, String fieldName) {
        try {
            // getDeclaredField searches only fields declared on the runtime class of target,
            // private ones included; fields inherited from a superclass are not found and end in
            // the catch below.
            Field field = target.getClass().getDeclaredField(fieldName);
            // Needed so that non-public fields can be read; without it getFloat throws
            // IllegalAccessException, and the method returns 0.
            field.setAccessible(true);
            // getFloat widens byte, short, char, int and long fields to float. A field of any
            // other type, double included, throws IllegalArgumentException, which this catch does
            // not cover and which reaches the caller.
            return field.getFloat(target);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            // A missing field therefore looks the same as a stored 0, and the zero-means-unset
            // fallbacks in loadAndComputeCutting then treat it as empty.
            return 0;
        }
    }

    // Writes a float field of the series by its name.
    public final void writeFloatField(Series target, String fieldName, float value) {
        try {
            Field field = target.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            // set unboxes the Float and widens it, so float and double fields accept it. An int or
            // other narrower field throws IllegalArgumentException, which is not caught here.
            field.set(target, value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A Key that names no field is only logged: the value is dropped and the caller gets
            // no signal.
            e.printStackTrace();
        }
    }

    /**
     * Derives item.CuttingValue from item.Value for the keys that getSeriesParamsByType lists;
     * keys not matched here leave CuttingValue unchanged. Param01 to Param05 use fixed formulas.
     * The other keys depend on target.WNumNW: 0 subtracts half of Param02 and 1 subtracts all of
     * it. Any other WNumNW leaves those keys untouched. computeValueFromCutting holds the inverse
     * of each formula, so the two must be changed together.
     */
    public final void computeCuttingFromValue(Series target, SeriesParam item) {
        // None of the keys in this first switch appear in the second one, so at most one formula
        // sets CuttingValue for a given key.
        switch (item.Key) {
            case "Param01":
            case "Param02": {
                item.CuttingValue = item.Value;
                break;
            }
            case "Param03": {
                // Example: a Value of 40 gives a CuttingValue of 1400 - 40 = 1360, and the inverse
                // 1400 - 1360 gives back 40.
                item.CuttingValue = 1400 - item.Value;
                break;
            }
            case "Param04": {
                item.CuttingValue = 1000 - item.Value;
                break;
            }
            case "Param05": {
                // Example: Value 20 with Param01 30 gives 40 + 1000 - 60 = 980.
                // computeValueFromCutting turns 980 back into (980 + 60 - 1000) / 2 = 20.
                item.CuttingValue = item.Value * 2 + 1000 - target.Param01 * 2;
                break;
            }
        }
        // Both branches share the same key groups and differ only in how much of Param02 they
        // subtract. The exception is the Param11B group, which leaves Param02 out entirely when
        // WNumNW is 1.
        switch (target.WNumNW) {
            case 0: {
                switch (item.Key) {
                    case "Param06": {
                        // Reads target.Param05 as stored in the series, not the Param05 entry of
                        // the list being processed.
                        item.CuttingValue = item.Value + 400 + target.Param05 - target.Param01 - target.Param02/2;
                        break;
                    }
                    case "Param07": {
                        // Example: Value 10, Param01 30 and Param02 40 give 10 + (400 - 30 - 20) =
                        // 360. The WNumNW 1 branch gives 10 + (400 - 30 - 40) = 340 for the same
                        // inputs.
                        item.CuttingValue = item.Value + (400 - target.Param01 - target.Param02/2);
                        break;
                    }
                    case "Param08": {
                        item.CuttingValue = item.Value + (700 - target.Param01 - target.Param02/2);
                        break;
                    }
                    case "Param11B":
                    case "Param15B":
                    case "Param17": {
                        // Subtractive keys have the form constant minus offsets minus Value, so
                        // swapping Value and CuttingValue in the same expression undoes it.
                        // Example: Param01 30, Param02 40 and Value 50 give 1000 - 30 - 20 - 50 =
                        // 900.
                        item.CuttingValue = 1000 - target.Param01 - target.Param02/2 - item.Value;
                        break;
                    }
                    case "Param12B":
                    case "Param16B":
                    case "Param18": {
                        item.CuttingValue = 1000 - target.Param01 * 2 - item.Value;
                        break;
                    }
                    case "Param09":
                    case "Param13":
                    case "Param19":
                    case "Param25":
                    case "Param27":
                    case "Param31": {
                        // This group and the Param21 group build on target.Param07, while the
                        // Param10 and Param22 groups build on target.Param08. Those fields must
                        // hold current values before these keys are computed.
                        item.CuttingValue = 400 - target.Param01 - target.Param02/2 + target.Param07 - item.Value;
                        break;
                    }
                    case "Param10":
                    case "Param14":
                    case "Param20":
                    case "Param26":
                    case "Param28":
                    case "Param29":
                    case "Param32": {
                        item.CuttingValue = 700 - target.Param01 - target.Param02/2 + target.Param08 - item.Value;
                        break;
                    }
                    case "Param21":
                    case "Param23": {
                        // Example: Param01 30, Param02 40, Param07 10, Param09 5 and Value 15 give
                        // 400 - 30 - 20 + 10 - 5 - 15 = 340.
                        item.CuttingValue = 400 - target.Param01 - target.Param02/2 + target.Param07 - target.Param09 - item.Value;
                        break;
                    }
                    case "Param30":
                    case "Param22":
                    case "Param24": {
                        item.CuttingValue = 700 - target.Param01 - target.Param02/2 + target.Param08 - target.Param10 - item.Value;
                        break;
                    }
                }
                break;
            }
            // Same key groups as the WNumNW 0 branch, with the full Param02 subtracted wherever
            // that branch uses half of it.
            case 1: {
                switch (item.Key) {
                    case "Param06": {
                        item.CuttingValue = item.Value + 400 + target.Param05 - target.Param01 - target.Param02;
                        break;
                    }
                    case "Param07": {
                        item.CuttingValue = item.Value + (400 - target.Param01 - target.Param02);
                        break;
                    }
                    case "Param08": {
                        item.CuttingValue = item.Value + (700 - target.Param01 - target.Param02);
                        break;
                    }
                    case "Param11B":
                    case "Param15B":
                    case "Param17": {
                        // Unlike the WNumNW 0 branch, Param02 plays no part here. Example: Param01
                        // 30 and Value 50 give 1000 - 30 - 50 = 920.
                        item.CuttingValue = 1000 - target.Param01 - item.Value;
                        break;
                    }
                    case "Param12B":
                    case "Param16B":
                    case "Param18": {
                        item.CuttingValue = 1000 - target.Param01 * 2 - item.Value;
                        break;
                    }
                    case "Param09":
                    case "Param13":
                    case "Param19":
                    case "Param25":
                    case "Param27":
                    case "Param31": {
                        item.CuttingValue = 400 - target.Param01 - target.Param02 + target.Param07 - item.Value;
                        break;
                    }
                    case "Param10":
                    case "Param14":
                    case "Param20":
                    case "Param26":
                    case "Param28":
                    case "Param29":
                    case "Param32": {
                        item.CuttingValue = 700 - target.Param01 - target.Param02 + target.Param08 - item.Value;
                        break;
                    }
                    case "Param21":
                    case "Param23": {
                        item.CuttingValue = 400 - target.Param01 - target.Param02 + target.Param07 - target.Param09 - item.Value;
                        break;
                    }
                    case "Param30":
                    case "Param22":
                    case "Param24": {
                        item.CuttingValue = 700 - target.Param01 - target.Param02 + target.Param08 - target.Param10 - item.Value;
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Inverse of computeCuttingFromValue. It sets item.Value from item.CuttingValue using the same
     * key groups and WNumNW branches, so a round trip returns the original Value as long as the
     * series fields it reads have not changed in between. updateSeriesParams calls it only for
     * entries whose showValue is false.
     */
    public final void computeValueFromCutting(Series target, SeriesParam item) {
        switch (item.Key) {
            case "Param01":
            case "Param02": {
                item.Value = item.CuttingValue;
                break;
            }
            case "Param03": {
                item.Value = 1400 - item.CuttingValue;
                break;
            }
            case "Param04": {
                item.Value = 1000 - item.CuttingValue;
                break;
            }
            case "Param05": {
                // Halving undoes the doubling in the forward formula. Example: CuttingValue 980
                // and Param01 30 give (980 + 60 - 1000) / 2 = 20.
                item.Value = (item.CuttingValue + target.Param01 * 2 - 1000) / 2;
                break;
            }
        }
        switch (target.WNumNW) {
            case 0: {
                switch (item.Key) {
                    case "Param06": {
                        // Example: CuttingValue 500, Param01 30, Param02 40 and Param05 20 give
                        // 500 + 30 + 20 - 20 - 400 = 130. The forward formula maps 130 back to 130
                        // + 400 + 20 - 30 - 20 = 500.
                        item.Value = item.CuttingValue + target.Param01 + target.Param02/2 - target.Param05 - 400;
                        break;
                    }
                    case "Param07": {
                        // Example: CuttingValue 360 with Param01 30 and Param02 40 gives 360 - 350
                        // = 10.
                        item.Value = item.CuttingValue - (400 - target.Param01 - target.Param02/2);
                        break;
                    }
                    case "Param08": {
                        item.Value = item.CuttingValue - (700 - target.Param01 - target.Param02/2);
                        break;
                    }
                    case "Param11B":
                    case "Param15B":
                    case "Param17": {
                        item.Value = 1000 - target.Param01 - target.Param02/2 - item.CuttingValue;
                        break;
                    }
                    case "Param12B":
                    case "Param16B":
                    case "Param18": {
                        item.Value = 1000 - target.Param01 * 2 - item.CuttingValue;
                        break;
                    }
                    case "Param09":
                    case "Param13":
                    case "Param19":
                    case "Param25":
                    case "Param27":
                    case "Param31": {
                        // target.Param07 is read from the series. Inside updateSeriesParams it has
                        // already been overwritten if the Param07 entry came earlier in the list,
                        // and getSeriesParamsByType lists Param07 before Param09.
                        item.Value = 400 - target.Param01 - target.Param02/2 + target.Param07 - item.CuttingValue;
                        break;
                    }
                    case "Param10":
                    case "Param14":
                    case "Param20":
                    case "Param26":
                    case "Param28":
                    case "Param29":
                    case "Param32": {
                        item.Value = 700 - target.Param01 - target.Param02/2 + target.Param08 - item.CuttingValue;
                        break;
                    }
                    case "Param21":
                    case "Param23": {
                        item.Value = 400 - target.Param01 - target.Param02/2 + target.Param07 - target.Param09 - item.CuttingValue;
                        break;
                    }
                    case "Param30":
                    case "Param22":
                    case "Param24": {
                        item.Value = 700 - target.Param01 - target.Param02/2 + target.Param08 - target.Param10 - item.CuttingValue;
                        break;
                    }
                }
                break;
            }
            // Same inverse formulas as the WNumNW 0 branch, using the full Param02.
            case 1: {
                switch (item.Key) {
                    case "Param06": {
                        item.Value = item.CuttingValue + target.Param01 + target.Param02 - target.Param05 - 400;
                        break;
                    }
                    case "Param07": {
                        item.Value = item.CuttingValue - (400 - target.Param01 - target.Param02);
                        break;
                    }
                    case "Param08": {
                        item.Value = item.CuttingValue - (700 - target.Param01 - target.Param02);
                        break;
                    }
                    case "Param11B":
                    case "Param15B":
                    case "Param17": {
                        item.Value = 1000 - target.Param01 - item.CuttingValue;
                        break;
                    }
                    case "Param12B":
                    case "Param16B":
                    case "Param18": {
                        item.Value = 1000 - target.Param01 * 2 - item.CuttingValue;
                        break;
                    }
                    case "Param09":
                    case "Param13":
                    case "Param19":
                    case "Param25":
                    case "Param27":
                    case "Param31": {
                        item.Value = 400 - target.Param01 - target.Param02 + target.Param07 - item.CuttingValue;
                        break;
                    }
                    case "Param10":
                    case "Param14":
                    case "Param20":
                    case "Param26":
                    case "Param28":
                    case "Param29":
                    case "Param32": {
                        item.Value = 700 - target.Param01 - target.Param02 + target.Param08 - item.CuttingValue;
                        break;
                    }
                    case "Param21":
                    case "Param23": {
                        item.Value = 400 - target.Param01 - target.Param02 + target.Param07 - target.Param09 - item.CuttingValue;
                        break;
                    }
                    case "Param30":
                    case "Param22":
                    case "Param24": {
                        item.Value = 700 - target.Param01 - target.Param02 + target.Param08 - target.Param10 - item.CuttingValue;
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Clears showValue so that a later updateSeriesParams call recomputes this entry's Value from
     * its CuttingValue. The throws Throwable clause matches RxJava's Consumer, whose accept may
     * throw Throwable, so the method can be called from a lambda.
     */
    public static void resetShowValue(SeriesParam item) throws Throwable {
        item.showValue = false;
    }

    /**
     * Forwards to computeCuttingFromValue; getSeriesParamsByType calls it after resetShowValue for
     * each entry.
     */
    private void computeCuttingByKey(Series target, SeriesParam item) throws Throwable {
        computeCuttingFromValue(target, item);
    }

    /**
     * Fills Value from CuttingValue only for entries whose showValue is false. Entries with
     * showValue true keep their Value as given, and that Value is then written back unchanged.
     */
    private void computeCuttingIfHidden(Series target, SeriesParam item) throws Throwable {
        if (!item.showValue) {
            computeValueFromCutting(target, item);
        }
    }

    /**
     * Copies the entry's Value into the series field named by its Key. A missing field is only
     * logged by writeFloatField.
     */
    private void writeBackValue(Series target, SeriesParam item) throws Throwable {
        writeFloatField(target, item.Key, item.Value);
    }

    /**
     * Builds the fixed list from Param01 to Param32 with the B variants, clears showValue on every
     * entry and fills each CuttingValue from its Value. The series is only read here, never
     * written, so the order of the entries does not change the computed numbers.
     */
    @Override
    public List<SeriesParam> getSeriesParamsByType(Series item) {
        List<SeriesParam> seriesParams = new ArrayList<>();
        // Each Key equals the name of the series field its Value was read from; writeBackValue
        // depends on that to store the value again.
        seriesParams.add(new SeriesParam("Param01", 1, "外框小面宽", item.Param01));
        seriesParams.add(new SeriesParam("Param02", 1, "中柱小面宽", item.Param02));
        seriesParams.add(new SeriesParam("Param03", 1, "外框横", item.Param03));
        seriesParams.add(new SeriesParam("Param04", 1, "外框竖", item.Param04));
        seriesParams.add(new SeriesParam("Param05", 1, "竖中柱", item.Param05));
        seriesParams.add(new SeriesParam("Param06", 1, "横中柱", item.Param06));
        seriesParams.add(new SeriesParam("Param07", 1, "窗扇宽", item.Param07));
        seriesParams.add(new SeriesParam("Param08", 1, "窗扇高", item.Param08));
        seriesParams.add(new SeriesParam("Param09", 1, "纱扇宽", item.Param09));
        seriesParams.add(new SeriesParam("Param10", 1, "纱扇高", item.Param10));
        seriesParams.add(new SeriesParam("Param11B", 1, "固定玻璃G2宽", item.Param11B));
        seriesParams.add(new SeriesParam("Param12B", 1, "固定玻璃G2高", item.Param12B));
        seriesParams.add(new SeriesParam("Param13", 1, "窗扇玻璃宽", item.Param13));
        seriesParams.add(new SeriesParam("Param14", 1, "窗扇玻璃高", item.Param14));
        seriesParams.add(new SeriesParam("Param15B", 2, "固内压线G2横", item.Param15B));
        seriesParams.add(new SeriesParam("Param16B", 2, "固内压线G2竖", item.Param16B));
        seriesParams.add(new SeriesParam("Param17", 2, "固外压线G2横", item.Param17));
        seriesParams.add(new SeriesParam("Param18", 2, "固外压线G2竖", item.Param18));
        seriesParams.add(new SeriesParam("Param19", 2, "窗扇压线横", item.Param19));
        seriesParams.add(new SeriesParam("Param20", 2, "窗扇压线竖", item.Param20));
        seriesParams.add(new SeriesParam("Param21", 2, "纱扇压线横", item.Param21));
        seriesParams.add(new SeriesParam("Param22", 2, "纱扇压线竖", item.Param22));
        seriesParams.add(new SeriesParam("Param23", 2, "金刚网宽", item.Param23));
        seriesParams.add(new SeriesParam("Param24", 2, "金刚网高", item.Param24));
        seriesParams.add(new SeriesParam("Param25", 2, "附框横", item.Param25));
        seriesParams.add(new SeriesParam("Param26", 2, "附框竖", item.Param26));
        seriesParams.add(new SeriesParam("Param27", 2, "挡水槽横", item.Param27));
        seriesParams.add(new SeriesParam("Param28", 2, "挡水槽竖", item.Param28));
        seriesParams.add(new SeriesParam("Param29", 2, "锁条", item.Param29));
        seriesParams.add(new SeriesParam("Param30", 2, "纱扇锁条", item.Param30));
        seriesParams.add(new SeriesParam("Param31", 2, "防盗格框宽", item.Param31));
        seriesParams.add(new SeriesParam("Param32", 2, "防盗格框高", item.Param32));
        // For every entry, resetShowValue runs first and computeCuttingByKey after it,
        // synchronously. An exception goes to RxJava's global handler because no error consumer is
        // given.
        Observable.fromIterable(seriesParams).doOnNext(seriesParam -> resetShowValue(seriesParam))
                .doAfterNext(seriesParam -> computeCuttingByKey(item, seriesParam)).subscribe();
        return seriesParams;
    }

    /**
     * Lists a different set of keys with values read straight from the series, without computing
     * any CuttingValue. Keys such as ParamSashTing, Param23SX and Param24H3 match no formula in
     * this class.
     */
    @Override
    public List<SeriesParam> getSeriesParams(Series item) {
        List<SeriesParam> seriesParams = new ArrayList<>();
        seriesParams.add(new SeriesParam("Param03", 1, "外框横按总宽 +", item.Param03));
        seriesParams.add(new SeriesParam("Param04", 1, "外框竖按总高 +", item.Param04));
        seriesParams.add(new SeriesParam("Param07", 1, "内框横按总宽 +", item.Param07));
        seriesParams.add(new SeriesParam("Param08", 1, "内框竖按总高 +", item.Param08));
        seriesParams.add(new SeriesParam("Param23", 2, "金刚网宽按总宽 +", item.Param23));
        seriesParams.add(new SeriesParam("Param24", 2, "金刚网高按总高 +", item.Param24));
        seriesParams.add(new SeriesParam("Param21", 2, "压线横按总宽 +", item.Param21));
        seriesParams.add(new SeriesParam("Param22", 2, "压线竖按总高 +", item.Param22));
        seriesParams.add(new SeriesParam("ParamSashTing", 2, "中横按总宽 +", item.ParamSashTing));
        seriesParams.add(new SeriesParam("Param09", 1, "活动框横按总宽 +", item.Param09));
        seriesParams.add(new SeriesParam("Param10", 1, "三推活动框竖按 总高/3 +", item.Param10));
        seriesParams.add(new SeriesParam("Param23SX", 1, "上下网宽按总宽 +", item.Param23SX));
        seriesParams.add(new SeriesParam("Param24SX", 1, "三推上下网高按 总高/3 +", item.Param24SX));

        seriesParams.add(new SeriesParam("Param23H3", 1, "活动网宽按总宽 +",item.Param23H3));
        seriesParams.add(new SeriesParam("Param24H3", 1, "三推活动网高按 总高/3 +",item.Param24H3));
        seriesParams.add(new SeriesParam("ParamSSW3", 1, "三推丝位按 总高/3 +",item.ParamSSW3));
        seriesParams.add(new SeriesParam("Param10B", 1, "两推活动框竖按 总高/2 +", item.Param10B));
        seriesParams.add(new SeriesParam("Param24S", 1, "两推上网高按 总高/2 +", item.Param24S));
        seriesParams.add(new SeriesParam("Param24H2", 1, "两推活动网高按 总高/2 +", item.Param24H2));
        seriesParams.add(new SeriesParam("ParamSSW2", 1, "两推丝位按 总高/2 +", item.ParamSSW2));
        return seriesParams;
    }

    /**
     * Lists nine entries in the same way, again without derived values.
     */
    @Override
    public List<SeriesParam> getSeriesDefaults(Series item) {
        List<SeriesParam> seriesParams = new ArrayList<>();
        seriesParams.add(new SeriesParam("Param03", 1, "外框横     按 洞口宽   减尺", item.Param03));
        seriesParams.add(new SeriesParam("Param04", 1, "外框竖     按 洞口高   减尺", item.Param04));
        seriesParams.add(new SeriesParam("Param07", 1, "门扇宽     按 洞口宽   减尺", item.Param07));
        seriesParams.add(new SeriesParam("Param08", 1, "门扇高  按 洞口高减吊脚减尺", item.Param08));
        seriesParams.add(new SeriesParam("Param13", 1, "门扇玻璃宽 按 门扇 总宽减尺", item.Param13));
        seriesParams.add(new SeriesParam("Param14", 1, "门扇玻璃高 按 门扇 总高减尺", item.Param14));
        seriesParams.add(new SeriesParam("ParamMKL", 2, "门扇门槛   按 内口   加尺量", item.ParamMKL));
        seriesParams.add(new SeriesParam("ParamMK1", 2, "门扇 大门槛 高", item.ParamMK1));
        seriesParams.add(new SeriesParam("ParamMK2", 2, "门扇 小门槛 高", item.ParamMK2));
        return seriesParams;
    }

    /**
     * Builds the entries of one page, index 0 to 13, and passes them to computeAllCuttings. That
     * step loads each entry's Value from the series and derives its CuttingValue. Any other
     * pageIndex gives an empty list. Whatever Value the constructor sets is replaced by the series
     * field in loadAndComputeCutting.
     */
    @Override
    public List<SeriesParam> getSeriesParamsPage(Series seriesDetail, int pageIndex) {
        List<SeriesParam> list = new ArrayList<>();

        if (pageIndex == 0) {
            // Order matters on this page because Param62 comes before Param03 and Param03PX. An
            // empty Param62 copies the stored Param03. An empty Param03 then copies Param62 as
            // just written, and an empty Param03PX copies the resulting Param03.
            list.add(new SeriesParam("Param01", 1, "固定框小面宽", 30, 0));
            list.add(new SeriesParam("Param02", 1, "中柱小面宽", 30, 0));
            list.add(new SeriesParam("Param62", 1, "边封厚度", 30, 0));
            list.add(new SeriesParam("Param63", 1, "边封插板厚度", 10, 0));
            list.add(new SeriesParam("ParamA4", 1, "边封", 0, 1000));
            list.add(new SeriesParam("Param03", 1, "上滑", 0, 1000));
            list.add(new SeriesParam("Param03PX", 1, "平下滑", 0, 1000));
            list.add(new SeriesParam("Param04", 1, "上下方", 0, 1000));
            list.add(new SeriesParam("Param05", 1, "内扇光勾企", 0, 1000));
            list.add(new SeriesParam("Param06", 1, "外扇光勾企", 0, 1000));
            list.add(new SeriesParam("Param11", 1, "内扇锁条", 0, 1000));
            list.add(new SeriesParam("Param11W", 1, "外扇锁条", 0, 1000));
            list.add(new SeriesParam("Param07", 1, "纱扇横", 0, 1000));
            list.add(new SeriesParam("Param08", 1, "纱扇竖", 0, 1000));
            list.add(new SeriesParam("Param12", 1, "纱扇锁条", 0, 1000));
            list.add(new SeriesParam("Param09", 1, "纱扇压线横", 0, 1000));
            list.add(new SeriesParam("Param10", 1, "纱扇压线竖", 0, 1000));
            list.add(new SeriesParam("Param13", 1, "扇玻璃宽", 0, 1000));
            list.add(new SeriesParam("Param14", 1, "内扇玻璃高", 0, 1000));
            list.add(new SeriesParam("Param15", 1, "外扇玻璃高", 0, 1000));
            list.add(new SeriesParam("ParamA1", 1, "单钩", 0, 1000));
            list.add(new SeriesParam("ParamA1B", 1, "双钩", 0, 1000));
            list.add(new SeriesParam("ParamA2", 1, "装饰盖板", 0, 1000));
            list.add(new SeriesParam("ParamA2a", 1, "装饰盖板锁条", 0, 1000));
            list.add(new SeriesParam("ParamA3", 1, "纱扇封盖", 0, 1000));
            list.add(new SeriesParam("Param69", 1, "边封收口(算法一;参数设0代表用算法二)", 0, 1000));
            list.add(new SeriesParam("Param69N", 1, "边封收口内扇(算法二)", 0, 1000));
            list.add(new SeriesParam("Param69W", 1, "边封收口外扇(算法二)", 0, 1000));
            list.add(new SeriesParam("Param69X", 1, "塑料收口线", 0, 1000));
            list.add(new SeriesParam("Param70", 1, "静音轨道", 0, 1000));

        } else if (pageIndex == 1) {
            // When empty, Param16 and Param16W take the stored Param05 and Param06. Those fields
            // belong to page 0 and are not reloaded here.
            list.add(new SeriesParam("Param16", 1, "内扇光勾企 (1000包含上滑插板厚)", 0, 1200));
            list.add(new SeriesParam("Param16W", 1, "外扇光勾企", 0, 1200));
            list.add(new SeriesParam("Param17B", 1, "上固边封插板", 0, 1200));
            list.add(new SeriesParam("Param20", 1, "上固玻璃宽", 0, 1200));
            list.add(new SeriesParam("Param21", 1, "上固玻璃高", 0, 1200));
            list.add(new SeriesParam("Param18B", 1, "上固内压线横 ", 0, 1200));
            list.add(new SeriesParam("Param18Bw", 1, "上固外压线横 ", 0, 1200));
            list.add(new SeriesParam("Param19", 1, "上固内压线竖", 0, 1200));
            list.add(new SeriesParam("Param19w", 1, "上固外压线竖", 0, 1200));
        } else if (pageIndex == 2) {
            // When empty, the entries of this page copy page 1 fields: Param22 from Param16,
            // Param22W from Param16W, Param23 from Param17B, Param24 from Param19, Param24w from
            // Param19w and Param25 from Param21.
            list.add(new SeriesParam("Param22", 1, "内扇光勾企 (1000包含下滑插板厚)", 0, 1200));
            list.add(new SeriesParam("Param22W", 1, "外扇光勾企", 0, 1200));
            list.add(new SeriesParam("Param23", 1, "下固边封插板", 0, 1200));
            list.add(new SeriesParam("Param25", 1, "下固玻璃高", 0, 1200));
            list.add(new SeriesParam("Param24", 1, "下固内压线竖", 0, 1200));
            list.add(new SeriesParam("Param24w", 1, "下固外压线竖", 0, 1200));

        } else if (pageIndex == 3) {
            // Empty entries copy from pages 1 and 2: Param26 from Param22, Param27 from Param22W,
            // Param28 from Param17B, Param29 from Param23, Param31 from Param20, Param30 from
            // Param18B and Param30w from Param18Bw.
            list.add(new SeriesParam("Param26", 1, "内扇光勾企 (1000包含上下滑插板厚)", 0, 1000));
            list.add(new SeriesParam("Param27", 1, "外扇光勾企", 0, 1000));
            list.add(new SeriesParam("Param28", 1, "上固中柱", 0, 1000));
            list.add(new SeriesParam("Param29", 1, "下固中柱", 0, 1000));
            list.add(new SeriesParam("Param31", 1, "上固玻璃宽", 0, 1000));
            list.add(new SeriesParam("Param30", 1, "上固内压线横", 0, 1000));
            list.add(new SeriesParam("Param30w", 1, "上固外压线横", 0, 1000));
        } else if (pageIndex == 4) {
            // These four keys have no fallback. Their cuttings are 400 - Value for the U keys and
            // 1000 - Value for the D keys.
            list.add(new SeriesParam("Param26U", 1, "上方内扇勾光企", 0, 600));
            list.add(new SeriesParam("Param27U", 1, "上方外扇勾光企", 0, 600));
            list.add(new SeriesParam("Param26D", 1, "下方内扇勾光企", 0, 600));
            list.add(new SeriesParam("Param27D", 1, "下方外扇勾光企", 0, 600));
        } else if (pageIndex == 5) {
            // When empty, Param39 and Param41 take Param04, and Param42 takes Param13. Param42's
            // cutting formula is chosen by pageIndex 5 here and by pageIndex 8 on page 8.
            list.add(new SeriesParam("Param39", 1, "边扇上下方", 0, 600));
            list.add(new SeriesParam("Param41", 1, "中扇上下方", 0, 600));
            list.add(new SeriesParam("Param38", 1, "纱扇横", 0, 600));
            list.add(new SeriesParam("Param42", 1, "中扇玻璃宽", 0, 600));
            list.add(new SeriesParam("Param37", 1, "上固玻璃宽", 0, 600));
            list.add(new SeriesParam("Param36", 1, "上固内压线横", 0, 600));
            list.add(new SeriesParam("Param36w", 1, "上固外压线横", 0, 600));
        } else if (pageIndex == 6) {
            // Empty entries copy from page 5: Param32 from Param39, Param33 from Param41, Param34
            // from Param42 and Param35 from Param38.
            list.add(new SeriesParam("Param32", 1, "边扇上下方", 0, 600));
            list.add(new SeriesParam("Param33", 1, "中扇上下方", 0, 600));
            list.add(new SeriesParam("Param35", 1, "纱扇横", 0, 600));
            list.add(new SeriesParam("Param34", 1, "中扇玻璃宽", 0, 600));

        } else if (pageIndex == 7) {

            // Empty entries copy from page 5 and page 6 fields: Param43 from Param32, Param44 from
            // Param33, ParamA5 from Param35, Param47 and Param48 from Param37, Param45 and Param46
            // from Param36, and Param45w and Param46w from Param36w.
            list.add(new SeriesParam("Param43", 1, "边扇上下方", 0, 2400));
            list.add(new SeriesParam("Param44", 1, "中扇上下方", 0, 2400));
            list.add(new SeriesParam("ParamA5", 1, "纱扇横", 0, 2400));
            list.add(new SeriesParam("Param47", 1, "上固边玻璃宽", 0, 2400));
            list.add(new SeriesParam("Param48", 1, "上固中玻璃宽", 0, 2400));
            list.add(new SeriesParam("Param45", 1, "上固边内压线横", 0, 2400));
            list.add(new SeriesParam("Param45w", 1, "上固边外压线横", 0, 2400));
            list.add(new SeriesParam("Param46", 1, "上固中内压线横", 0, 2400));
            list.add(new SeriesParam("Param46w", 1, "上固中外压线横", 0, 2400));
        } else if (pageIndex == 8) {

            // Param42 appears again here, and its cutting then uses (2400 - Param49) / 4 instead
            // of the page 5 formula. The Param67 and Param68 keys have no fallback.
            list.add(new SeriesParam("Param49", 1, "上下方", 0, 2400));
            list.add(new SeriesParam("Param51", 1, "纱扇横", 0, 2400));
            list.add(new SeriesParam("Param42", 1, "中扇玻璃宽", 0, 600));
            list.add(new SeriesParam("Param53", 1, "上固玻璃宽", 0, 2400));
            list.add(new SeriesParam("Param52", 1, "上固内压线横", 0, 2400));
            list.add(new SeriesParam("Param52w", 1, "上固外压线横", 0, 2400));
            list.add(new SeriesParam("Param67", 1, "窗扇收口", 0, 2400));
            list.add(new SeriesParam("Param67X", 1, "窗扇塑料收口线", 0, 2400));
            list.add(new SeriesParam("Param68", 1, "纱扇收口", 0, 2400));
            list.add(new SeriesParam("Param68X", 1, "纱扇塑料收口线", 0, 2400));
        } else if (pageIndex == 9) {

            // Empty entries copy from page 8: Param54 from Param49, Param56 from Param53, Param55
            // from Param52, Param55w from Param52w and ParamA6 from Param51.
            list.add(new SeriesParam("Param54", 1, "上下方", 0, 3000));
            list.add(new SeriesParam("ParamA6", 1, "纱扇横", 0, 3000));
            list.add(new SeriesParam("Param56", 1, "上固玻璃宽", 0, 3000));
            list.add(new SeriesParam("Param55", 1, "上固内压线横", 0, 3000));
            list.add(new SeriesParam("Param55w", 1, "上固外压线横", 0, 3000));
        } else if (pageIndex == 10) {
            // Empty entries copy from page 9: Param57 from Param54, Param59 from Param56, Param58
            // from Param55, Param58w from Param55w and ParamA7 from ParamA6.
            list.add(new SeriesParam("Param57", 1, "上下方", 0, 3600));
            list.add(new SeriesParam("ParamA7", 1, "纱扇横", 0, 3600));
            list.add(new SeriesParam("Param59", 1, "上固玻璃宽", 0, 3600));
            list.add(new SeriesParam("Param58", 1, "上固内压线横", 0, 3600));
            list.add(new SeriesParam("Param58w", 1, "上固外压线横", 0, 3600));
        } else if (pageIndex == 11) {
            // Both keys use (1200 - Value) / 2 and have no fallback.
            list.add(new SeriesParam("Param04D", 1, "上下方", 0, 1200));
            list.add(new SeriesParam("Param07D", 1, "纱扇横", 0, 1200));
        } else if (pageIndex == 12) {
            // Every key on this page falls to the final else in loadAndComputeCutting, so its
            // CuttingValue is 0 and only Value carries information. updateSeriesParam writes their
            // Value unchanged, although editing Param20 or Param21 elsewhere overwrites Param11B
            // or Param12B.
            list.add(new SeriesParam("Param02A", 1, "加强中柱小面宽", 40, 0));
            list.add(new SeriesParam("Param11B", 1, "固定玻璃左右余量", 0, 0));
            list.add(new SeriesParam("Param12B", 1, "固定玻璃上下余量", 0, 0));
            list.add(new SeriesParam("Param15B", 1, "固内压线横按内口减尺", 0, 0));
            list.add(new SeriesParam("Param16B", 1, "固内压线竖按内口减尺", 0, 0));
            list.add(new SeriesParam("Param17", 1, "固外压线横按内口减尺", 0, 0));
            list.add(new SeriesParam("Param18", 1, "固外压线竖按内口减尺", 0, 0));
            list.add(new SeriesParam("Param61", 1, "双边封厚度", 30, 0));
            list.add(new SeriesParam("Param63F", 1, "边封反插板厚度", 10, 0));
            list.add(new SeriesParam("Param40", 1, "拼接型材默认厚度", 60, 0));

            list.add(new SeriesParam("Param16C", 1, "固内压线厚 (用途:缺角窗型)", 20, 0));
            list.add(new SeriesParam("Param18C", 1, "固外压线厚 (用途:缺角窗型)", 20, 0));
            list.add(new SeriesParam("Param23T", 1, "金刚网宽按纱扇总宽减尺", 0, 0));

            list.add(new SeriesParam("Param24T", 1, "金刚网高按纱扇总高减尺", 0, 0));
            list.add(new SeriesParam("ParamXKF", 1, "中柱与框连接处铣口", 0, 0));
            list.add(new SeriesParam("ParamXKT", 1, "中柱与中柱连接处铣口", 0, 0));
            list.add(new SeriesParam("Param05Q", 1, "加强中柱铣口", 0, 0));
            list.add(new SeriesParam("ParamGDH", 1, "固定框横按总宽加尺(45°有效)", 0, 0));
            list.add(new SeriesParam("ParamGDS", 1, "固定框竖按总高加尺(非必填)", 0, 0));

            list.add(new SeriesParam("ParamDoorTingH", 1, "门中横小面宽", 30, 0));
            list.add(new SeriesParam("ParamDoorTingW", 1, "门中横按上方加尺", 0, 0));

            list.add(new SeriesParam("ParamDoorPlankW", 1, "门板宽按上方加尺", 0, 0));
            list.add(new SeriesParam("ParamDoorPlankH", 1, "门板高按门板内空加尺", 0, 0));

        } else if (pageIndex == 13) {
            // These are the same eight fields that toSeriesTL copies. Like page 12, they all get
            // CuttingValue 0.
            list.add(new SeriesParam("ParamSHCB", 1, "固上滑插板厚", 0));
            list.add(new SeriesParam("ParamPSHH", 1, "平上滑厚度", 0));
            list.add(new SeriesParam("ParamPXHNH", 1, "平下滑内厚度", 0));
            list.add(new SeriesParam("ParamPXHWH", 1, "平下滑外厚度", 0));
            list.add(new SeriesParam("ParamGSHH", 1, "固上滑厚度", 0));
            list.add(new SeriesParam("ParamGXHH", 1, "固下滑厚度", 0));
            list.add(new SeriesParam("ParamSXH", 1, "上下滑厚度", 0));
            list.add(new SeriesParam("ParamSXFH", 1, "上下方厚度", 0));
        }
        // Runs after the list is complete. Fallbacks on this page can read fields of other pages,
        // which are taken from the series as stored and not from other page lists.
        computeAllCuttings(list,seriesDetail,pageIndex);
        return list;
    }

    // Loads the stored value (filling empty ones from related fields) and derives the cutting value.
    private void loadAndComputeCutting(Series target, int pageIndex, SeriesParam item) throws Throwable {
        // A key without a matching field yields 0 here. In the branches that treat zero as unset,
        // that 0 triggers the fallback copy.
        item.Value = readFloatField(target, item.Key);
        // The four heights are derived from the stored series on every call. Example: Param04 40,
        // ParamA4 30, Param05 25 and Param06 35 give heightA (1000 - 40) / 2 = 480, heightB 970,
        // heightC 945 and heightD1 935.
        float heightA = (1000 - target.Param04) / 2;
        float heightB = 1000 - target.ParamA4;
        float heightC = heightB - target.Param05;
        float heightD1 = heightB - target.Param06;
        // The chain is tested from top to bottom and the first matching key wins. Keys such as
        // Param16M, Param18BMH, Param64 and Param66 are handled here and in updateSeriesParam,
        // although no page in this class lists them.
        if(item.Key.equals("Param16M") || item.Key.equals("Param17BM")){
            item.CuttingValue = 1200 - item.Value;
        } else if(item.Key.equals("Param04D") || item.Key.equals("Param07D")){
            // Example: Value 200 gives (1200 - 200) / 2 = 500. updateSeriesParam turns 500 back
            // into 1200 - 1000 = 200.
            item.CuttingValue = (1200-item.Value)/2;
        } else if (item.Key.equals("Param16WM") || item.Key.equals("Param18BM")) {
            item.CuttingValue = 2000 - item.Value;
        } else if (item.Key.equals("Param18BMH")) {
            item.CuttingValue = 300 - item.Value;
        } else if (item.Key.equals("Param03")) {//横
            // A zero Value is treated as unset. It is replaced by Param62 and written into the
            // series, so later entries and the next save see the filled value.
            if (item.Value == 0) {
                item.Value = target.Param62;
                writeFloatField(target, item.Key, item.Value);
            }
            // Example: Value 30 gives 1000 - 60 = 940, and the inverse gives (1000 - 940) / 2 =
            // 30.
            item.CuttingValue = 1000 - item.Value * 2;
        } else if (item.Key.equals("Param03PX")) {//横
            if (item.Value == 0) {
                item.Value = target.Param03;
                writeFloatField(target, item.Key, item.Value);
            }
            item.CuttingValue = 1000 - item.Value * 2;
        } else if (item.Key.equals("Param04")) {
            item.CuttingValue = (1000 - item.Value) / 2;
        } else if (item.Key.equals("ParamA4")) {
            item.CuttingValue = 1000 - item.Value;
        } else if (item.Key.equals("Param05") || item.Key.equals("Param06")) {
            item.CuttingValue = heightB - item.Value;
        } else if (item.Key.equals("Param07")) {
            // Example: Param03 30 and Value 20 give (1000 - 60 - 20) / 2 = 460.
            item.CuttingValue = (1000 - target.Param03 * 2 - item.Value) / 2;
        } else if (item.Key.equals("Param13")) {
            item.CuttingValue = heightA - item.Value;
        } else if (item.Key.equals("Param08") || item.Key.equals("Param11") || item.Key.equals("Param14") || item.Key.equals("ParamA1") || item.Key.equals("ParamA1B")) {
            item.CuttingValue = heightC - item.Value;
        } else if (item.Key.equals("Param11W")) {
            item.CuttingValue = heightD1 - item.Value;
        } else if (item.Key.equals("Param09")) {
            // Example: Param03 30, Param07 20 and Value 10 give (1000 - 60 - 20) / 2 - 10 = 450.
            item.CuttingValue = (1000 - target.Param03 * 2 - target.Param07) / 2 - item.Value;
        } else if (item.Key.equals("Param10") || item.Key.equals("Param12") || item.Key.equals("ParamA3")) {
            item.CuttingValue = heightC - target.Param08 - item.Value;
        } else if (item.Key.equals("ParamA11") || item.Key.equals("Param15") || item.Key.equals("ParamA2") || item.Key.equals("ParamA2a")) {
            item.CuttingValue = heightB - target.Param06 - item.Value;
        } else if (item.Key.equals("Param65")||item.Key.equals("Param64")) {
            item.CuttingValue = item.Value + 1000;
        } else if (item.Key.equals("Param69") || item.Key.equals("Param69X")) {
            item.CuttingValue = heightB - item.Value;
        } else if (item.Key.equals("Param69N")) {
            item.CuttingValue = heightC - item.Value;
        } else if (item.Key.equals("Param69W")) {
            item.CuttingValue = heightD1 - item.Value;
        } else if (item.Key.equals("Param70")) {
            item.CuttingValue = 1000 - target.Param03 * 2 - item.Value;
        } else if (item.Key.equals("Param16") || item.Key.equals("Param16W")) {
            // When empty, Param16 copies Param05 and Param16W copies Param06, and the copy is
            // written into the series.
            if (item.Value == 0) {
                if (item.Key.equals("Param16"))
                    item.Value = target.Param05;
                else
                    item.Value = target.Param06;
                writeFloatField(target, item.Key, item.Value);
            }
            item.CuttingValue = 1000 - item.Value;
        } else if (item.Key.equals("Param17B") || item.Key.equals("Param19") || item.Key.equals("Param19w") || item.Key.equals("Param21")) {
            // Example: Value 20 gives 200 - 20 = 180, and updateSeriesParam maps 180 back to 20.
            item.CuttingValue = 200 - item.Value;
        } else if (item.Key.equals("Param18B") || item.Key.equals("Param20") || item.Key.equals("Param18Bw")) {
            item.CuttingValue = 1000 - item.Value;
        } else if (item.Key.equals("Param66")) {
            item.CuttingValue = item.Value + 1200;
        } else if (item.Key.equals("Param22") || item.Key.equals("Param22W")) {
            if (item.Value == 0) {
                if (item.Key.equals("Param22"))
                    item.Value = target.Param16;
                else
                    item.Value = target.Param16W;
                writeFloatField(target, item.Key, item.Value);
            }
            item.CuttingValue = 1000 - item.Value;
        } else if (item.Key.equals("Param23") || item.Key.equals("Param24") || item.Key.equals("Param24w") || item.Key.equals("Param25")) {
            // Each key copies its page 1 counterpart when empty, so page 1 values act as defaults
            // for page 2.
            if (item.Value == 0) {
                if (item.Key.equals("Param23"))
                    item.Value = target.Param17B;
                else if (item.Key.equals("Param24"))
                    item.Value = target.Param19;
                else if (item.Key.equals("Param24w"))
                    item.Value = target.Param19w;
                else
                    item.Value = target.Param21;
                writeFloatField(target, item.Key, item.Value);
            }
            item.CuttingValue = 200 - item.Value;
        } else if (item.Key.equals("Param26") || item.Key.equals("Param27")) {
            if (item.Value == 0) {
                if (item.Key.equals("Param26"))
                    item.Value = target.Param22;
                else
                    item.Value = target.Param22W;
                writeFloatField(target, item.Key, item.Value);
            }
            item.CuttingValue = 1000 - item.Value;
        } else if (item.Key.equals("Param26U") || item.Key.equals("Param27U")) {
            item.CuttingValue = 400 - item.Value;
        } else if (item.Key.equals("Param26D") || item.Key.equals("Param27D")) {
            item.CuttingValue = 1000 - item.Value;
        } else if (item.Key.equals("Param28") || item.Key.equals("Param29")) {
            if (item.Value == 0) {
                if (item.Key.equals("Param28"))
                    item.Value = target.Param17B;
                else
                    item.Value = target.Param23;
                writeFloatField(target, item.Key, item.Value);
            }
            item.CuttingValue = 200 - item.Value;
        } else if (item.Key.equals("Param30") || item.Key.equals("Param30w") || item.Key.equals("Param31")) {
            if (item.Value == 0) {
                if (item.Key.equals("Param31"))
                    item.Value = target.Param20;
                else if (item.Key.equals("Param30"))
                    item.Value = target.Param18B;
                else
                    item.Value = target.Param18Bw;
                writeFloatField(target, item.Key, item.Value);
            }
            // Example: Value 100 gives (1000 - 100) / 2 = 450, and updateSeriesParam maps it back
            // as 1000 - 900 = 100.
            item.CuttingValue = (1000 - item.Value) / 2;
        } else if (item.Key.equals("Param67") || item.Key.equals("Param67X")) {
            item.CuttingValue = heightC - item.Value;
        } else if (item.Key.equals("Param68") || item.Key.equals("Param68X")) {
            item.CuttingValue = heightC - target.Param08 - item.Value;
        } else if (item.Key.equals("Param32") ||
                item.Key.equals("Param33") ||
                item.Key.equals("Param36") ||
                item.Key.equals("Param36w") ||
                item.Key.equals("Param37") ||
                item.Key.equals("Param39") ||
                item.Key.equals("Param41")) {
            // Param39 and Param41 both fall back to Param04. The other keys copy their page 3 or
            // page 5 counterpart.
            if (item.Value == 0) {
                if (!item.Key.equals("Param39") && !item.Key.equals("Param41")) {
                    if (item.Key.equals("Param37"))
                        item.Value = target.Param31;
                    else if (item.Key.equals("Param36"))
                        item.Value = target.Param30;
                    else if (item.Key.equals("Param36w"))
                        item.Value = target.Param30w;
                    else if (item.Key.equals("Param32"))
                        item.Value = target.Param39;
                    else
                        item.Value = target.Param41;
                } else
                    item.Value = target.Param04;
                writeFloatField(target, item.Key, item.Value);
            }
            // Example: Value 60 gives (1800 - 60) / 3 = 580, and updateSeriesParam maps 580 back
            // to 1800 - 1740 = 60.
            item.CuttingValue = (1800 - item.Value) / 3;
        } else if (item.Key.equals("Param34")) {
            if (item.Value == 0) {
                item.Value = target.Param42;
                writeFloatField(target, item.Key, item.Value);
            }
            // Example: Param33 60 and Value 20 give (1800 - 60) / 3 - 20 = 560.
            item.CuttingValue = (1800 - target.Param33) / 3 - item.Value;
        } else if (item.Key.equals("Param35") || item.Key.equals("Param38")) {
            // The two if tests are separate rather than chained, but only one can match because
            // the key is exactly one of the two.
            if (item.Value == 0) {
                if (item.Key.equals("Param38"))
                    item.Value = target.Param07;
                if (item.Key.equals("Param35"))
                    item.Value = target.Param38;
                writeFloatField(target, item.Key, item.Value);
            }
            item.CuttingValue = (1800 - target.Param03 * 2 - item.Value) / 3;
        } else if (item.Key.equals("Param42")) {
            // For Param42, Value and CuttingValue are left untouched unless pageIndex is 5 or 8,
            // so the caller must pass the page the entry came from.
            if (pageIndex == 5) {
                if (item.Value == 0) {
                    item.Value = target.Param13;
                    writeFloatField(target, item.Key, item.Value);
                }
                item.CuttingValue = (1800 - target.Param41) / 3 - item.Value;
            } else if (pageIndex == 8) {
                if (item.Value == 0) {
                    item.Value = target.Param13;
                    writeFloatField(target, item.Key, item.Value);
                }
                // Example: Param49 400 and Value 100 give (2400 - 400) / 4 - 100 = 400.
                item.CuttingValue = (2400 - target.Param49) / 4 - item.Value;
            }
        } else if (item.Key.equals("Param43") ||
                item.Key.equals("Param45") ||
                item.Key.equals("Param45w") ||
                item.Key.equals("Param47")) {
            // Each key copies its page 5 counterpart when empty; the separate if tests match at
            // most one key.
            if (item.Value == 0) {
                if (item.Key.equals("Param43"))
                    item.Value = target.Param32;
                if (item.Key.equals("Param47"))
                    item.Value = target.Param37;
                if (item.Key.equals("Param45"))
                    item.Value = target.Param36;
                if (item.Key.equals("Param45w"))
                    item.Value = target.Param36w;
                writeFloatField(target, item.Key, item.Value);
            }
            // Example: Value 400 gives (2400 - 400) / 4 = 500, and the inverse gives 2400 - 4 *
            // 500 = 400.
            item.CuttingValue = (2400 - item.Value) / 4;

        } else if (
                item.Key.equals("ParamA5") ||
                        item.Key.equals("Param51")) {
            if (item.Value == 0) {
                if (item.Key.equals("ParamA5"))
                    item.Value = target.Param35;
                if (item.Key.equals("Param51"))
                    item.Value = target.ParamA5;
                writeFloatField(target, item.Key, item.Value);
            }
            // Example: Param03 30 and Value 40 give (2400 - 60 - 40) / 4 = 575.
            item.CuttingValue = (2400 - target.Param03 * 2 - item.Value) / 4;
        } else if (
                item.Key.equals("Param44") ||
                        item.Key.equals("Param46") ||
                        item.Key.equals("Param46w") ||
                        item.Key.equals("Param48")) {
            if (item.Value == 0) {
                if (item.Key.equals("Param44"))
                    item.Value = target.Param33;
                if (item.Key.equals("Param48"))
                    item.Value = target.Param37;
                if (item.Key.equals("Param46"))
                    item.Value = target.Param36;
                if (item.Key.equals("Param46w"))
                    item.Value = target.Param36w;
                writeFloatField(target, item.Key, item.Value);
            }
            // Divides by 2 instead of 4. Example: Value 400 gives 1000, and updateSeriesParam maps
            // it back as 2400 - 2000 = 400.
            item.CuttingValue = (2400 - item.Value) / 2;
        } else if (item.Key.equals("Param49") ||
                item.Key.equals("Param52") ||
                item.Key.equals("Param52w") ||
                item.Key.equals("Param53")) {
            if (item.Value == 0) {
                if (item.Key.equals("Param49"))
                    item.Value = target.Param43;
                if (item.Key.equals("Param53"))
                    item.Value = target.Param47;
                if (item.Key.equals("Param52"))
                    item.Value = target.Param45;
                if (item.Key.equals("Param52w"))
                    item.Value = target.Param45w;
                writeFloatField(target, item.Key, item.Value);
            }
            item.CuttingValue = (2400 - item.Value) / 4;
        } else if (item.Key.equals("Param54") ||
                item.Key.equals("Param55") ||
                item.Key.equals("Param55w") ||
                item.Key.equals("Param56")) {
            if (item.Value == 0) {
                if (item.Key.equals("Param54"))
                    item.Value = target.Param49;
                if (item.Key.equals("Param56"))
                    item.Value = target.Param53;
                if (item.Key.equals("Param55"))
                    item.Value = target.Param52;
                if (item.Key.equals("Param55w"))
                    item.Value = target.Param52w;
                writeFloatField(target, item.Key, item.Value);
            }
            // Example: Value 500 gives (3000 - 500) / 5 = 500, and the inverse gives 3000 - 5 *
            // 500 = 500.
            item.CuttingValue = (3000 - item.Value) / 5;
        } else if (item.Key.equals("ParamA6")) {
            if (item.Value == 0) {
                item.Value = target.Param51;
                writeFloatField(target, item.Key, item.Value);
            }
            // Example: Param03 30 and Value 40 give (3000 - 60 - 40) / 5 = 580.
            item.CuttingValue = (3000 - target.Param03 * 2 - item.Value) / 5;
        } else if (item.Key.equals("Param57") ||
                item.Key.equals("Param58") ||
                item.Key.equals("Param58w") ||
                item.Key.equals("Param59")) {
            if (item.Value == 0) {
                if (item.Key.equals("Param57"))
                    item.Value = target.Param54;
                if (item.Key.equals("Param59"))
                    item.Value = target.Param56;
                if (item.Key.equals("Param58"))
                    item.Value = target.Param55;
                if (item.Key.equals("Param58w"))
                    item.Value = target.Param55w;
                writeFloatField(target, item.Key, item.Value);
            }
            // Example: Value 600 gives (3600 - 600) / 6 = 500, and the inverse gives 3600 - 6 *
            // 500 = 600.
            item.CuttingValue = (3600 - item.Value) / 6;
        } else if (item.Key.equals("ParamA7")) {
            if (item.Value == 0) {
                item.Value = target.ParamA6;
                writeFloatField(target, item.Key, item.Value);
            }
            item.CuttingValue = (3600 - target.Param03 * 2 - item.Value) / 6;
        } else if (item.Key.equals("Param62")) {
            // Param62 only has an empty value filled from Param03. Its CuttingValue keeps whatever
            // it held before this call.
            if (item.Value == 0) {
                item.Value = target.Param03;
                writeFloatField(target, item.Key, item.Value);
            }
        } else
            item.CuttingValue = 0;
    }

    /**
     * Runs loadAndComputeCutting on each entry in list order, synchronously on the calling thread.
     * Fallbacks write into the series, so later entries can read fields that earlier ones just
     * filled. An exception reaches RxJava's global error handler and stops the remaining entries.
     */
    public final void computeAllCuttings(List<SeriesParam> list, Series series, int pageIndex){
        Observable.fromIterable(list).doAfterNext(item -> loadAndComputeCutting(series, pageIndex, item)).subscribe();
    }

    /**
     * Copies the series id, SeriesTLId and the eight fields listed on page 13 into a new SeriesTL.
     * The values are read when it is called, so it must run after any write-backs that should be
     * included.
     */
    public final SeriesTL toSeriesTL(Series w) {
        SeriesTL result = new SeriesTL();
        result.SeriesId = w.Id;
        result.SeriesTLId = w.SeriesTLId;
        result.ParamPSHH = w.ParamPSHH;
        result.ParamPXHNH = w.ParamPXHNH;
        result.ParamPXHWH = w.ParamPXHWH;
        result.ParamGSHH = w.ParamGSHH;
        result.ParamGXHH = w.ParamGXHH;
        result.ParamSXH = w.ParamSXH;
        result.ParamSXFH = w.ParamSXFH;
        result.ParamSHCB = w.ParamSHCB;
        return result;
    }

    /**
     * Sends the series detail update and a SeriesTL creation as one batch under the tag
     * "updateSeries". The anonymous callback drives the loading indicator and merges the two
     * results.
     */
    public void saveSeriesTL(Series target, SeriesTL tl) {
        // Building this Observable does not subscribe to it; it is only passed on in the list
        // below.
        Observable apiResult = dataManager.api(SeriesApi.class).updateSeriesDetail(target.Id, JSON.toJSONString(target));
        // Observable.just(...).toList().blockingGet() only gathers the two request Observables
        // into a List, detail update first and SeriesTL creation second. just emits synchronously,
        // so blockingGet returns at once without running either request.
        List list = (List) Observable.just(apiResult
                , dataManager.api(SeriesApi.class).createSeriesTl(1, JSON.toJSONString(tl))
        ).toList().blockingGet();
        dataManager.executeAll(list, "updateSeries", new ListCallback() {
            // On error, the loading indicator is hidden before a toast asking to retry is shown.
            @Override
            public void logError(String tag, String message) {
                ((ItemRefreshView) getSaveErrorView(SeriesParamPresenter.this)).hideLoading();
                ((ItemRefreshView) getSaveErrorToastView(SeriesParamPresenter.this)).showToast("保存失败，请重试");
            }

            @Override
            public void hideLoading(String tag) {
                ((ItemRefreshView) getSuccessView(SeriesParamPresenter.this)).hideLoading();
            }

            @Override
            public void onResponses(String tag, List<IResponse> responses) {
                // Reads indexes 0 and 1; a list with fewer than two responses throws
                // IndexOutOfBoundsException.
                IResponse result = responses.get(0);
                // Merges the second outcome into the first response with &, so the single result
                // passed on reflects both requests.
                result.Result = result.Result & responses.get(1).Result;
                // Hands the merged response to onResponse under the tag that onSuccess checks.
                dispatchResult(SeriesParamPresenter.this, tag, result);
            }

            @Override
            public void showLoading(String tag) {
                ((ItemRefreshView) getLoadingView(SeriesParamPresenter.this)).showLoading("加载中", false);
            }
        });
    }

    /**
     * Sends only the detail update, with the whole Series as JSON, using this presenter as the
     * callback under the tag "updateSeries".
     */
    public void saveSeries(Series target) {
        Observable stream = dataManager.api(SeriesApi.class).updateSeriesDetail(target.Id, JSON.toJSONString(target));
        dataManager.execute(stream, "updateSeries", this);
    }

    /**
     * Applies one edited entry from the paged list to the series. When isLoadCutting is false,
     * Value is recomputed from CuttingValue with the inverse of the matching formula in
     * loadAndComputeCutting; when it is true, Value is kept as given. In both cases Value is then
     * written to the series field named by Key. An edit to Param20 or Param21 also recalculates
     * Param11B or Param12B.
     */
    @Override
    public void updateSeriesParam(Series target, boolean isLoadCutting, SeriesParam item, int pageIndex) {
        if (!isLoadCutting) {
            // The heights are rebuilt from the current series fields. If Param04, ParamA4, Param05
            // or Param06 changed after the page was loaded, the inverse uses the new numbers and
            // not those the displayed CuttingValue was built on.
            float heightA = (1000 - target.Param04) / 2;
            float heightB = 1000 - target.ParamA4;
            float heightC = heightB - target.Param05;
            float heightD1 = heightB - target.Param06;
            // Keys without a case, such as Param01, Param62 and the page 12 and 13 keys, keep
            // their Value, so their field is rewritten with the same number.
            switch (item.Key) {
                case "Param16M":
                case "Param17BM":
                    item.Value = 1200 - item.CuttingValue;
                    break;
                case "Param04D":
                case "Param07D":
                    item.Value = 1200 - item.CuttingValue * 2;
                    break;
                case "Param16WM":
                case "Param18BM":
                    item.Value = 2000 - item.CuttingValue;
                    break;
                case "Param18BMH":
                    item.Value = 300 - item.CuttingValue;
                    break;
                case "Param03":
                case "Param03PX":
                    // Example: CuttingValue 940 gives (1000 - 940) / 2 = 30.
                    item.Value = (1000 - item.CuttingValue) / 2;
                    break;
                case "Param04":
                    item.Value = 1000 - item.CuttingValue * 2;
                    break;
                case "ParamA4":
                    item.Value = 1000 - item.CuttingValue;
                    break;
                case "Param05":
                case "Param06":
                    item.Value = heightB - item.CuttingValue;
                    break;
                case "Param07":
                    // Example: Param03 30 and CuttingValue 460 give 1000 - 60 - 920 = 20.
                    item.Value = 1000 - target.Param03 * 2 - item.CuttingValue * 2;
                    break;
                case "Param13":
                    item.Value = heightA - item.CuttingValue;
                    break;
                case "Param08":
                case "Param11":
                case "Param14":
                case "ParamA1":
                case "ParamA1B":
                    // Example: with heightC 945, CuttingValue 900 gives a Value of 45.
                    item.Value = heightC - item.CuttingValue;
                    break;
                case "Param11W":
                    item.Value = heightD1 - item.CuttingValue;
                    break;
                case "Param09":
                    item.Value = (1000 - target.Param03 * 2 - target.Param07) / 2 - item.CuttingValue;
                    break;
                case "Param10":
                case "Param12":
                case "ParamA3":
                    item.Value = heightC - target.Param08 - item.CuttingValue;
                    break;
                case "ParamA11":
                case "Param15":
                case "ParamA2":
                case "ParamA2a":
                    item.Value = heightB - target.Param06 - item.CuttingValue;
                    break;
                case "Param65":
                case "Param64":
                    // Param64, Param65 and Param66 are additive: their cutting adds a constant, so
                    // the inverse subtracts it. Example: CuttingValue 1050 gives 50.
                    item.Value = item.CuttingValue - 1000;
                    break;
                case "Param69":
                case "Param69X":
                    item.Value = heightB - item.CuttingValue;
                    break;
                case "Param69N":
                    item.Value = heightC - item.CuttingValue;
                    break;
                case "Param69W":
                    item.Value = heightD1 - item.CuttingValue;
                    break;
                case "Param70":
                    item.Value = 1000 - target.Param03 * 2 - item.CuttingValue;
                    break;
                case "Param16":
                case "Param16W":
                    item.Value = 1000 - item.CuttingValue;
                    break;
                case "Param17B":
                case "Param19":
                case "Param19w":
                case "Param21":
                    item.Value = 200 - item.CuttingValue;
                    break;
                case "Param18B":
                case "Param20":
                case "Param18Bw":
                    item.Value = 1000 - item.CuttingValue;
                    break;
                case "Param66":
                    item.Value = item.CuttingValue - 1200;
                    break;
                case "Param22":
                case "Param22W":
                    item.Value = 1000 - item.CuttingValue;
                    break;
                case "Param23":
                case "Param24":
                case "Param24w":
                case "Param25":
                    item.Value = 200 - item.CuttingValue;
                    break;
                case "Param26":
                case "Param27":
                    item.Value = 1000 - item.CuttingValue;
                    break;
                case "Param26U":
                case "Param27U":
                    item.Value = 400 - item.CuttingValue;
                    break;
                case "Param26D":
                case "Param27D":
                    item.Value = 1000 - item.CuttingValue;
                    break;
                case "Param28":
                case "Param29":
                    item.Value = 200 - item.CuttingValue;
                    break;
                case "Param30":
                case "Param30w":
                case "Param31":
                    // Example: CuttingValue 450 gives 1000 - 900 = 100.
                    item.Value = 1000 - 2 * item.CuttingValue;
                    break;
                case "Param67":
                case "Param67X":
                    item.Value = heightC - item.CuttingValue;
                    break;
                case "Param68":
                case "Param68X":
                    item.Value = heightC - target.Param08 - item.CuttingValue;
                    break;
                case "Param32":
                case "Param33":
                case "Param36":
                case "Param36w":
                case "Param37":
                case "Param39":
                case "Param41":
                    // Example: CuttingValue 580 gives 1800 - 1740 = 60.
                    item.Value = (1800 - item.CuttingValue * 3);
                    break;
                case "Param34":
                    // Param34 and Param42 subtract Value directly in their cutting, so the inverse
                    // has the same shape with Value and CuttingValue swapped. Example: Param33 60
                    // and CuttingValue 560 give 580 - 560 = 20.
                    item.Value = (1800 - target.Param33) / 3 - item.CuttingValue;
                    break;
                case "Param35":
                case "Param38":
                    item.Value = 1800 - target.Param03 * 2 - item.CuttingValue * 3;
                    break;
                case "Param42":
                    // On any page other than 5 or 8, Param42 keeps the Value it had.
                    if (pageIndex == 5)
                        item.Value = (1800 - target.Param41) / 3 - item.CuttingValue;
                    else if (pageIndex == 8)
                        item.Value = (2400 - target.Param49) / 4 - item.CuttingValue;
                    break;
                case "Param43":
                case "Param45":
                case "Param45w":
                case "Param47":
                    // Example: CuttingValue 500 gives 2400 - 2000 = 400.
                    item.Value = (2400 - item.CuttingValue * 4);
                    break;
                case "ParamA5":
                case "Param51":
                    item.Value = 2400 - target.Param03 * 2 - item.CuttingValue * 4;
                    break;
                case "Param44":
                case "Param46":
                case "Param46w":
                case "Param48":
                    // Example: CuttingValue 1000 gives 2400 - 2000 = 400.
                    item.Value = 2400 - item.CuttingValue * 2;
                    break;
                case "Param49":
                case "Param52":
                case "Param52w":
                case "Param53":
                    item.Value = 2400 - item.CuttingValue * 4;
                    break;
                case "Param54":
                case "Param55":
                case "Param55w":
                case "Param56":
                    // Example: CuttingValue 500 gives 3000 - 2500 = 500.
                    item.Value = 3000 - item.CuttingValue * 5;
                    break;
                case "ParamA6":
                    item.Value = 3000 - target.Param03 * 2 - item.CuttingValue * 5;
                    break;
                case "Param57":
                case "Param58":
                case "Param58w":
                case "Param59":
                    item.Value = 3600 - item.CuttingValue * 6;
                    break;
                case "ParamA7":
                    item.Value = 3600 - target.Param03 * 2 - item.CuttingValue * 6;
                    break;
            }
        }
        // Runs in both modes and for keys without a case. A Key that names no series field is only
        // logged.
        writeFloatField(target, item.Key, item.Value);
        // These two fields are set directly on the series, not through reflection. Example:
        // Param62 30, Param63 10 and CuttingValue 900 set Param11B to 1000 - 60 - 20 - 900 = 20.
        // Param01 30 and CuttingValue 150 set Param12B to 200 - 30 - 150 = 20.
        if (item.Key.equals("Param20"))
            target.Param11B = 1000 - target.Param62 * 2 - target.Param63 * 2 - item.CuttingValue;
        else if (item.Key.equals("Param21"))
            target.Param12B = 200 - target.Param01 - item.CuttingValue;
    }

    /**
     * Reacts only to the tag shared by saveSeries and saveSeriesTL. It shows a success toast and
     * asks the view to refresh its items; other tags are ignored.
     */
    @Override
    public void onSuccess(String tag, IResponse result) {
        if ("updateSeries".equals(tag)) {
            view.showToast("修改成功！");
            view.refreshItems();
        }
    }

    /**
     * All four static getters return the same view. The anonymous ListCallback in saveSeriesTL
     * calls them with the outer instance.
     */
    public static BaseView getLoadingView(SeriesParamPresenter target) {
        return target.view;
    }

    public static BaseView getSaveErrorView(SeriesParamPresenter target) {
        return target.view;
    }

    public static BaseView getSaveErrorToastView(SeriesParamPresenter target) {
        return target.view;
    }

    public static BaseView getSuccessView(SeriesParamPresenter target) {
        return target.view;
    }

    /**
     * Lets the anonymous callback pass the merged response to this presenter's onResponse.
     */
    public static void dispatchResult(SeriesParamPresenter target, String tag, IResponse result) {
        target.onResponse(tag, result);
    }

    /**
     * Builds the full labelled list of series fields, with Values copied straight from the series.
     * No CuttingValue is derived here.
     */
    @Override
    public List<SeriesParam> loadSeriesParams(Series seriesDetail) {
        List<SeriesParam> list = new ArrayList<>();
        // Each Key matches the name of the field its value was read from, so updateSeriesParam and
        // writeBackValue can store edits back through reflection.
        list.add(new SeriesParam("Param01", 1, "外    框             小面宽", seriesDetail.Param01));
        list.add(new SeriesParam("Param02", 1, "中    柱             小面宽", seriesDetail.Param02));
        list.add(new SeriesParam("Param02A", 1, "加强中柱             小面宽", seriesDetail.Param02A));
        list.add(new SeriesParam("Param03", 1, "外框横     按 总宽     减尺", seriesDetail.Param03));
        list.add(new SeriesParam("Param04", 1, "外框竖     按 总高     减尺", seriesDetail.Param04));
        list.add(new SeriesParam("Param05", 1, "中柱  与   框 连接处   洗口", seriesDetail.Param05));
        list.add(new SeriesParam("Param06", 1, "中柱  与 中柱 连接处   洗口", seriesDetail.Param06));
        list.add(new SeriesParam("Param05Q", 1, "加强中柱               洗口", seriesDetail.Param05Q));
        list.add(new SeriesParam("Param07", 1, "窗扇宽     按 内口   加尺量", seriesDetail.Param07));
        list.add(new SeriesParam("Param08", 1, "窗扇高     按 内口   加尺量", seriesDetail.Param08));
        list.add(new SeriesParam("Param09", 1, "纱扇 宽    按 扇宽     减尺", seriesDetail.Param09));
        list.add(new SeriesParam("Param10", 1, "纱扇 高    按 扇高     减尺", seriesDetail.Param10));
        list.add(new SeriesParam("Param11B", 1, "固定玻璃宽 按   内口   减尺", seriesDetail.Param11B));
        list.add(new SeriesParam("Param12B", 1, "固定玻璃高 按   内口   减尺", seriesDetail.Param12B));
        list.add(new SeriesParam("Param13", 1, "窗扇玻璃宽 按 窗扇 总宽减尺", seriesDetail.Param13));
        list.add(new SeriesParam("Param14", 1, "窗扇玻璃高 按 窗扇 总高减尺", seriesDetail.Param14));
        list.add(new SeriesParam("Param15B", 2, "固内压线横 按 内口     减尺", seriesDetail.Param15B));
        list.add(new SeriesParam("Param16B", 2, "固内压线竖 按 内口     减尺", seriesDetail.Param16B));
        list.add(new SeriesParam("Param17", 2, "固外压线横 按 内口     减尺", seriesDetail.Param17));
        list.add(new SeriesParam("Param18", 2, "固外压线竖 按 内口     减尺", seriesDetail.Param18));
        list.add(new SeriesParam("Param19", 2, "窗扇压线横 按 窗扇 总宽减尺", seriesDetail.Param19));
        list.add(new SeriesParam("Param20", 2, "窗扇压线竖 按 窗扇 总高减尺", seriesDetail.Param20));
        list.add(new SeriesParam("Param21", 2, "纱扇压线横 按 纱扇 总宽减尺", seriesDetail.Param21));
        list.add(new SeriesParam("Param22", 2, "纱扇压线竖 按 纱扇 总高减尺", seriesDetail.Param22));
        list.add(new SeriesParam("Param23", 2, "金刚网宽   按 纱扇 总宽减尺", seriesDetail.Param23));
        list.add(new SeriesParam("Param24", 2, "金刚网高   按 纱扇 总高减尺", seriesDetail.Param24));
        list.add(new SeriesParam("Param25", 2, "附框横     按 窗扇 总宽减尺", seriesDetail.Param25));
        list.add(new SeriesParam("Param26", 2, "附框竖     按 窗扇 总高减尺", seriesDetail.Param26));
        list.add(new SeriesParam("Param27", 2, "挡水槽横   按 窗扇 总宽减尺", seriesDetail.Param27));
        list.add(new SeriesParam("Param28", 2, "挡水槽竖   按 窗扇 总高减尺", seriesDetail.Param28));
        list.add(new SeriesParam("Param29", 2, "锁条       按 窗扇 总高减尺", seriesDetail.Param29));
        list.add(new SeriesParam("Param30", 2, "纱扇锁条   按 纱扇 总高减尺", seriesDetail.Param30));
        list.add(new SeriesParam("Param31", 2, "防盗格框宽 按 窗扇 总宽减尺", seriesDetail.Param31));
        list.add(new SeriesParam("Param32", 2, "防盗格框高 按 窗扇 总高减尺", seriesDetail.Param32));
        list.add(new SeriesParam("Param33", 2, "防盗格条   按 窗扇 总宽减尺", seriesDetail.Param33));
        list.add(new SeriesParam("Param34", 2, "防盗格条               厚度", seriesDetail.Param34));
        list.add(new SeriesParam("Param35", 2, "防盗格     执手孔    内径宽", seriesDetail.Param35));
        list.add(new SeriesParam("Param36", 2, "防盗格     执手孔    内径高", seriesDetail.Param36));
        list.add(new SeriesParam("Param37", 2, "防盗格     最大间隔  百分比", seriesDetail.Param37));
        list.add(new SeriesParam("Param39", 2, "假中梃     按 窗扇 总高加尺", seriesDetail.Param39));
        list.add(new SeriesParam("ParamDuiKaiC", 2, "对开窗横   按 内口 减尺后/2", seriesDetail.ParamDuiKaiC));
        list.add(new SeriesParam("Param40", 2, "拼接型材           默认厚度", seriesDetail.Param40));
        list.add(new SeriesParam("Param16C", 2, "固内压线厚", seriesDetail.Param16C));
        list.add(new SeriesParam("Param18C", 2, "固外压线厚", seriesDetail.Param18C));
        list.add(new SeriesParam("Param11BZ", 1, "固定玻璃宽 按   内口   减尺(有转向料)", seriesDetail.Param11BZ));
        list.add(new SeriesParam("Param12BZ", 1, "固定玻璃高 按   内口   减尺(有转向料)", seriesDetail.Param12BZ));
        list.add(new SeriesParam("ParamConerSerW", 1, "固玻转向料横 按 内口   减尺", seriesDetail.ParamConerSerW));
        list.add(new SeriesParam("ParamConerSerH", 1, "固玻转向料竖 按 内口   减尺", seriesDetail.ParamConerSerH));
        list.add(new SeriesParam("Param07W", 1, "外开窗扇宽      按 内口 加尺(默认0)", seriesDetail.Param07W));
        list.add(new SeriesParam("Param08W", 1, "外开窗扇高      按 内口 加尺(默认0)", seriesDetail.Param08W));
        list.add(new SeriesParam("Param13W", 1, "外开窗扇玻璃宽  按 窗扇 总宽减尺(默认0)", seriesDetail.Param13W));
        list.add(new SeriesParam("Param14W", 1, "外开窗扇玻璃高  按 窗扇 总高减尺(默认0)", seriesDetail.Param14W));
        list.add(new SeriesParam("Param19w", 1, "外开窗扇压线横  按 窗扇 总宽减尺(默认0)", seriesDetail.Param19w));
        list.add(new SeriesParam("Param20W", 1, "外开窗扇压线竖  按 窗扇 总高减尺(默认0)", seriesDetail.Param20W));
        list.add(new SeriesParam("Param07M", 2, "门扇宽     按 内口   加尺量", seriesDetail.Param07M));
        list.add(new SeriesParam("Param08M", 2, "门扇高     按 内口   加尺量", seriesDetail.Param08M));
        list.add(new SeriesParam("Param13M", 2, "门扇玻璃宽 按 门扇 总宽减尺", seriesDetail.Param13M));
        list.add(new SeriesParam("Param14M", 2, "门扇玻璃高 按 门扇 总高减尺", seriesDetail.Param14M));
        list.add(new SeriesParam("Param19M", 2, "门扇压线横 按 门扇 总宽减尺", seriesDetail.Param19M));
        list.add(new SeriesParam("Param20M", 2, "门扇压线竖 按 门扇 总高减尺", seriesDetail.Param20M));
        list.add(new SeriesParam("Param25M", 2, "门扇附框横 按 门扇 总宽减尺", seriesDetail.Param25M));
        list.add(new SeriesParam("Param26M", 2, "门扇附框竖 按 门扇 总高减尺", seriesDetail.Param26M));
        list.add(new SeriesParam("ParamMKL", 2, "门扇门槛   按 内口   加尺量", seriesDetail.ParamMKL));
        list.add(new SeriesParam("ParamMK1", 2, "门扇 大门槛 高", seriesDetail.ParamMK1));
        list.add(new SeriesParam("ParamMK2", 2, "门扇 小门槛 高", seriesDetail.ParamMK2));
        list.add(new SeriesParam("Param39M", 2, "门假中梃   按 门扇 总高加尺", seriesDetail.Param39M));
        list.add(new SeriesParam("ParamDuiKaiM", 2, "对开门横   按 内口 减尺后/2", seriesDetail.ParamDuiKaiM));
        list.add(new SeriesParam("ParamDoorPlankW", 2, "门板宽   按 内口 加尺", seriesDetail.ParamDoorPlankW));
        list.add(new SeriesParam("ParamDoorPlankH", 2, "门板高   按 内口 加尺", seriesDetail.ParamDoorPlankH));
        list.add(new SeriesParam("ParamDoorSashW", 2, "门扇   小面 宽(用途:计算门板)", seriesDetail.ParamDoorSashW));
        list.add(new SeriesParam("ParamDoorTingH", 2, "门中横 小面 宽", seriesDetail.ParamDoorTingH));
        list.add(new SeriesParam("ParamDoorTingW", 2, "门中横     按 门扇内口 加尺", seriesDetail.ParamDoorTingW));

        return list;
    }

    /**
     * Lists five further fields the same way, again without derived values.
     */
    @Override
    public List<SeriesParam> loadSeriesParamsWithoutFactory(Series seriesDetail) {
        List<SeriesParam> list = new ArrayList<>();
        list.add(new SeriesParam("Param01D", 1, "外框    大面宽(用于输出焊缝)", seriesDetail.Param01D));
        list.add(new SeriesParam("Param02D", 1, "中柱    大面宽(用于输出焊缝)", seriesDetail.Param02D));
        list.add(new SeriesParam("ParamPS", 1, "隐藏排水槽厚度(用于输出焊缝)", seriesDetail.ParamPS));

        list.add(new SeriesParam("Param01DPS", 1, "排水槽    到  外框      距离", seriesDetail.Param01DPS));
        list.add(new SeriesParam("Param02DPS", 1, "排水槽    到  中柱下皮  距离", seriesDetail.Param02DPS));
        return list;
    }

}
