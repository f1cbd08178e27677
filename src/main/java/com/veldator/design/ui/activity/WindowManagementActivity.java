/*
 * Shows one order's header and its windows in a checkable, pull-to-refresh list, and routes the
 * user's actions from there. Add, edit and delete are refused while the order is locked; otherwise
 * add and edit open DrawWindowActivity and set needRefresh so the list reloads on return. The
 * operation button opens a bottom sheet whose chosen label is matched in dispatchFunction, which
 * checks the selection and an AppCache permission before opening a preview or settlement screen.
 * Checked windows reach those screens as an EventBus WINDOW_LIST message, and the order goes along
 * as a Serializable extra.
 */
package com.veldator.design.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.cache.AppCache;
import app.adapter.WindowSelectAdapter;
import app.base.ui.BaseActivity;
import app.databinding.OrderDetailBinding;
import app.format.MiscUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.veldator.design.R;
import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.Window;
import com.veldator.design.dto.WindowProfile;

import java.util.ArrayList;
import java.util.List;

import app.blanking.GlassListPresenter;

import mcrj.view.ContactHintView;
import mcrj.view.WindowProfileListView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.rxjava3.core.Observable;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import org.greenrobot.eventbus.EventBus;

public class WindowManagementActivity extends BaseActivity<ContactHintView> implements WindowProfileListView {
    public OrderDetailBinding binding;
    public WindowSelectAdapter adapter;
    public Order order;
    /**
     * Starts true so the first onResume loads the list; the editor launchers set it again so the
     * list reloads when the user comes back.
     */
    public boolean needRefresh = true;

    /**
     * The sheet is dismissed before dispatching, and dispatch matches on the item's label text, so
     * labels added in showFunctionMenu must stay identical to the strings compared in
     * dispatchFunction.
     */
    private void onPopupItemSelected(QMUIBottomSheet pickerDialog, View contentView, int position, String str) {
        pickerDialog.dismiss();
        dispatchFunction(str);
    }

    /**
     * Used as an RxJava mapper, whose functional interface declares throws Throwable, which is why
     * the signature carries it.
     */
    public static String getWindowId(Window it) throws Throwable {
        return it.Id;
    }

    /**
     * Runs as the confirm callback of the delete dialog; the dialog's text is ignored and only the
     * window's id is passed to the presenter.
     */
    private void onDeleteConfirmed(Window window, String str) {
        this.presenter.showNameHint(window.getId());
    }

    private void onOperationClick(View view) {
        showFunctionMenu();
    }

    /**
     * Applies the header checkbox's current state to every row through the adapter.
     */
    private void onCheckAllClick(View view) {
        this.adapter.selectAll(this.binding.checkBox.isChecked());
    }

    private void onAddClick(View view) {
        openNewWindowEditor();
    }

    /**
     * Sends the order's real id to the presenter; the spinner started here is stopped in showList.
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        this.presenter.showPhoneHint(this.order.getRealOrderId());
    }

    private void onItemEdit(Window window, int i) {
        openWindowEditor(window);
    }

    private void onItemDelete(Window window, int i) {
        confirmDeleteWindow(window);
    }

    private void onItemCheckChanged(Window window, boolean z) {
        this.binding.checkBox.setChecked(this.adapter.isNoneChecked());
    }

    /**
     * Reducer for the glass-list ids; for checked windows with ids a, b, c it folds to "a,b" and
     * then "a,b,c".
     */
    public static String joinIds(String str, String str2) throws Throwable {
        return str + "," + str2;
    }

    public static boolean isWindowChecked(Window window) throws Throwable {
        return window.checked;
    }

    // Always uses the service hotline; the dialog's value is not used.
    public static void callServicePhone(String phone) {
        // Any exception from dialing is caught and dropped, so the dialog callback returns
        // normally.
        try {
            PhoneUtils.dial("400-000-0000");
        }
        catch (Exception ignored) {
        }
    }

    public final void openNewWindowEditor() {
        // A Lock value of 1 blocks editing; the same check guards openWindowEditor and
        // confirmDeleteWindow.
        if (this.order.Lock == 1) {
            this.showMessageDialog("该订单已锁定，无法编辑。", false);
            return;
        }
        // Set before leaving so onResume triggers an auto refresh and the list shows the new
        // window.
        this.needRefresh = true;
        Intent intent = new Intent(this, DrawWindowActivity.class);
        intent.putExtra("orderId", this.order.getRealOrderId());
        this.startActivity(intent);
    }

    public final void openWindowEditor(Window window) {
        if (this.order.Lock == 1) {
            this.showMessageDialog("该订单已锁定，无法编辑。", false);
            return;
        }
        this.needRefresh = true;
        Intent intent = new Intent(this, DrawWindowActivity.class);
        intent.putExtra("orderId", ((BaseDto)this.order).Id);
        intent.putExtra("windowId", window.Id);
        this.startActivity(intent);
    }

