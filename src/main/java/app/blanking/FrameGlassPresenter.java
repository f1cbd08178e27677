/*
 * Saves colour and glass-type settings: each of the three ColorSelectView methods serializes its
 * list to JSON with fastjson and sends it through GlassFrameApi under its own tag. onSuccess
 * ignores the tag, so any of the three saves ends the same way, with a message and a refresh of
 * the view.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;

import api.service.GlassFrameApi;

import app.base.ui.BasePresenter;

import java.util.List;

import mcrj.view.ColorSelectView;
import mcrj.view.RefreshableView;

import io.reactivex.rxjava3.core.Observable;

public class FrameGlassPresenter extends BasePresenter<RefreshableView> implements ColorSelectView {
    public FrameGlassPresenter(RefreshableView view) {
        super(view);
    }

    @Override
    public void showFrameColors(String ending, List<FrameColor> colors) {
        // ending is passed as a separate argument beside the JSON array of colours.
        Observable stream = dataManager.create(GlassFrameApi.class).createFrameColor(ending,JSON.toJSONString(colors));
        dataManager.execute(stream,"saveFrameColor",this);
    }

    @Override
    public void showGlassColors(List<User.GlassColor> colors) {
        Observable stream = dataManager.create(GlassFrameApi.class).createGlassColor(JSON.toJSONString(colors));
        dataManager.execute(stream,"saveGlassColor",this);

    }

    @Override
    public void onSuccess(String what, IResponse response) {
        // Runs after any successful save, whatever its tag, then calls refresh() on the view.
        view.showMessage("设置成功！");
        view.refresh();
    }

    @Override
    public void showGlassTypes(List<GlassType> types) {
        Observable stream =dataManager.create(GlassFrameApi.class).createGlassType(JSON.toJSONString(types));
        dataManager.execute(stream,"saveGlassType",this);
    }
}
