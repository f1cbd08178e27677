/*
 * Drives the home screen's startup requests: banners, the version check, the data dictionary, a
 * series preload and the unread message count. Each public method builds one request from
 * dataManager and hands the result to a lambda or static handler. These handlers write shared
 * state: SPUtils "splashAd", AppCache.dictionaries and AppCache.unreadCount. For banners and
 * unread counts, they also post an EventBus message so that listeners elsewhere can refresh.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.AppUtils;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;
import com.veldator.design.base.dto.VersionResponse;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Banner;
import com.veldator.design.dto.DataDictionary;
import com.veldator.design.dto.UserMsg;

import org.greenrobot.eventbus.EventBus;

import api.service.DataDictionaryApi;
import api.service.InfoApi;
import api.service.MessageApi;
import api.service.SeriesApi;
import api.service.UserAccountApi;

import java.util.List;

import app.base.ui.BasePresenter;

import app.cache.AppCache;

import app.session.UserSession;

import contract.MainView;
import mcrj.view.ShowView;

import app.format.MiscUtils;

import io.reactivex.rxjava3.core.Observable;

/**
 * 首页业务逻辑层实现，负责执行数据请求并驱动视图刷新。
 */
public class HomePresenter extends BasePresenter<MainView> implements ShowView {


    public HomePresenter(MainView view) {
        super(view);
    }

    @Override
    public void showInitial() {
        Observable<IResponse<Banner>> call = dataManager.create(InfoApi.class).fetchBanner(MiscUtils.getDesignChannel());
        dataManager.execute(call, HomePresenter::handleBanners);
    }

    private static boolean isTypeOneBanner(Banner item) throws Throwable {
        // AD_TYPE 1 items are the ones posted with AD_LOADED after sorting.
        return item.AD_TYPE == 1;
    }

    private static int compareBannerSort(Banner t1, Banner t2) {
        return Integer.compare(t1.SORT, t2.SORT);
    }

    private static boolean isTypeTwoBanner(Banner item) throws Throwable {
        // AD_TYPE 2 items feed the cached splash ad.
        return item.AD_TYPE == 2;
    }

    private static void handleBanners(IResponse response) {
        // A failed result or a null list leaves both the cached splash ad and the posted banners
        // untouched.
        if (response.Result != 1) {
            return;
        }
        List<Banner> list = response.ListValues;
        if (list == null) {
            return;
        }
        List<Banner> bannerList2 = Observable.fromIterable(list).filter(HomePresenter::isTypeTwoBanner).toList().blockingGet();
        // Only the first AD_TYPE 2 item is cached. Writing an empty string when there is none
        // clears any splash ad cached by an earlier run.
        if (bannerList2.size() > 0) {
            // 缓存启动页广告
            SPUtils.getInstance().put("splashAd", JSON.toJSONString(bannerList2.get(0)));
        } else {
            SPUtils.getInstance().put("splashAd", "");
        }

        // Type 1 banners are ordered by SORT ascending, e.g. SORT 3, 1, 2 becomes 1, 2, 3. The
        // event is posted only when at least one exists, so listeners never receive an empty list.
        List<Banner> bannerList1 = Observable.fromIterable(list)
                .filter(HomePresenter::isTypeOneBanner)
                .sorted(HomePresenter::compareBannerSort).toList().blockingGet();
        if (bannerList1.size() > 0) {
            EventBusMessage message = new EventBusMessage(EventMsgType.AD_LOADED);
            message.setList(bannerList1);
            EventBus.getDefault().post(message);
        }
    }

    @Override
    public void showRefresh() {
        int versionCode = AppUtils.getAppVersionCode();
        String deviceID = AppUtils.getAppVersionName();
        String channel = MiscUtils.getDesignChannel();
        // With no session the name is empty, so the version check still runs before login.
        String name = (UserSession.current() == null) ? "" : UserSession.current().getUserName();
        // 当前版本号与本地存储的版本号是否相同
        boolean increase = SPUtils.getInstance().getInt("3Ef6o0B1", 0) == versionCode;
        // 获取版本更新信息
        Observable<IResponse<VersionResponse>> call = dataManager.create(UserAccountApi.class).fetchVersion(versionCode, deviceID, channel, increase, name, "", 0);
        dataManager.execute(call, response1 -> {
            if (handleError(response1)) return;
            VersionResponse versionResponse = (VersionResponse) response1.ItemValues;
            // upgrade 0 means no update, and any other value opens the upgrade dialog.
            if (versionResponse.upgrade == 0) return;
            view.showUpgradeDialog(versionResponse, true);
        });
    }

    @Override
    public void loadBaseInfo() {
        Observable<IResponse<DataDictionary>> call = dataManager.create(DataDictionaryApi.class).fetchDataDictionary();
        dataManager.executeMuted(call, response -> {
            // The dictionary is required, so a failure closes the screen instead of continuing
            // with AppCache.dictionaries unset.
            if (response.Result != 1) {
                view.showToast2("初始化基础信息失败，请重新进入");
                view.finish();
                return;
            }
            AppCache.dictionaries = response.ListValues;
        });
    }

    @Override
    public void showSaved() {
        // No callback is attached, so nothing in this class reacts to the response.
        dataManager.executeMuted(dataManager.create(SeriesApi.class).fetchProfileClassNew(0), null);
    }

    @Override
    public void showRemoved() {
        Observable<IResponse<UserMsg>> call = dataManager.create(MessageApi.class).fetchUnreadMsg("a");
        dataManager.execute(call, response -> {
            if (handleError(response)) return;
            // 更新未读消息数量
            AppCache.unreadCount = Integer.parseInt(response.SingleValues);
            EventBusMessage message = new EventBusMessage(EventMsgType.UNREAD_COUNT);
            EventBus.getDefault().post(message);
        });
    }

}
