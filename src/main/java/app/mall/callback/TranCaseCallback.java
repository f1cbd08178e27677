package app.mall.callback;

import app.base.ui.BaseView;

import java.util.List;

import com.veldator.design.mall.dto.TranCase;

/**
 * Item callback typed to TranCase; the screen receives the list as showCases.
 */
public interface TranCaseCallback extends BaseView, BaseView.ItemCallback<TranCase> {
    void showCases(List<TranCase> list);

    @Override
    default void showList(List<TranCase> list) {
        showCases(list);
    }
}
