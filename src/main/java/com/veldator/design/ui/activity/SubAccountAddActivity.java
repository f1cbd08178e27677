/*
 * Invites a sub-account by phone number and grants it a set of feature permissions. Each feature
 * appears as a checkable item whose initial tick comes from the user's SubBtnsDefault, a
 * comma-separated list of feature indexes. On save, the ticked items are turned back into their
 * indexes, joined with commas, and sent with the phone and message to presenter.showCompanyInfo. A
 * feature's code is its position in features, so reordering that list changes what every code
 * means.
 */
package com.veldator.design.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.RegexUtils;
import com.veldator.design.R;

import java.util.ArrayList;
import java.util.List;

import app.blanking.PermissionPresenter;

import mcrj.view.UserEditView;
import mcrj.view.WindowListView;

import app.databinding.InviteBaseBinding;

import java.util.Arrays;

import app.adapter.OrderStatusAdapter;

import app.base.ui.BaseActivity;

import app.session.UserSession;

import io.reactivex.rxjava3.core.Observable;

public class SubAccountAddActivity extends BaseActivity<UserEditView> implements WindowListView {

    public InviteBaseBinding binding;
    public OrderStatusAdapter adapter;
    /**
     * A feature's code is its index here written as a string; for example, "0" is 效果图 and "9" is
     * 组装单.
     */
    public final List<String> features = Arrays.asList(
            "效果图",
            "下料图",
            "玻璃单",
            "优化下料",
            "订单结算",
            "成本核算",
            "单独输出",
            "财务统计",
            "配件统计",
            "组装单"
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_account_add);
        binding.setLifecycleOwner(this);

        binding.helpButton.setOnClickListener(this::onDescriptionClick);
        binding.saveButton.setOnClickListener(this::onInviteClick);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter = new OrderStatusAdapter(buildItems()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public UserEditView createPresenter() {
        return new PermissionPresenter(SubAccountAddActivity.this);
    }

    @Override
    public void refreshWindows() {

    }

    private void onDescriptionClick(View it) {
        showDescription();
    }

    public final void showDescription() {
        showMessageDialog("说明：\n" +
                        "1、成为子账号后不购买软件也可使用，但仅有子账号功能\n" +
                        "2、邀请后经过对方同意方可成为子账号\n" +
                        "3、可对子账号设置使用权限，可设置能否查看主账号数据\n" +
                        "4、邀请后也可删除子账号\n" +
                        "5、被邀请后选择员工子账号添加客户电话共享到主账号；若选择门店子账号，他添加的客户电话则不共享到主账号"
                , false);
    }

    private void onInviteClick(View it) {
        inviteSubAccount();
    }

    public final List<OrderStatusAdapter.StatusItem> buildItems() {
        // For example, "0,3" ticks 效果图 and 优化下料.
        String defaultCodes = UserSession.getUser().SubBtnsDefault;
        List<String> codes = new ArrayList<>();

        // A null default leaves codes empty, so every item starts unchecked.
        if (defaultCodes != null) {
            codes = Observable
                .just(defaultCodes)
                .flatMap(SubAccountAddActivity::splitCodes)
                .toList().blockingGet();
        }
        final List<String> options = codes;

        return Observable
                .fromIterable(features)
                .map(it -> toItem(options, it))
                .toList().blockingGet();
    }

    private OrderStatusAdapter.StatusItem toItem(List<String> codes,
                                                 String name) throws Throwable {
        OrderStatusAdapter.StatusItem result = new OrderStatusAdapter.StatusItem();
        result.label = name;
        // Matching is on exact strings: index 2 becomes "2", which must appear as one of the split
        // codes.
        result.checked = codes.contains("" + features.indexOf(name));

        return result;
    }

    /**
     * Reduce step in inviteSubAccount; it joins codes in adapter order, so the items at indexes 1
     * and 4 give "1,4".
     */
    public static String joinCodes(String it, String it2) throws Throwable {
        return it + "," + it2;
    }

    public static Observable<String> splitCodes(String it) throws Throwable {
        // Emits each comma-separated piece as its own code for flatMap in buildItems.
        return Observable.fromArray(it.split(","));
    }

    private String indexOfFeature(String it) throws Throwable {
        return "" + features.indexOf(it);
    }

    public static String getItemName(OrderStatusAdapter.StatusItem it) throws Throwable {
        return it.label;
    }

    public static boolean isSelected(OrderStatusAdapter.StatusItem it) throws Throwable {
        return it.checked;
    }

    public final void inviteSubAccount() {
        final String phone = binding.phoneEdit.getText().toString();

        // The checks run in order (empty, bad format, own number), and each failure shows a toast
        // without sending.
        if (phone.isEmpty()) {
            showToast2("手机号码未添写！");
        } else if (!RegexUtils.isMobileSimple(phone)) {
            showToast2("您输入的手机号有误！");
        } else {
            // The user's stored number has "+86" removed so it can be compared with a number typed
            // without the country code.
            if (UserSession.getUser().PhoneNumber.replace("+86", "").equals(phone)) {
                showToast2("不能邀请自己成为子账号！");
                return;
            }
            // Ticked labels map back to their indexes and are joined with commas. With nothing
            // ticked, reduce emits nothing and blockingGet returns "".
            final String codes = Observable
                .fromIterable(adapter.getData())
                .filter(SubAccountAddActivity::isSelected)
                .map(SubAccountAddActivity::getItemName)
                .map(this::indexOfFeature)
                .reduce(SubAccountAddActivity::joinCodes)
                .blockingGet("")
                ;

            presenter.showCompanyInfo(
                    phone,
                    binding.messageEdit.getText().toString(),
                    codes
            );
        }
    }
}
