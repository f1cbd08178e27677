/*
 * Base for fragments that each show one SamplePageSet: it keeps the constructor's set in pageSet,
 * supplies no presenter, and leaves refresh and getPageSet to subclasses.
 */
package app.fragment;

import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;

import com.veldator.design.dto.SamplePageSet;

public abstract class SamplePageSetFragment extends BaseFragment<BasePresenter<BaseView>> {
    public SamplePageSet pageSet;

    public SamplePageSetFragment(SamplePageSet pageSet) {
        this.pageSet = pageSet;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    public abstract void refresh();

    public abstract SamplePageSet getPageSet();
}
