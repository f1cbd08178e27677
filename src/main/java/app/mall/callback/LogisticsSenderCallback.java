package app.mall.callback;

import app.base.ui.BaseView;

import com.veldator.design.mall.dto.LogisticsSenderQ;

/**
 * Item callback typed to LogisticsSenderQ; it declares no members of its own.
 */
public interface LogisticsSenderCallback extends BaseView.ItemCallback<LogisticsSenderQ> {
}
