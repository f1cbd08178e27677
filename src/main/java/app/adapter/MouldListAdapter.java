package app.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.veldator.design.R;
import com.veldator.design.dto.Mould;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.IconBaseBinding;

/**
 * Shows one image per mould, from ImgPath or from bm64.
 */
public class MouldListAdapter extends BaseRecyclerAdapter<Mould, IconBaseBinding> {

    public MouldListAdapter(List<Mould> list) {
        super(list);
    }

    /** A tap picks the mould (edit), a long press asks to delete it. */
    public void setOnMouldEditListener(ItemClickListener<Mould> listener) {
        setOnItemClickListener(listener);
    }

    public void setOnMouldDeleteListener(ItemClickListener<Mould> listener) {
        setOnItemLongClickListener(listener);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_mould_list;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<IconBaseBinding> holder, Mould item) {
        // A non-empty ImgPath wins; null or empty falls back to whatever
        // com.blankj.utilcode.util.EncodeUtils.a returns for bm64.
        if (!TextUtils.isEmpty(item.ImgPath)) {
            Glide.with(context).load(item.ImgPath).into(holder.binding.ivIcon);
        } else {
            Glide.with(context).load(com.blankj.utilcode.util.EncodeUtils.base64Decode(item.bm64))
                    .into(holder.binding.ivIcon);
        }
    }
}