    public final void showFunctionMenu() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        // Centred items, a cancel button and drag are enabled; item clicks are routed through
        // onPopupItemSelected.
        builder.setGravityCenter(true).setTitle("\u667a\u80fd\u8fd0\u7b97").setAddCancelBtn(true).setAllowDrag(true).setOnSheetItemClickListener((pickerDialog, contentView, position, str) -> this.onPopupItemSelected(pickerDialog, contentView, position, str));
        // The Observable runs synchronously on subscribe, so every label is added, in array order,
        // before build() is called.
        Observable.fromArray(new String[]{"\u6548\u679c\u56fe", "\u4e0b\u6599\u56fe", "\u73bb\u7483\u5355", "\u6210\u672c\u6838\u7b97", "\u8ba2\u5355\u7ed3\u7b97"}).doOnNext(builder::addItem).subscribe();
        builder.build().show();
    }

    /**
     * Each branch returns after handling its label; a label matching no branch falls through to
     * the final toast. The branches order their checks differently: some report an empty selection
     * before checking permission, others only after the permission passes.
     */
    public final void dispatchFunction(String str) {
        Intent intent;
        if (str.equals("\u6548\u679c\u56fe")) {
            if (this.adapter.getCheckedItems().size() == 0) {
                this.showToast("\u9700\u8981\u9009\u62e9\u81f3\u5c11\u4e00\u4e2a\u95e8\u7a97\uff01");
                return;
            }
            if (AppCache.hasPermission(CommonData.Permission.效果图)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", this.order);
                EventBusMessage message = new EventBusMessage(EventMsgType.WINDOW_LIST);
                message.setList(this.adapter.getCheckedItems());
                // Posted sticky so the preview activity, which subscribes only after it starts,
                // still receives the checked windows.
                EventBus.getDefault().postSticky(message);
                this.navigateTo(PdfPreviewEffectActivity.class, bundle);
                return;
            } else {
                this.showPremiumFeatureDialog();
            }
            return;
        }
        if (str.equals("\u5b9e\u666f\u6548\u679c\u56fe")) {
            if (this.adapter.getCheckedItems().size() == 0) {
                this.showToast("\u9700\u8981\u9009\u62e9\u81f3\u5c11\u4e00\u4e2a\u95e8\u7a97\uff01");
                return;
            }
            if (AppCache.hasPermission(CommonData.Permission.实景效果图)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", this.order);
                EventBusMessage message = new EventBusMessage(EventMsgType.WINDOW_LIST);
                message.setList(this.adapter.getCheckedItems());
                EventBus.getDefault().post(message);
                this.startActivity(new Intent(this, RealMapActivity.class).putExtra("order", this.order));
            } else {
                this.showPremiumFeatureDialog();
            }
            return;
        }
        if (str.equals("\u73bb\u7483\u5355")) {
            if (this.adapter.getData() == null || this.adapter.getData().size() == 0) {
                this.showToast("\u9700\u8981\u9009\u62e9\u81f3\u5c11\u4e00\u4e2a\u95e8\u7a97!");
                return;
            }
            if (AppCache.hasPermission(CommonData.Permission.玻璃单)) {
                // Keeps checked windows, maps each to its id and joins them with commas; with
                // nothing checked, reduce yields no value and blockingGet falls back to "".
                String str2 = (String) Observable.fromIterable(this.adapter.getData()).filter(window -> WindowManagementActivity.isWindowChecked(window)).map(window -> WindowManagementActivity.getWindowId(window)).reduce((first, second) -> WindowManagementActivity.joinIds(first, second)).blockingGet("");
                this.presenter.showAddressHint(str2);
            } else {
                this.showPremiumFeatureDialog();
            }
            return;
        }
        // Here permission is checked first, so a user without it sees the premium dialog even when
        // no window is checked.
        if (str.equals("\u4e0b\u6599\u56fe")) {
            if (AppCache.hasPermission(CommonData.Permission.下料图)) {
                if (this.adapter.getCheckedItems().size() == 0) {
                    this.showToast("\u9700\u8981\u9009\u62e9\u81f3\u5c11\u4e00\u4e2a\u95e8\u7a97\uff01");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", this.order);
                EventBusMessage message = new EventBusMessage(EventMsgType.WINDOW_LIST);
                message.setList(this.adapter.getCheckedItems());
                EventBus.getDefault().postSticky(message);
                this.navigateTo(PdfPreviewBlankingActivity.class, bundle);
                return;
            } else {
                this.showPremiumFeatureDialog();
            }
            return;
        }
        if (str.equals("\u6210\u672c\u6838\u7b97")) {
            if (AppCache.hasPermission(CommonData.Permission.成本核算)) {
                // This branch tests that the order has windows at all, yet sends only the checked
                // items in the message.
                if (this.adapter.getData() == null || this.adapter.getData().size() == 0) {
                    this.showToast("\u5f53\u524d\u8ba2\u5355\u4e0b\u8fd8\u6ca1\u6709\u95e8\u7a97\u3002");
                    return;
                }
                EventBusMessage message = new EventBusMessage(EventMsgType.WINDOW_LIST);
                message.setList(this.adapter.getCheckedItems());
                EventBus.getDefault().postSticky(message);
                intent = new Intent(this, PdfPreviewAccountingActivity.class);
                intent.putExtra("order", this.order);
                this.startActivity(intent);
                return;
            } else {
                this.showPremiumFeatureDialog();
            }
            return;
        }
        // Reaching this point means every other label failed to match; only the last known label
        // continues below.
        if (!str.equals("\u8ba2\u5355\u7ed3\u7b97")) {
            this.showToast("\u8be5\u529f\u80fd\u6682\u672a\u4e0a\u7ebf\uff0c\u656c\u8bf7\u671f\u5f85\uff01");
            return;
        }
        if (AppCache.hasPermission(CommonData.Permission.订单结算)) {
            if (this.adapter.getData() == null || this.adapter.getData().size() == 0) {
                this.showToast("\u5f53\u524d\u8ba2\u5355\u4e0b\u8fd8\u6ca1\u6709\u95e8\u7a97\u3002");
                return;
            }
            intent = new Intent(this, OrderSettlementActivity.class);
            intent.putExtra("order", this.order);
            this.startActivity(intent);
        } else {
            this.showPremiumFeatureDialog();
        }
    }

    @Override
    public ContactHintView createPresenter() {
        return new GlassListPresenter(this);
    }

    @Override
    public void showWindowProfiles(List<WindowProfile> drawStepList) {
        Intent intent = new Intent(this, PdfPreviewGlassActivity.class);
        // Copied into an ArrayList so putExtra receives a Serializable list type rather than a
        // plain List.
        intent.putExtra("profileList", new ArrayList<WindowProfile>(drawStepList));
        intent.putExtra("order", this.order);
        this.startActivity(intent);
    }

    public final void confirmDeleteWindow(Window window) {
        if (this.order.Lock == 1) {
            this.showMessageDialog("该订单已锁定，无法编辑。", false);
            return;
        }
        // The confirm callback receives the window captured here, so the dialog deletes the row it
        // was opened for.
        this.showInputDialog("\u786e\u5b9a\u5220\u9664\u95e8\u7a97 " + window.Name + " \u5417\uff1f", str -> this.onDeleteConfirmed(window, str));
    }

    public final void showPremiumFeatureDialog() {
        // The callback ignores the dialog's value and dials through callServicePhone.
        this.showInputDialog("\u8be5\u529f\u80fd\u5c5e\u4e8e\u9ad8\u7ea7\u529f\u80fd\uff0c\u5982\u60a8\u9700\u8981\uff0c\u8bf7\u62e8\u6253\u672c\u8f6f\u4ef6\u5168\u56fd\u514d\u8d39\u7535\u8bdd\uff1a400-000-0000\uff0c\u8054\u7cfb\u5ba2\u670d\u3002", str -> WindowManagementActivity.callServicePhone(str));
    }

    @Override
    public void showList(List<Window> billList) {
        // Replaces the adapter's rows and ends the refresh animation started by a pull or by
        // autoRefresh.
        this.adapter.setData(billList);
        this.binding.refreshLayout.finishRefresh();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding is set before the extra check, so the layout exists even when the activity
        // finishes at once.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_window_management);
        this.binding.setLifecycleOwner(this);
        Intent intent = this.getIntent();
        // Without an "order" extra the activity closes, because every later step reads fields of
        // the order.
        if (!intent.hasExtra("order")) {
            this.finish();
            return;
        }
        // The order is deserialized once here and shared by all handlers and passed on to the
        // feature screens.
        this.order = (Order)intent.getSerializableExtra("order");
        this.binding.tvName.setText(this.order.Title);
        this.binding.tvOrderNo.setText("\u8ba2\u5355\u7f16\u53f7\uff1a" + this.order.Number);
        this.binding.btnOrderStatus.setText(AppCache.getStateName(this.order.State));
        this.binding.tvPayCash.setText("\u00a5" + MiscUtils.formatDoubleScale(this.order.FrontMoney, 2));
        this.binding.tvTotalCash.setText("\u00a5" + MiscUtils.formatDoubleScale(this.order.NonPayment, 2));
        this.binding.btnOperation.setOnClickListener(this::onOperationClick);
        this.binding.checkBox.setOnClickListener(this::onCheckAllClick);
        this.binding.topBar.addRightButton(R.mipmap.ic_add).setOnClickListener(this::onAddClick);
        this.binding.refreshLayout.setOnRefreshListener(refreshEvent -> this.onRefresh(refreshEvent));
        this.binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // The value 1 is DividerItemDecoration.VERTICAL, drawing a divider between stacked rows.
        this.binding.recycler.addItemDecoration(new DividerItemDecoration(this, 1));
        // The adapter starts with no data; rows arrive only through showList after a refresh.
        this.adapter = new WindowSelectAdapter(null);
        this.binding.recycler.setAdapter(this.adapter);
        this.adapter.setOnEditListener((window, i) -> this.onItemEdit(window, i));
        this.adapter.setOnDeleteListener((window, i) -> this.onItemDelete(window, i));
        this.adapter.setOnCheckChangedListener((window, z) -> this.onItemCheckChanged(window, z));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag after autoRefresh keeps later resumes, such as returning from a
        // preview screen, from reloading the list.
        if (this.needRefresh) {
            this.binding.refreshLayout.autoRefresh();
            this.needRefresh = false;
        }
    }

}
