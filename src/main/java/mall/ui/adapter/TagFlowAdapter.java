package mall.ui.adapter;

import app.binding.LinearTextBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.g_2;

import com.zhy.view.flowlayout.a_2;

import java.util.ArrayList;
import java.util.List;

import app.res.DataBindingIds;
import app.res.IconIds;
import zb.l_2;

/**
 * Shows each Tag as a clickable item. Selection is written into the Tag objects themselves.
 */
public class TagFlowAdapter extends a_2<TagFlowAdapter.Tag> {

    private final List<Tag> tags;

    public TagFlowAdapter(List<Tag> datas) {
        super(datas);
        // Keeps the caller's list rather than a copy, so selections show through it. Null becomes
        // an empty list for the methods in this class.
        tags = datas == null ? new ArrayList<>() : datas;
    }

    @Override
    public View d(rb.a_2 parent, int position, Tag item) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LinearTextBinding binding = g_2.d(inflater, DataBindingIds.tagItem, parent, false);
        binding.textView.setText(item.label);
        binding.linearLayout.setBackgroundResource(item.selected ? IconIds.iconId : IconIds.iconSelectedId);
        binding.linearLayout.setOnClickListener(v -> toggleTag(item, v));
        return binding.r();
    }

    private void toggleTag(Tag item, View v) {
        item.selected = !item.selected;
        e();
    }

    public boolean isAllSelected() {
        return !l_2.U(tags).b(TagFlowAdapter::isUnselected).c();
    }

    public static boolean isUnselected(Tag tag) throws Throwable {
        return !tag.selected;
    }

    public void toggleAt(int position) {
        // Out-of-range positions are ignored.
        if (tags.size() <= position)
            return;
        tags.get(position).selected = !tags.get(position).selected;
        e();
    }

    public void selectAll(boolean selected) {
        l_2.U(tags).D(tag -> setSelected(selected, tag)).G0();
        e();
    }

    public static void setSelected(boolean selected, Tag tag) throws Throwable {
        tag.selected = selected;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /**
     * key is carried for callers. This adapter only reads selected and label.
     */
    public static class Tag {
        public boolean selected;
        public String label;
        public String key;
    }
}
