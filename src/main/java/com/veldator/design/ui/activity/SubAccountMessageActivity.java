/*
 * Shows a list of user messages and reports status changes on them to the presenter. onCreate
 * binds the layout, creates an empty adapter and wires its item listener before it asks the
 * presenter to load messages. The presenter then hands the result back through showList. An item
 * action goes through updateMessageStatus, which edits the message and passes it on to
 * presenter.showUserMessage.
 */
package com.veldator.design.ui.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.veldator.design.R;
import com.veldator.design.dto.UserMsg;

import java.util.List;

import app.adapter.UserMsgAdapter;
import app.base.ui.BaseActivity;
import app.databinding.TopBarListBinding;
import mcrj.view.UserMessageListView;
import mcrj.view.UserMessageView;
import app.blanking.InvitationPresenter;

public class SubAccountMessageActivity extends BaseActivity<UserMessageView> implements UserMessageListView {

    public UserMsgAdapter adapter;

    @Override
    public void showList(List<UserMsg> list) {
        adapter.setData(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopBarListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_account_message);
        binding.setLifecycleOwner(this);
        
        // The adapter starts with no items. showList fills it once the presenter answers
        // loadMessages.
        adapter = new UserMsgAdapter(null);
        binding.recycler.setAdapter(adapter);
        adapter.setListener((userMsg, type) -> updateMessageStatus(userMsg, type));
        
        // The load is issued only after the adapter exists, because showList writes straight
        // into it.
        presenter.loadMessages();
    }

    @Override
    public UserMessageView createPresenter() {
        // The InvitationPresenter is built with this activity as its view, so its answers arrive
        // in showList.
        return new InvitationPresenter(this);
    }

    /**
     * Type 1 sets Status to 1. Any other type copies SendStatus back into Status. For example,
     * type 2 with SendStatus 0 gives Status 0. The message object is changed in place before the
     * presenter gets it.
     */
    public final void updateMessageStatus(UserMsg userMsg, int type) {
        userMsg.Status = type == 1 ? 1 : userMsg.SendStatus;
        presenter.showUserMessage(userMsg);
    }
}
