/*
 * Keeps the item list, the two item listeners and the context of the last row created.
 * RecyclerView asks for the count, creates a holder by inflating getLayoutId() through data
 * binding, and binds each position. At binding, the adapter attaches click and long-click handlers
 * and hands the row to bindItem. setData, setList and addData change the list and redraw every
 * row.
 */
package app.base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list whose rows are one data-bound layout. Subclasses give the layout and fill a row from its
 * item; a click on a row goes to the item click listener, when one is set.
 */
public abstract class BaseRecyclerAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder<B>> {

    /**
     * The list is held as given, not copied, so addData also grows the caller's list.
     */
    public List<T> data;
    /** The context of the list the rows were made for; set when the first row is created. */
    public Context context;
    public ItemClickListener<T> itemClickListener;
    public ItemClickListener<T> itemLongClickListener;

    /** A null list is held as an empty one, as callers read getData() as a list. */
    public BaseRecyclerAdapter(List<T> data) {
        this.data = data != null ? data : new java.util.ArrayList<>();
    }

    public abstract int getLayoutId();

    /** Fills the row from its item. */
    public abstract void bindItem(ViewHolder<B> holder, T item);

    /** Fills a row past the end of the data (a subclass that counts extra rows draws them here). */
    public void bindEmptyItem(ViewHolder<B> holder, int position) {
    }

    public List<T> getData() {
        return data;
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    /** Names the screens use: replace the rows, and click / long-click listeners. */
    public void setData(List<T> data) {
        this.data = data != null ? data : new java.util.ArrayList<>();
        notifyDataSetChanged();
    }

    public void setList(List<T> data) {
        setData(data);
    }

    /** Appends the items after the current rows. */
    public void addData(List<T> items) {
        // The field is public and can be set to null from outside, hence this check and the ones
        // in onBindViewHolder and getItemCount.
        if (data == null) {
            data = new java.util.ArrayList<>();
        }
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        setItemClickListener(listener);
    }

    public void setOnItemLongClickListener(ItemClickListener<T> listener) {
        this.itemLongClickListener = listener;
    }

    public void setItemLongClickListener(ItemClickListener<T> listener) {
        this.itemLongClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), parent, false);
        return new ViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<B> holder, int position) {
        // Positions past the data only arise when a subclass counts more rows than items. The
        // listeners are cleared so that a recycled row doesn't keep the previous item's handlers.
        if (data == null || position >= data.size()) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            bindEmptyItem(holder, position);
            return;
        }
        T item = data.get(position);
        // The listener is read at click time, so one set after binding still gets the click.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read when clicked, not when bound, so it tracks moves; it can be
                // RecyclerView.NO_POSITION (-1) if the row has left the adapter.
                itemClickListener.onItemClick(item, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false leaves the long press unconsumed when no listener is set.
            if (itemLongClickListener == null) return false;
            itemLongClickListener.onItemClick(item, holder.getAdapterPosition());
            return true;
        });
        bindItem(holder, item);
    }

    @Override
    public int getItemCount() {
        // With a non-null list the count is its size; for example, 3 items give positions 0 to 2
        // and no empty rows.
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public final B binding;

        public ViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
