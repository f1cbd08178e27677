package app.mall.callback;

import app.base.ui.BaseView;

import java.util.List;

import com.veldator.design.mall.dto.LogisticsSenderQ;

/**
 * Item callback typed to LogisticsSenderQ; the screen receives the list as showSenders.
 */
public interface LogisticsSenderCallback extends BaseView, BaseView.ItemCallback<LogisticsSenderQ> {
    void showSenders(List<LogisticsSenderQ> list);

    @Override
    default void showList(List<LogisticsSenderQ> list) {
        showSenders(list);
    }
}
