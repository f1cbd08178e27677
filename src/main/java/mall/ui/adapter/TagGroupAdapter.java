/*
 * RecyclerView adapter for groups of selectable tags. Each row shows a title, a flow layout of the
 * group's tags and a select-all check box kept in step with the tags. Every bind builds a fresh
 * TagFlowAdapter over the group's own list, so selections survive recycling.
 */
package mall.ui.adapter;

import app.binding.TagPanelBinding;

import android.view.View;
import android.widget.CheckBox;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import com.veldator.design.R;
public class TagGroupAdapter extends BaseRecyclerAdapter<TagGroupAdapter.TagGroup, TagPanelBinding> {

    public TagGroupAdapter(List<TagGroup> messages) {
        super(messages);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_spec_series;
    }

    @Override
    public void bindItem(ViewHolder<TagPanelBinding> viewHolder, TagGroup item) {
        TagFlowAdapter adapter = new TagFlowAdapter(item.tags);
        viewHolder.binding.titleText.setText(item.title);
        viewHolder.binding.tagLayout.setAdapter(adapter);
        // setChecked does not fire click listeners, so syncing the box here does not reselect
        // every tag.
        viewHolder.binding.checkBox.setOnClickListener(v -> onSelectAllChanged(adapter, v));
        viewHolder.binding.checkBox.setChecked(adapter.isAllSelected());
        viewHolder.binding.tagLayout.setOnTagClickListener((view, position, parent) -> onTagClicked(adapter, viewHolder, view, position, parent));
    }

    /**
     * Reads the box after the click has flipped it, so checking selects all tags and unchecking
     * clears them.
     */
    public static void onSelectAllChanged(TagFlowAdapter adapter, View v) {
        adapter.selectAll(((CheckBox) v).isChecked());
    }

    public static boolean onTagClicked(TagFlowAdapter adapter, ViewHolder<TagPanelBinding> viewHolder,
                                       View view, int position, FlowLayout parent) {
        // After a tag flips, the box is synced again; it turns on only once no tag is left
        // unselected.
        adapter.toggleAt(position);
        viewHolder.binding.checkBox.setChecked(adapter.isAllSelected());
        return false;
    }

    public static class TagGroup {
        public String title;
        public List<TagFlowAdapter.Tag> tags;
    }
}
