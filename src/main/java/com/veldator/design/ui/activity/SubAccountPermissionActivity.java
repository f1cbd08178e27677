/*
 * Edits the permissions of a sub-account that arrives as the serializable extra "subAccount".
 * buildPermissionItems turns every CommonData.Permission, sorted by value, into a checklist row. A
 * row is checked when its value is in the account's comma-separated SubBtns. savePermissions turns
 * the checked rows back into a comma-separated string of values and passes it, with the user, to
 * presenter.showUserWithTitle. refreshWindows is the success callback: it shows a toast, sets
 * result -1 and closes the screen. The static helpers are method references used by RxJava
 * pipelines that run synchronously through blocking gets.
 */
package com.veldator.design.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldator.design.R;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.User;

import java.util.ArrayList;
import java.util.List;

import app.adapter.OrderStatusAdapter;
import app.base.ui.BaseActivity;
import app.databinding.CustomerEditBaseBinding;
import mcrj.view.UserEditView;
import mcrj.view.WindowListView;
import app.blanking.PermissionPresenter;
import app.session.UserSession;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

public class SubAccountPermissionActivity extends BaseActivity<UserEditView> implements WindowListView {

    public OrderStatusAdapter adapter;
    public User user;

    public static String getPermissionName(OrderStatusAdapter.StatusItem statusItem) throws Throwable {
        return statusItem.label;
    }

    /**
     * Maps a checked row's label back to its Permission by name, so the saved number comes from
     * the enum and not from the row position.
     */
    public static String findPermissionValue(String selectedPermissionName) throws Throwable {
        return "" + CommonData.Permission.search(selectedPermissionName).value;
    }

    public static String joinWithComma(String left, String right) throws Throwable {
        return left + "," + right;
    }

    /**
     * Splits "1,3" into the items "1" and "3" for flatMap.
     */
    public static ObservableSource<String> splitByComma(String rawIds) throws Throwable {
        return Observable.fromArray(rawIds.split(","));
    }

    public static int comparePermissions(CommonData.Permission first, CommonData.Permission second) {
        return Integer.compare(first.value, second.value);
    }

    /**
     * contains compares boxed Integers by value. With selectedValues [1, 3], a permission of value
     * 3 is checked and one of value 2 is not.
     */
    public static OrderStatusAdapter.StatusItem toPermissionItem(List<Integer> selectedValues, CommonData.Permission permission) throws Throwable {
        OrderStatusAdapter.StatusItem statusItem = new OrderStatusAdapter.StatusItem();
        statusItem.label = permission.name;
        statusItem.checked = selectedValues.contains(permission.value);
        return statusItem;
    }

    public static boolean isPermissionChecked(OrderStatusAdapter.StatusItem statusItem) throws Throwable {
        return statusItem.checked;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomerEditBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_account_permission);
        binding.setLifecycleOwner(this);
        // Without the extra the activity closes before user is read, because the lines below
        // dereference it.
        if (!getIntent().hasExtra("subAccount")) {
            finish();
            return;
        }
        user = (User) getIntent().getSerializableExtra("subAccount");
        binding.btnSave.setOnClickListener(this::onSaveClicked);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderStatusAdapter(buildPermissionItems());
        binding.recycler.setAdapter(adapter);
        binding.recycler.addItemDecoration(new DividerItemDecoration(this, 1));
        binding.tvName.setText(user.Name);
        // SubType 1 shows the store sub-account label. Any other value shows the employee
        // sub-account label.
        binding.tvType.setText(user.SubType == 1 ? "门店子账号" : "员工子账号");
        // Removes the "+86" prefix for display, so "+86123" shows as "123".
        binding.tvPhone.setText(user.PhoneNumber.replace("+86", ""));
        binding.tvRemark.setText(user.Remark != null ? user.Remark : "");
    }

    @Override
    public UserEditView createPresenter() {
        return new PermissionPresenter(this);
    }

    @Override
    public void refreshWindows() {
        showToast("修改成功");
        // -1 is Activity.RESULT_OK, which tells the caller that the permissions changed.
        setResult(-1);
        finish();
    }

    private void onSaveClicked(View v) {
        savePermissions();
    }

    public final void savePermissions() {
        // Rows keep the adapter order, which is sorted by value. If the rows for values 2 and 5
        // are checked, the result is "2,5". With nothing checked, reduce emits nothing and
        // blockingGet falls back to "".
        String permission = Observable.fromIterable(adapter.getData())
                .filter(SubAccountPermissionActivity::isPermissionChecked)
                .map(SubAccountPermissionActivity::getPermissionName)
                .map(SubAccountPermissionActivity::findPermissionValue)
                .reduce(SubAccountPermissionActivity::joinWithComma)
                .blockingGet("");
        presenter.showUserWithTitle(user, permission);
    }

    public final List<OrderStatusAdapter.StatusItem> buildPermissionItems() {
        // A null user falls back to the session's SubBtnsDefault.
        String subBtns = user == null ? UserSession.current().SubBtnsDefault : user.SubBtns;
        List<Integer> emptyPermissions = new ArrayList<>();
        // A null or empty string gives an empty list, and "1,4" gives [1, 4]. A piece that is not
        // an integer, such as the blank in "1,,2", makes parseInt throw, and blockingGet rethrows
        // it.
        List<Integer> permissions = !TextUtils.isEmpty(subBtns)
                ? Observable.just(subBtns)
                    .flatMap(SubAccountPermissionActivity::splitByComma)
                    .map(Integer::parseInt)
                    .toList()
                    .blockingGet()
                : emptyPermissions;
        // Sorting by value fixes the row order, and savePermissions joins values in that same
        // order.
        return Observable.fromArray(CommonData.Permission.values())
                .sorted(SubAccountPermissionActivity::comparePermissions)
                .map(p -> toPermissionItem(permissions, p))
                .toList()
                .blockingGet();
    }
}
