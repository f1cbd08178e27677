package app.mall.callback;

import app.base.ui.BaseView;

import com.veldator.design.mall.dto.TranCase;

/**
 * Item callback typed to TranCase; it declares no members of its own.
 */
public interface TranCaseCallback extends BaseView.ItemCallback<TranCase> {
}
