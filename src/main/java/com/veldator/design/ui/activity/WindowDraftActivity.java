/*
 * Lists window drafts with pull-to-refresh. onResume triggers autoRefresh, whose listener asks the
 * presenter for drafts, and showList fills the adapter and ends the refresh. If the first load
 * returns no drafts, DrawWindowActivity opens for a new drawing. Tapping a draft opens it in
 * DrawWindowActivity. A long press offers delete or move. Move stores the draft in selectedWindow
 * and opens CustomerActivity in select mode with request code 170. The returned order leads to a
 * confirmation dialog and then to presenter.showWindowEdit.
 */
package com.veldator.design.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.veldator.design.dto.Customer;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.Window;

import java.util.List;

import app.adapter.WindowDraftAdapter;
import app.base.ui.BaseActivity;
import app.databinding.RefreshListBinding2;
import mcrj.view.WindowEditView;
import mcrj.view.WindowItemView;
import app.dialog2.OptionsDialog;
import e8.ActivityResult;
import presenter.WindowPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 画窗 - 草稿
 */
public class WindowDraftActivity extends BaseActivity<WindowEditView> implements WindowItemView {

    public RefreshListBinding2 binding;
    public WindowDraftAdapter adapter;
    /**
     * Set by the move action before CustomerActivity opens and read back when its result arrives.
     */
    public Window selectedWindow;
    /**
     * Lets only the first showList open a new drawing. It is cleared after that, whatever the list
     * held.
     */
    public boolean firstLoad = true;

    @Override
    public void showList(List<Window> list) {
        adapter.setData(list);
        binding.refreshLayout.finishRefresh();
        // If the first load is empty, the drawing screen opens. When the user returns, onResume
        // refreshes again, but firstLoad is now false, so the drawing screen does not reopen.
        if (firstLoad && (list == null || list.size() == 0)) {
            startActivity(new Intent(this, DrawWindowActivity.class)
                    .putExtra("orderId", "")
            );
        }
        firstLoad = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_window_draft);
        binding.setLifecycleOwner(this);
        binding.topBar.addMenuButton(R.mipmap.ico_help).setOnClickListener(this::onHelpClicked);
        binding.topBar.addMenuButton(R.mipmap.ic_add).setOnClickListener(this::onAddClicked);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        adapter = new WindowDraftAdapter(null);
        binding.recycler.setAdapter(adapter);
        adapter.setOnWindowClickListener(this::onWindowClicked);
        adapter.setOnWindowLongClickListener(this::onWindowLongClicked);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onResume follows onCreate, this refresh performs the first load and also reloads
        // the list after each return from another screen.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public WindowEditView createPresenter() {
        return new WindowPresenter(this);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        super.onActivityResult(result);
        // Cancelled or failed results are ignored.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        // 170 matches the request code of the move action, which already set selectedWindow.
        if (result.getRequestCode() == 170 && result.getData() != null) {
            Order order = (Order) result.getData().getSerializableExtra("order");
            StringBuilder message = new StringBuilder();
            // For window W with remark R, an order with customer contact C and title T, the text
            // reads: ‘W(R)’ … ‘C-T’. Remark and customer parts are left out when absent.
            message.append("确定将门窗‘").append(selectedWindow.Name);
            if (!TextUtils.isEmpty(selectedWindow.Remark)) {
                message.append("(").append(selectedWindow.Remark).append(")");
            }
            message.append("’")
                    .append("移动到订单’");
            Customer customer = order.customer;
            if (customer != null) {
                message.append(customer.getContact())
                        .append("-");
            }
            message.append(order.Title)
                    .append("’中吗?");
            // The dialog's input is passed on as verify when the user confirms.
            showInputDialog(message.toString(), verify -> moveWindowToOrder(order, verify));
        }
    }

    private void onHelpClicked(View v) {
        showDraftHelp();
    }

    private void onAddClicked(View v) {
        openNewDrawWindow();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Every refresh reloads the whole draft list, and showList replaces the adapter items.
        presenter.loadDrafts();
    }

    private void onWindowClicked(Window window, int position) {
        openDrawWindow(window);
    }

    private void onWindowLongClicked(Window window, int position) {
        showWindowMenu(window);
    }

    private void onWindowActionSelected(Window window, int which, OptionsDialog.Option option) {
        // which is the index into the options array of showWindowMenu: 0 deletes and 1 moves.
        if (which == 0) {
            // delete
            showInputDialog("确定删除门窗 " + window.Name + " 吗？", verify -> deleteWindow(window, verify));
        } else if (which == 1) {
            // move
            selectedWindow = window;
            // The result comes back to onActivityResult under code 170.
            launchForResult(new Intent(this, CustomerActivity.class)
                    .putExtra("select_mode", true), 170);
        }
    }

    public final void showWindowMenu(Window window) {
        // The order of these labels fixes the indices that onWindowActionSelected checks.
        String[] options = new String[]{"删除草稿", "移动到订单"};
        new OptionsDialog(this)
                .setOptionsArray(options)
                .setBottomSheet((which, option) -> onWindowActionSelected(window, which, option))
                .show();
    }

    private void deleteWindow(Window window, String verify) {
        // Passes only the window id to the presenter.
        presenter.showWindowError(window.getId());
    }

    private void moveWindowToOrder(Order order, String verify) {
        // The window comes from the selectedWindow field, not from a parameter, so the move action
        // must have set it.
        presenter.showWindowEdit(selectedWindow, order.Id);
    }

    public final void openNewDrawWindow() {
        Intent intent = new Intent(this, DrawWindowActivity.class);
        // The draw screen opens with an empty orderId and no windowId.
        intent.putExtra("orderId", "");
        startActivity(intent);
    }

    public final void showDraftHelp() {
        // Explains that drafts are temporary sketches and that exports need an order created under
        // customer management.
        String helpContent = "草稿箱是门窗草图的临时存放处。\n如果您需要导出效果图、下料图、玻璃单等功能，请前往客户管理，添加订单后进行操作。";
        showMessageDialog(helpContent, false);
    }


    public final void openDrawWindow(Window window) {
        Intent intent = new Intent(this, DrawWindowActivity.class);
        intent.putExtra("orderId", "");
        // Differs from openNewDrawWindow only in the windowId extra that names the tapped draft.
        intent.putExtra("windowId", window.Id);
        startActivity(intent);
    }
}
