/*
 * Saves new or edited logistics senders and supplies the region tree used when entering an
 * address. Additions are posted and edits are put, both as fastjson strings, and either success
 * toasts and closes the view.
 */
package app.mall.presenter;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.mall.dto.LogisticsSenderQ;

import app.mall.callback.EmptyCallback;
import app.mall.callback.LogisticsSenderView;
import app.mall.callback.TreeNode;

import java.util.List;

import app.base.ui.BasePresenter;

import com.google.gson.reflect.TypeToken;

import com.blankj.utilcode.util.ResourceUtils;

import shop.api.ShopApi;

import io.reactivex.rxjava3.core.Observable;

public class SenderPresenter extends BasePresenter<EmptyCallback> implements LogisticsSenderView {

    public SenderPresenter(EmptyCallback view) {
        super(view);
    }

    @Override
    public void showSenderAdd(LogisticsSenderQ sender) {
        Observable stream = requestHelper.create(ShopApi.class).postLogisticsSender(JSON.toJSONString(sender));
        requestHelper.request(stream, "saveSender", this);
    }

    @Override
    public void showSenderEdit(LogisticsSenderQ sender) {
        Observable stream = requestHelper.create(ShopApi.class).putLogisticsSender(JSON.toJSONString(sender));
        requestHelper.request(stream, "updateSender", this);
    }

    /**
     * Reads areaData.json from the app assets on every call and parses it synchronously on the
     * calling thread, with nothing cached. The TypeToken keeps the generic type, so Gson builds
     * TreeNode objects instead of plain maps.
     */
    @Override
    public List<TreeNode> getSenderNodes() {
        // 省、市、区的json文件
        String json = ResourceUtils.readAssets2String("areaData.json");
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<TreeNode>>() {}.getType());
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        // Only the save and update tags are handled here; results under any other tag are ignored.
        if ("saveSender".equals(tag)) {
            view.showToast("保存成功。");
            view.finish();
        } else if ("updateSender".equals(tag)) {
            view.showToast("修改成功。");
            view.finish();
        }
    }
}
