/*
 * Manages the signed-in user's sub-accounts. It shows the list, the count against the user's
 * SubMax limit, and parent and login details supplied by the presenter. Main accounts also get an
 * add icon and a message icon whose badge follows AppCache.unreadCount, and an EventBus
 * subscription refreshes that badge. A long press opens an options dialog for editing the remark,
 * deleting or setting permissions. When the permission screen returns RESULT_OK with requestCode,
 * the accounts are reloaded.
 */
package com.veldator.design.ui.activity;

import app.adapter.SubAccountAdapter;
import app.base.ui.BaseActivity;
import app.blanking.SubAccountPresenter;
import app.databinding.AccountManageBinding;
import app.dialog2.OptionsDialog;
import mcrj.view.UserDetailView;
import mcrj.view.UserListView;
import app.cache.AppCache;
import app.session.UserSession;
import e8.ActivityResult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.base.data.EventMsgType;
import com.veldator.design.base.dto.EventBusMessage;
import com.veldator.design.base.dto.User;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AccountManagementActivity extends BaseActivity<UserDetailView> implements UserListView {

    /**
     * Used both when launching the permission screen and when matching its result in
     * onActivityResult.
     */
    public final int requestCode = 10;
    public AccountManageBinding binding;
    public SubAccountAdapter adapter;

    @Override
    public UserDetailView createPresenter() {
        return new SubAccountPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showList(List<User> users) {
        adapter.setData(users);
        // For example, 3 users with a SubMax of 5 shows "(3/5)".
        binding.tvCount.setText("拥有子账号个数(" + users.size() + "/" + UserSession.getUser().SubMax + ")");
    }

    @Override
    public void showUserAdded(String name) {
        // The main layout stays hidden until the presenter delivers the parent account details.
        binding.llMain.setVisibility(View.VISIBLE);
        binding.tvParentInfo.setText(name);
    }

    @Override
    public void showUserDeleted(String name) {
        binding.tvLoginType.setText(name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_management);
        binding.setLifecycleOwner(this);
        // Paired with the unregister call in onDestroy, so the bus does not keep a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        binding.btnUnregister.setOnClickListener(this::onCancelIdentityClick);
        binding.btnChangeType.setOnClickListener(this::onAuthorizeClick);
        // Only main accounts see the sub-account list section.
        binding.llSubList.setVisibility(UserSession.isMainAccount() ? View.VISIBLE : View.GONE);
        // The adapter starts empty and is filled by showUsers after loadAccount returns.
        binding.recycler.setAdapter(adapter = new SubAccountAdapter(null));
        adapter.setItemClickListener(this::onItemClick);
        adapter.setItemLongClickListener(this::onItemLongClick);
        if (UserSession.isMainAccount()) {
            // The "msg" tag is how onEvent finds this icon later. Its initial badge state comes
            // from the cached unread count.
            binding.topBar.addBadgeIcon(R.mipmap.ico_sub_message, "msg", AppCache.unreadCount > 0)
                    .setOnClickListener(this::onSubAccountMessageClick);
            binding.topBar.addIcon(R.mipmap.ic_add).setOnClickListener(this::onSubAccountAddClick);
        }
        presenter.loadAccount();
    }

    private void onSubAccountAddClick(View v) {
        startActivity(new Intent(this, SubAccountAddActivity.class));
    }

    private void onSubAccountMessageClick(View v) {
        startActivity(new Intent(this, SubAccountMessageActivity.class));
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Non-OK results are ignored, and only a result for requestCode triggers a reload.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        if (result.getRequestCode() == requestCode) {
            presenter.loadAccount();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the views during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        // Other message types are ignored. ThreadMode.MAIN keeps the badge update on the UI
        // thread.
        if (message.getMsgType() == EventMsgType.UNREAD_COUNT) {
            View t = binding.topBar.findIconByTag("msg");
            binding.topBar.setBadgeVisible(t, AppCache.unreadCount > 0);
        }
    }

    private void onItemLongClick(User user, int position) {
        showUserActions(user);
    }

    private void onItemClick(User user, int position) {
        onUserClicked(user);
    }

    public final void onUserClicked(User user) {
    }

    public final void showUserActions(User user) {
        // The order of these options fixes the positions that onActionSelected checks: 0 edits the
        // remark, 1 deletes, 2 opens permissions.
        new OptionsDialog(this).setOptionsArray(new String[]{"修改备注", "删除", "设置权限"})
                .setBottomSheet((pos, option) -> onActionSelected(user, pos, option))
                .show();
    }

    private void onActionSelected(User user, int pos, OptionsDialog.Option option) {
        if (pos == 0) {
            editRemark(user);
        } else if (pos == 1) {
            // Deletion runs only from the input dialog's callback, after the user has confirmed.
            showInputDialog("确定删除子账号？", code -> deleteSubAccount(user, code));
        } else if (pos == 2) {
            openPermissionSettings(user);
        }
    }

    private void onCancelIdentityClick(View v) {
        showInputDialog("确定要取消子账号身份吗？", this::cancelIdentity);
    }

    private void cancelIdentity(String code) {
        presenter.hideProgress();
    }

    private void onAuthorizeClick(View v) {
        presenter.showProgress();
    }

    private void deleteSubAccount(User user, String code) {
        presenter.showUserDetail(user);
    }

    public final void openPermissionSettings(User user) {
        launchForResult(new Intent(this, SubAccountPermissionActivity.class)
                .putExtra("subAccount", user), requestCode);
    }

    public final void editRemark(User user) {
        showEditDialog("修改备注", user.Remark,
                remark -> saveRemark(user, remark));
    }

    private void saveRemark(User user, String remark) {
        // The new remark is written into the given User object before it is passed to the
        // presenter.
        user.Remark = remark;
        presenter.showUser(user);
    }
}
