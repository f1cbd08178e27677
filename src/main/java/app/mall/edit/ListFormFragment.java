/*
 * Abstract base for fragments that edit a list of T. Subclasses must validate, return items, load
 * a given list through fillModel and answer isPristine, and no presenter is created.
 */
package app.mall.edit;

import androidx.annotation.NonNull;

import java.util.List;

import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;

public abstract class ListFormFragment<T> extends BaseFragment<BasePresenter<BaseView>> {

    public ListFormFragment() {
        // do nothing
    }

    public abstract boolean validate();
    public abstract List<T> items();
    public abstract void fillModel(@NonNull List<T> items);

    public abstract boolean isPristine();

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }
}
