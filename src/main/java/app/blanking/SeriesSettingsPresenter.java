/*
 * Saves the extra settings of a window series. showSeriesInfo copies the series' flags and limits
 * into a new SeriesOther through buildSeriesOther. It sends the result as a fastjson string with
 * "1" as the first argument, tagged "saveSettings". onSuccess then shows a "modified" message and
 * closes the view; replies with any other tag are ignored.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.SeriesOther;

import api.service.SeriesApi;

import app.base.ui.BasePresenter;

import mcrj.view.FactoryItemView;
import mcrj.view.SeriesView;

import io.reactivex.rxjava3.core.Observable;

/**
 * 编辑门窗系列其他属性
 */
public class SeriesSettingsPresenter extends BasePresenter<FactoryItemView>
        implements SeriesView {
    public SeriesSettingsPresenter(FactoryItemView view) {
        super(view);
    }

    @Override
    public void showSeriesInfo(Series series) {
        SeriesOther seriesOther = buildSeriesOther(series);
        Observable stream = dataManager.api(SeriesApi.class)
                .updateSeriesOther("1", JSON.toJSONString(seriesOther));
        dataManager.request(stream, "saveSettings", this);
    }

    @Override
    public void onSuccess(String type, IResponse data) {
        if ("saveSettings".equals(type)) {
            view.showMessage("修改成功");
            view.finish();
        }
    }

    /**
     * Copies field by field, so only the fields listed here reach the server; a setting added to
     * Series but not copied here is left out of the save. The Series passed in is only read, and
     * SeriesId takes its value from series.Id.
     */
    public final SeriesOther buildSeriesOther(Series series) {
        SeriesOther seriesOther = new SeriesOther();
        seriesOther.SeriesId = series.Id;
        seriesOther.IsChuizhi = series.IsChuizhi;
        seriesOther.IsChuizhiPXH = series.IsChuizhiPXH;
        seriesOther.IsChuizhiShan = series.IsChuizhiShan;
        seriesOther.IsChuizhiTing = series.IsChuizhiTing;
        seriesOther.MinArea = series.MinArea;
        seriesOther.MinAreaSash = series.MinAreaSash;
        seriesOther.QueWYx = series.QueWYx;
        seriesOther.KaikouXiKou = series.KaikouXiKou;
        seriesOther.RateThickness = series.RateThickness;
        seriesOther.WNumNW = series.WNumNW;
        seriesOther.WNumWW = series.WNumWW;
        seriesOther.FFrameOnly = series.FFrameOnly;
        seriesOther.CheckGXH = series.CheckGXH;
        seriesOther.CheckBFYX = series.CheckBFYX;
        seriesOther.CheckUseSBF = series.CheckUseSBF;
        seriesOther.KaikouConer = series.KaikouConer;
        seriesOther.BFtoCorner = series.BFtoCorner;
        seriesOther.DoorViewOut = series.DoorViewOut;
        seriesOther.CornerCBStatus = series.CornerCBStatus;
        seriesOther.BFreplaceGDK = series.BFreplaceGDK;
        seriesOther.SBFWhole = series.SBFWhole;
        seriesOther.YTNotYX = series.YTNotYX;
        seriesOther.FCBStatus = series.FCBStatus;
        return seriesOther;
    }
}
