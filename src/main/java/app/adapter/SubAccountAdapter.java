/*
 * Lists sub-accounts with name, account type, phone and remark, and, when editable, a checkbox per
 * row whose state is stored on the User itself. That stored state feeds the bulk helpers:
 * setAllChecked marks every row, getCheckedUsers collects the checked ones, and isAllChecked tests
 * that none is unchecked.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.veldator.design.R;
import com.veldator.design.base.dto.User;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.CheckTextBaseBinding;

public class SubAccountAdapter extends BaseRecyclerAdapter<User, CheckTextBaseBinding> {

    public boolean editable = false;
    public UserCheckListener listener;

    public SubAccountAdapter(List<User> list) {
        super(list);
    }

    public interface UserCheckListener {
        void onCheckedChanged(User user, boolean isChecked);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sub_account;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<CheckTextBaseBinding> holder, User item) {
        holder.binding.firstText.setText(item.Name);
        // SubType 1 selects the first label; every other value gets the second.
        holder.binding.fourthText.setText(item.SubType == 1 ? "门店子账号" : "员工子账号");
        // PhoneNumber must be non-null; every occurrence of +86 is removed, not only a leading
        // one.
        holder.binding.secondText.setText(item.PhoneNumber.replace("+86", ""));
        holder.binding.thirdText.setText(item.Remark != null ? item.Remark : "");
        holder.binding.checkBox.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Clearing the listener before setChecked keeps a recycled checkbox from reporting the new
        // row's stored state as a change to the old row.
        holder.binding.checkBox.setOnCheckedChangeListener(null);
        holder.binding.checkBox.setChecked(item.checked);
        holder.binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.checked = isChecked;
            if (listener != null) {
                listener.onCheckedChanged(item, isChecked);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setAllChecked(boolean isChecked) {
        if (data == null || data.size() == 0) return;
        // doAfterNext sets checked on each user as it passes; blockingSubscribe runs the whole
        // sequence on this thread before the redraw.
        io.reactivex.rxjava3.core.Observable.fromIterable(data).doAfterNext(item -> item.checked = isChecked).blockingSubscribe();
        notifyDataSetChanged();
    }

    public void setListener(UserCheckListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEditable(boolean shown) {
        this.editable = shown;
        notifyDataSetChanged();
    }


    public List<User> getCheckedUsers() {
        // Reads the list through getData rather than the data field.
        return io.reactivex.rxjava3.core.Observable.fromIterable(getData()).filter(item -> item.checked).toList().blockingGet();
    }

    public boolean isAllChecked() {
        //查询所有未选中的列表大小
        if (data == null || data.size() == 0) {
            return true;
        }
        return io.reactivex.rxjava3.core.Observable.fromIterable(data).filter(item -> !item.checked).count().blockingGet() == 0;
    }
}
