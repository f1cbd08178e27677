/*
 * RecyclerView adapter for category rows, each showing a thumbnail, a name and a check icon. In
 * editMode 1 the icon shows, and tapping a row flips that category's selected flag and redraws the
 * row. Any other mode hides the icon.
 */
package mall.ui.adapter;

import app.binding.ImageTextSimpleBinding;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.veldator.design.mall.dto.Category;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import com.veldator.design.R;
public class CategoryAdapter extends BaseRecyclerAdapter<Category, ImageTextSimpleBinding> {
    /**
     * 1 is the selecting mode; every other value hides the check icon.
     */
    public int editMode = 1;

    public CategoryAdapter(List<Category> messages) {
        super(messages);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_goods_category;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<ImageTextSimpleBinding> viewHolder, Category item) {
        // An empty thumbnail loads the placeholder itself, so a recycled row does not keep the
        // previous image.
        if (!TextUtils.isEmpty(item.thumbnail))
            com.bumptech.glide.Glide.with(context).load(item.thumbnail).placeholder(R.drawable.category_placeholder)
                    .into(viewHolder.binding.avatarImage);
        else
            com.bumptech.glide.Glide.with(context).load(R.drawable.category_placeholder)
                    .into(viewHolder.binding.avatarImage);
        viewHolder.binding.nameText.setText(item.name);
        viewHolder.binding.iconImage.setImageResource(item.selected ? R.drawable.checked_icon : R.drawable.unchecked_icon);
        viewHolder.binding.iconImage.setVisibility(editMode == 1 ? View.VISIBLE : View.GONE);
        if (editMode == 1)
            setOnItemClickListener(this::toggleSelected);
    }

    /**
     * Flips the flag on the item object itself and redraws only that position.
     */
    private void toggleSelected(Category item, int pos) {
        item.selected = !item.selected;
        notifyItemChanged(pos);
    }

    /**
     * Only changes the field; rows already on screen keep their icon state until they are bound
     * again.
     */
    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }
}
