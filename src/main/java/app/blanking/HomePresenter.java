package app.blanking;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.d_2;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;
import com.veldator.design.base.dto.VersionResponse;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Banner;

import ed.c_2;

import api.service.DataDictionaryApi;
import api.service.InfoApi;
import api.service.MessageApi;
import api.service.SeriesApi;
import api.service.UserAccountApi;

import java.util.List;

import app.base.ui.BasePresenter;

import cache.AppCache;

import common.UserSession;

import contract.HomeView;
import mcrj.view.ShowView;

import app.format.MiscUtils;

import zb.l_2;

/**
 * 首页业务逻辑层实现，负责执行数据请求并驱动视图刷新。
 */
public class HomePresenter extends BasePresenter<HomeView> implements ShowView {


    public HomePresenter(HomeView view) {
        super(view);
    }

    @Override
    public void showInitial() {
        l_2 call = dataManager.create(InfoApi.class).fetchBanner(MiscUtils.getDesignChannel());
        // handleBanners is static, so banner handling cannot touch the view.
        dataManager.execute(call, HomePresenter::handleBanners);
    }

    private static boolean isTypeOneBanner(Banner item) throws Throwable {
        return item.AD_TYPE == 1;
    }

    private static int compareBannerSort(Banner t1, Banner t2) {
        return Integer.compare(t1.SORT, t2.SORT);
    }

    private static boolean isTypeTwoBanner(Banner item) throws Throwable {
        return item.AD_TYPE == 2;
    }

    private static void handleBanners(IResponse response) {
        // On failure or a null list, the cached "splashAd" keeps its previous value.
        if (response.Result != 1) {
            return;
        }
        List<Banner> list = response.ListValues;
        if (list == null) {
            return;
        }
        List<Banner> bannerList2 = (List) l_2.U(list).M(HomePresenter::isTypeTwoBanner).N0().c();
        // Only the first AD_TYPE 2 entry is cached, as JSON.
        if (bannerList2.size() > 0) {
            // 缓存启动页广告
            SPUtils.getInstance().put("splashAd", JSON.toJSONString(bannerList2.get(0)));
        } else {
            // Clearing to "" stops an ad from an earlier response from staying cached when no
            // type-2 entry arrives.
            SPUtils.getInstance().put("splashAd", "");
        }

        // Type-1 banners are ordered by ascending SORT. No message is posted when there are none.
        List<Banner> bannerList1 = (List) l_2.U((List<Banner>) response.ListValues)
                .M(HomePresenter::isTypeOneBanner)
                .B0(HomePresenter::compareBannerSort).N0().c();
        if (bannerList1.size() > 0) {
            EventBusMessage message = new EventBusMessage(EventMsgType.AD_LOADED);
            message.setList(bannerList1);
            c_2.c().l(message);
        }
    }

    @Override
    public void showRefresh() {
        int versionCode = d_2.d();
        String deviceID = d_2.f();
        String channel = MiscUtils.getDesignChannel();
        // Sends "" as the name when there is no session user.
        String name = (UserSession.current() == null) ? "" : UserSession.current().getUserName();
        // 当前版本号与本地存储的版本号是否相同
        boolean increase = SPUtils.getInstance().getInt("3Ef6o0B1", 0) == versionCode;
        // 获取版本更新信息
        l_2 call = dataManager.create(UserAccountApi.class).fetchVersion(versionCode, deviceID, channel, increase, name, "", 0);
        dataManager.execute(call, response1 -> {
            if (isResponseError(response1)) return;
            VersionResponse versionResponse = (VersionResponse) response1.ItemValues;
            // An upgrade value of 0 shows nothing, and any other value shows the dialog.
            if (versionResponse.upgrade == 0) return;
            view.showUpgrade(versionResponse, true);
        });
    }

    @Override
    public void loadBaseInfo() {
        l_2 call = dataManager.create(DataDictionaryApi.class).fetchDataDictionary();
        dataManager.executeMuted(call, response -> {
            // baseInfo is replaced only on Result 1. Otherwise the screen closes.
            if (response.Result != 1) {
                view.showToast2("初始化基础信息失败，请重新进入");
                view.finish();
                return;
            }
            AppCache.baseInfo = response.ListValues;
        });
    }

    @Override
    public void showSaved() {
        // The result is discarded because no callback is given.
        dataManager.executeMuted(dataManager.create(SeriesApi.class).fetchProfileClassNew(0), null);
    }

    @Override
    public void showRemoved() {
        l_2 call = dataManager.create(MessageApi.class).fetchUnreadMsg("a");
        dataManager.execute(call, response -> {
            // SingleValues must be a decimal integer string. Otherwise Integer.parseInt throws
            // NumberFormatException.
            if (isResponseError(response)) return;
            // 更新未读消息数量
            AppCache.unreadCount = Integer.parseInt(response.SingleValues);
            EventBusMessage message = new EventBusMessage(EventMsgType.UNREAD_COUNT);
            c_2.c().l(message);
        });
    }

}
