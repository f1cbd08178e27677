/*
 * Lists orders for an OrderActivity host in a pull-to-refresh RecyclerView and turns taps and long
 * presses into actions. There is no presenter; the host supplies the data. A refresh gesture calls
 * the host's refreshOrders, and the host pushes results back through setOrders, which also ends
 * the refresh animation. A tap opens WindowManagementActivity for the order, or, when returnResult
 * is set, hands the order back to the caller as the activity result. A long press builds an option
 * list from the order's lock state, the user's admin status and permissions, and forwards the
 * chosen option to the matching host method.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.OrderAdapter;
import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.databinding.RefreshListBaseBinding2;
import app.dialog2.OptionsDialog;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.dto.Order;
import com.veldator.design.ui.activity.OrderActivity;
import com.veldator.design.ui.activity.WindowManagementActivity;

import java.util.ArrayList;
import java.util.List;

import app.cache.AppCache;

import app.session.UserSession;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class OrderFragment extends BaseFragment<BasePresenter<BaseView>> {
    /**
     * Created in initView, so setOrders needs the view to exist first.
     */
    public OrderAdapter adapter = null;
    public RefreshListBaseBinding2 binding;
    /**
     * When true, a tapped order goes back to the calling activity instead of opening the editor;
     * it is set through setReturnResult.
     */
    public boolean returnResult = false;
    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    public final void initView() {
        binding.refreshLayout.setOnRefreshListener(this::onRefreshClick);
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The list starts without data until setOrders runs; orders that came before this view are shown now.
        binding.recycler.setAdapter(adapter = new OrderAdapter(null));
        if (getActivity() instanceof OrderActivity) ((OrderActivity) getActivity()).filterOrders();
        adapter.setOnItemClickListener(this::onOrderClicked);
        adapter.setOnItemLongClickListener(this::onOrderLongClicked);
    }

    /**
     * Does nothing outside an OrderActivity, so the refresh indicator keeps running until
     * setOrders is called.
     */
    private void onRefreshClick(RefreshLayout f) {
        if (getActivity() instanceof OrderActivity) {
            ((OrderActivity) getActivity()).refreshOrders();
        }
    }

    private void onOrderClicked(Order item, int position) {
        openOrderEditor(item);
    }

    private void onOrderLongClicked(Order order, int position) {
        showOrderActions(order);
    }

    public final void showOrderActions(Order order) {
        // Only admins may act on a locked order
        if (!UserSession.isAdmin() && order.Lock == 1) {
            showMessageDialog("该订单已锁定，无法编辑。", false);
            return;
        }
        // Example: a non-admin with user SubType 1, on an unlocked order with AppearStatus 2 and
        // no delete permission, gets only the edit and report options. An admin on a locked order
        // sees only the unlock option.
        List<String> actions = new ArrayList<>();
        if (order.Lock != 1) {
            actions.add("修改订单");
        }
        // Deleting needs an unlocked order plus either the delete permission or an AppearStatus
        // other than 2.
        if ((order.Lock != 1 && (AppCache.hasPermission(CommonData.Permission.删除) || order.AppearStatus != 2))) {
            actions.add("删除订单");
        }
        if (UserSession.isAdmin()) {
            if (order.Lock == 1) {
                actions.add("解锁订单");
            } else {
                actions.add("锁定订单");
            }
        }
        // The report option is offered only to non-admins whose user SubType is 1.
        if (!UserSession.isAdmin() && UserSession.getUser().SubType == 1) {
            actions.add("上报厂家");
        }
        // onMenuItemSelected matches on the chosen option's display text, so these labels must
        // stay identical to its case strings.
        new OptionsDialog(requireContext()).setOptions(actions).setBottomSheet((i, v) -> onMenuItemSelected(order, i, v)).show();
    }

    private void onMenuItemSelected(Order order, int position, OptionsDialog.Option text) {
        // An unmatched label does nothing, and each branch does nothing when the host is not an
        // OrderActivity.
        switch (text.getDisplayText()) {
            case "修改订单":
                if (requireActivity() instanceof OrderActivity) {
                    ((OrderActivity) requireActivity()).openEditOrder(order);
                }
                break;
            case "删除订单":
                if (requireActivity() instanceof OrderActivity) {
                    ((OrderActivity) requireActivity()).confirmDelete(order);
                }
                break;
            case "解锁订单":
                if (requireActivity() instanceof OrderActivity) {
                    ((OrderActivity) requireActivity()).confirmLockState(order, false);
                }
                break;
            case "锁定订单":
                if (requireActivity() instanceof OrderActivity) {
                    ((OrderActivity) requireActivity()).confirmLockState(order, true);
                }
                break;
            case "上报厂家":
                if (requireActivity() instanceof OrderActivity) {
                    ((OrderActivity) requireActivity()).confirmSubmit(order);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // initView runs after the binding and lifecycle owner are set, because it uses both the
        // refresh layout and the recycler.
        initView();
        return binding.getRoot();
    }

    /**
     * Called by the host with fresh data; it replaces the adapter's list and stops the
     * pull-to-refresh indicator.
     */
    public void setOrders(List<Order> data) {
        adapter.setData(data);
        binding.refreshLayout.finishRefresh();
    }

    /**
     * Copies the host's customer onto the order before it goes into the intent. The cast requires
     * the host to be an OrderActivity.
     */
    public final void openOrderEditor(Order item) {
        item.customer = ((OrderActivity) requireActivity()).customer;
        Intent intent = new Intent(requireContext(), WindowManagementActivity.class);
        intent.putExtra("order", item);
        // In result mode the same intent carries the order back with RESULT_OK and finish() is
        // called; otherwise the editor starts and this screen stays open.
        if (returnResult) {
            requireActivity().setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            startActivity(intent);
        }
    }

    public void setReturnResult(boolean returnResult) {
        this.returnResult = returnResult;
    }

}
