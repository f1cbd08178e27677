/*
 * Shows the notification tab: it inflates its layout, moves the title bar below the status bar and
 * sets the title. There is no presenter and no other behavior.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;

import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.databinding.WebBindingBase;
import app.format.MiscUtils;

public class MessageFragment extends BaseFragment<BasePresenter<BaseView>> {
    /**
     * Set in onCreateView and read by initTitle, so initTitle must run only after inflation.
     */
    public WebBindingBase binding;//fragment_main_message.xml

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_message, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        ((ConstraintLayout.LayoutParams)binding.titleBar.getLayoutParams()).topMargin = MiscUtils.getStatusBarHeight(requireContext());
        initTitle();
        return binding.getRoot();
    }

    /**
     * Called from onCreateView once binding exists.
     */
    public final void initTitle() {
        binding.titleBar.setTitle("通知");
    }
}
