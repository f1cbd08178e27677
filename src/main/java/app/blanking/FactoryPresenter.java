/*
 * Drives a factory list screen through FactoryApi: execute3 loads the list and hands it to the
 * view, while the delete, create and update methods each send a request tagged deleteFactory,
 * addFactory or updateFactory. dataManager reports a success back to onSuccess with that tag,
 * which reloads the list and shows a matching message, so every successful change ends with a
 * fresh list.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.Factory;
import com.veldator.design.base.network.IResponse;

import api.service.FactoryApi;

import app.base.ui.BasePresenter;

import java.util.UUID;

import mcrj.view.FactoryListView;
import mcrj.view.FactoryView;

import io.reactivex.rxjava3.core.Observable;

public class FactoryPresenter extends BasePresenter<FactoryListView> implements FactoryView {
    public FactoryPresenter(FactoryListView view) {
        super(view);
    }

    @Override
    public void execute3() {
        // The literal "0" is passed unchanged; the result goes to handleFactoryList, not through
        // onSuccess.
        Observable<IResponse<Factory>> stream=dataManager.create(FactoryApi.class).fetchFactory("0");
        dataManager.subscribe(stream,it->handleFactoryList(it));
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

    /**
     * When handleError reports a failure, the view receives null instead of a list.
     */
    private void handleFactoryList(IResponse it) {
        if (handleError(it)) {
            view.showList(null);
        } else {
            view.showList(it.ListValues);
        }
    }


    @Override
    public void showFactoryName(String factorName) {
        // The string argument is passed as-is to deleteFactory.
        Observable stream = dataManager.create(FactoryApi.class).deleteFactory(factorName);
        dataManager.execute(stream,"deleteFactory",this);
    }


    @Override
    public void showFactoryCode(String name) {
        // Builds a new factory with the given name and a random UUID as its id, then sends it as a
        // JSON string.
        Factory factory=new Factory();
        factory.Name = name;
        factory.setId(UUID.randomUUID().toString());
        String str= JSON.toJSONString(factory);
        Observable stream =dataManager.create(FactoryApi.class).createFactory(str);
        dataManager.execute(stream,"addFactory",this);
    }

    @Override
    public void showFactory(Factory factor) {
        Observable stream = dataManager.create(FactoryApi.class).updateFactory(JSON.toJSONString(factor));
        dataManager.execute(stream,"updateFactory",this);
    }

}
