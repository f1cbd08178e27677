/*
 * Loads, shows and deletes mould templates for a series. Requests run under tags that onSuccess
 * dispatches on. Before a list reaches the view, its image paths are rewritten to point at
 * ServerConfig.imageHost. After a delete, the list is reloaded with the categoryId saved by the
 * last loadMoulds call, so loadMoulds must have run first for that reload to target a series.
 */
package app.blanking;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Mould;

import api.service.MouldApi;

import java.util.List;

import app.base.ui.BasePresenter;

import app.config2.ServerConfig;

import contract.MouldContract;
import contract.MouldView;

import io.reactivex.rxjava3.core.Observable;

/**
 * 模具列表业务层实现。
 */
public class MouldPresenter extends BasePresenter<MouldView> implements MouldContract {

    /**
     * Set by each loadMoulds call and reused to reload after a delete.
     */
    public String categoryId;


    public MouldPresenter(MouldView view) {
        super(view);
    }

    @Override
    public void loadMoulds(String id) {
        this.categoryId = id;
        Observable call = dataManager.create(MouldApi.class).fetchMouldBySeries(id);
        dataManager.executeWithTag(call, "loadMould", this);
    }

    @Override
    public void loadMouldDetail(String mouldId) {
        Observable call = dataManager.create(MouldApi.class).fetchMouldById(mouldId);
        dataManager.executeWithTag(call, "loadMouldDetails", this);
    }

    @Override
    public void removeMould(Mould mould) {
        Observable call = dataManager.create(MouldApi.class).deleteMould(mould.Id);
        dataManager.executeWithTag(call, "deleteMould", this);
    }

    /**
     * 将图片地址的主机部分替换为图片服务器地址，相对路径则补上该地址。
     */
    private void fixImagePath(Mould item) throws Throwable {
        if (TextUtils.isEmpty(item.ImgPath)) return;

        if (RegexUtils.isURL(item.ImgPath)) {
            String regex = "((http|ftp|https)://)(([a-zA-Z0-9._-]+)|([0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}))(([a-zA-Z]{2,6})|(:[0-9]{1,4})?)/";
            String path = RegexUtils.getReplaceAll(item.ImgPath, regex, ServerConfig.imageHost);
            item.ImgPath = path;
        } else {
            item.ImgPath = ServerConfig.imageHost + item.ImgPath;
        }
    }

    @Override
    public void onSuccess(String tagName, IResponse iResponse) {
        if ("loadMould".equals(tagName)) {
            List<Mould> moulds = iResponse.ListValues;
            // The subscription runs synchronously over the list, so every Mould's ImgPath is
            // rewritten in place before showMoulds is called.
            if (moulds != null) Observable.fromIterable(moulds).doAfterNext(this::fixImagePath).subscribe();
            view.showMoulds(moulds);
            List<Mould> items = iResponse.ListValues;
            // A null or empty list is still passed to the view, and then a toast says the series
            // has no templates.
            if (items == null || items.size() == 0) {
                view.showToast2("该系列下暂无模板。");
            }
        } else if ("loadMouldDetails".equals(tagName)) {
            Mould item = (Mould) iResponse.ItemValues;
            view.showMouldDetails(item);
        } else if ("deleteMould".equals(tagName)) {
            view.showToast2("删除成功");
            // Reloads with the saved categoryId rather than the deleted mould's data.
            loadMoulds(categoryId);
        }
    }
}
