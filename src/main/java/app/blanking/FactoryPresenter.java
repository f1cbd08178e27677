package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.Factory;
import com.veldator.design.base.network.IResponse;

import api.service.FactoryApi;

import app.base.ui.BasePresenter;

import java.util.UUID;

import mcrj.view.FactoryListView;
import mcrj.view.FactoryView;

import zb.l_2;

public class FactoryPresenter extends BasePresenter<FactoryListView> implements FactoryView {
    public FactoryPresenter(FactoryListView view) {
        super(view);
    }

    @Override
    public void execute3() {
        // The list is loaded through a direct handler rather than a tag, so onSuccess never sees
        // this response.
        l_2<IResponse> stream=Http.create(FactoryApi.class).fetchFactory("0");
        Http.subscribe(stream,it->handleFactoryList(it));
    }

    @Override
    public void onSuccess(String what, IResponse response) {
        if("addFactory".equals(what)){
            execute3();
            view.showMessage("添加成功！");
        }else if("deleteFactory".equals(what)){
            execute3();
            view.showMessage("删除成功！");
        }else if("updateFactory".equals(what)){
            execute3();
            view.showMessage("修改成功！");
        }
    }

    private void handleFactoryList(IResponse it) {
        if (handleError(it)) {
            // A failed load passes null, so the view must accept a null list.
            view.showFactories(null);
        } else {
            view.showFactories(it.ListValues);
        }
    }


    @Override
    public void showFactoryName(String factorName) {
        l_2<IResponse> stream= Http.create(FactoryApi.class).deleteFactory(factorName);
        Http.execute(stream,"deleteFactory",this);
    }


    @Override
    public void showFactoryCode(String name) {
        Factory factory=new Factory();
        factory.Name = name;
        // The id is generated on the client as a random UUID before the create request is sent.
        factory.setId(UUID.randomUUID().toString());
        String str= JSON.toJSONString(factory);
        l_2<IResponse> stream=Http.create(FactoryApi.class).createFactory(str);
        Http.execute(stream,"addFactory",this);
    }

    @Override
    public void showFactory(Factory factor) {
        l_2<IResponse> stream= Http.create(FactoryApi.class).updateFactory(JSON.toJSONString(factor));
        Http.execute(stream,"updateFactory",this);
    }

}
