/*
 * Binds customer rows (contact, phone, address) into a recycler list and reports taps on a row's
 * phone area to the registered listener with that row's number. It keeps two lists: allData, which
 * setData stores and getData returns, and the rows handed to the base class, which setFilteredData
 * can narrow without touching allData.
 */
package app.adapter;

import com.veldator.design.R;
import com.veldator.design.dto.Customer;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.CustomerInfoBinding;

public class CustomerAdapter extends BaseRecyclerAdapter<Customer, CustomerInfoBinding> {

    public CustomerAdapter(List<Customer> list) {
        super(list);
    }

    public PhoneClickListener listener;

    public interface PhoneClickListener {
        void onPhoneSelected(String phoneNum);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_customer;
    }

    @Override
    public void bindItem(ViewHolder<CustomerInfoBinding> holder, Customer item) {
        holder.binding.tvName.setText(item.getContact());
        holder.binding.tvPhone.setText(item.getPhoneNumber());
        holder.binding.tvAddress.setText(item.getAddress());
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps; with none set, the tap does nothing.
        holder.binding.llPhone.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhoneSelected(item.getPhoneNumber());
            }
        });

    }


    /** The full list, which getData returns; the rows shown may be a filtered part of it. */
    public List<Customer> allData;

    @Override
    public List<Customer> getData() {
        return allData;
    }

    @Override
    public void setData(List<Customer> data) {
        // Setting data replaces both lists, so any filter shown before is dropped.
        allData = data;
        super.setData(data);
    }

    /** Shows only these rows; getData keeps returning the full list. */
    public void setFilteredData(List<Customer> filtered) {
        super.setData(filtered);
    }

    public void setListener(PhoneClickListener listener) {
        this.listener = listener;
    }
}
