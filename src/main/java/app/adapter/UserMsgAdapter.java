/*
 * Shows sub-account invitation messages, either sent by this user (Type 1) or received from
 * another phone. A received invitation still pending (Status 0) shows two buttons that report
 * action 1 or 0 to the listener; other statuses show a fixed status label instead. Each row also
 * shows its remark and a trimmed send time.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.veldator.design.R;
import com.veldator.design.dto.UserMsg;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.ActionBaseBinding;

public class UserMsgAdapter extends BaseRecyclerAdapter<UserMsg, ActionBaseBinding> {

    public UserMsgAdapter(List<UserMsg> list) {
        super(list);
    }

    public UserMsgActionListener listener;

    public interface UserMsgActionListener {
        void onActionSelected(UserMsg item, int action);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_sub_account_message;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<ActionBaseBinding> holder, UserMsg item) {
        // Type 1 is an invitation this user sent, so both the button area and the status area are
        // hidden.
        if (item.Type == 1) {
            holder.binding.labelText4.setText("您向" + item.Phone + "发出了子账号邀请");
            holder.binding.leftLayout.setVisibility(View.GONE);
            holder.binding.rightLayout.setVisibility(View.GONE);
        } else {
            holder.binding.labelText4.setText(item.Phone + "向您发出了子账号邀请");
            // Status 1 gets one fixed label and any status other than 0 or 1 another; only status
            // 0 shows the buttons.
            if (item.Status == 1) {
                holder.binding.rightLayout.setVisibility(View.VISIBLE);
                holder.binding.leftLayout.setVisibility(View.GONE);
                holder.binding.labelText3.setText("已忽略");
            } else if (item.Status == 0) {
                holder.binding.rightLayout.setVisibility(View.GONE);
                holder.binding.leftLayout.setVisibility(View.VISIBLE);
                // The right button reports action 1 and the left action 0; the listener is read at
                // tap time.
                holder.binding.rightButton.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onActionSelected(item, 1);
                    }
                });
                holder.binding.leftButton.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onActionSelected(item, 0);
                    }
                });
            } else {
                holder.binding.rightLayout.setVisibility(View.VISIBLE);
                holder.binding.leftLayout.setVisibility(View.GONE);
                holder.binding.labelText3.setText("已接受");
            }
        }
        holder.binding.labelText2.setText(item.Remark);
        // SendTime is made readable by replacing T with a space and keeping at most 16 characters,
        // so a yyyy-MM-ddTHH:mm:ss value becomes yyyy-MM-dd HH:mm; null shows empty text.
        String time = item.SendTime == null ? "" : item.SendTime.replace("T", " ");
        time = time.length() > 16 ? time.substring(0, 16) : time;
        holder.binding.labelText1.setText(time);
    }


    public void setListener(UserMsgActionListener listener) {
        this.listener = listener;
    }
}
