/*
 * Lists drawing parameters, each with a code, label, value text and remark, and lets callers
 * append rows one at a time. Only valueText is shown in a row.
 */
package app.adapter;

import com.veldator.design.R;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.databinding.InfoBindingBase;

public class DrawParamEditAdapter extends BaseRecyclerAdapter<DrawParamEditAdapter.DrawParam, InfoBindingBase> {

    public static class DrawParam{
        public String code;
        public String label;
        public String valueText;
        public String remark;

        public DrawParam(String code, String label, String valueText,String remark) {
            this.code = code;
            this.label = label;
            this.valueText = valueText;
            this.remark = remark;
        }
    }

    public DrawParamEditAdapter(List<DrawParam> list) {
        super(list);
    }

    public void addItem(DrawParam item) {
        // When the list is null, an empty one is made before adding, so the first append works.
        if (data == null) data = new java.util.ArrayList<>();
        data.add(item);
        // Only the new last position is notified, so existing rows are not rebound.
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_draw_param_edit;
    }

    @Override
    public void bindItem(ViewHolder<InfoBindingBase> holder, DrawParam item) {
        holder.binding.infoText.setText(item.valueText);
    }
}
