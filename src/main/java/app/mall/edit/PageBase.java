package app.mall.edit;

import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;

/**
 * 编辑分页基类
 *
 * <p>提供所有编辑分页共用的抽象方法，包含数据应用、修改检查和输入验证功能。</p>
 *
 * @param <T> 模型数据类型（Goods/TranCase等）
 */
public abstract class PageBase<T> extends BaseFragment<BasePresenter<BaseView>> {
    /**
     * 模型数据。
     */
    public T item;

    /**
     * 编辑分页的基类初始化构造。
     *
     * @param item 模型数据
     */
    public PageBase(T item) {
        this.item = item;
    }

    /**
     * 将页面输入填充到模型数据。
     *
     * @param model 表单模型数据
     */
    public abstract void applyData(T model);

    /**
     * 页面没有修改时返回true。
     */
    public abstract boolean hasNoChanges();

    /**
     * 检查输入是否全部有效。
     *
     * @return 如果有效返回true，否则返回false
     */
    public abstract boolean validateInput();

    /**
     * Edit pages run without a presenter, so none is created.
     */
    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }
}
