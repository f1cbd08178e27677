/*
 * Tag adapter for a flow layout. Each tag is inflated with its label and a background chosen by
 * its selected flag. Tapping a tag flips the flag and rebuilds the views through
 * notifyDataChanged. Selection lives on the Tag objects in the list passed in, so the caller's
 * list reflects every change. Helpers check, toggle or set all the tags.
 */
package mall.ui.adapter;

import app.binding.LinearTextBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import com.veldator.design.R;
import app.res.IconIds;
import io.reactivex.rxjava3.core.Observable;

public class TagFlowAdapter extends TagAdapter<TagFlowAdapter.Tag> {

    /**
     * The same list handed to the superclass, or a new empty list when null was given.
     */
    private final List<Tag> tags;

    public TagFlowAdapter(List<Tag> datas) {
        super(datas);
        tags = datas == null ? new ArrayList<>() : datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, Tag item) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LinearTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.tag_item, parent, false);
        binding.textView.setText(item.label);
        binding.linearLayout.setBackgroundResource(item.selected ? IconIds.iconId : IconIds.iconSelectedId);
        binding.linearLayout.setOnClickListener(v -> toggleTag(item, v));
        return binding.getRoot();
    }

    private void toggleTag(Tag item, View v) {
        item.selected = !item.selected;
        notifyDataChanged();
    }

    /**
     * True when no tag is unselected, which includes an empty list.
     */
    public boolean isAllSelected() {
        return !Observable.fromIterable(tags).any(TagFlowAdapter::isUnselected).blockingGet();
    }

    /**
     * Static and declared throws Throwable to fit RxJava 3's Predicate.
     */
    public static boolean isUnselected(Tag tag) throws Throwable {
        return !tag.selected;
    }

    public void toggleAt(int position) {
        // Positions at or past the end are ignored.
        if (tags.size() <= position)
            return;
        tags.get(position).selected = !tags.get(position).selected;
        notifyDataChanged();
    }

    public void selectAll(boolean selected) {
        // subscribe runs the iteration synchronously, so every tag is set before the views are
        // rebuilt.
        Observable.fromIterable(tags).doAfterNext(tag -> setSelected(selected, tag)).subscribe();
        notifyDataChanged();
    }

    /**
     * Shaped to be called from the selectAll lambda; throws Throwable matches RxJava's functional
     * interfaces.
     */
    public static void setSelected(boolean selected, Tag tag) throws Throwable {
        tag.selected = selected;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /**
     * Plain holder: label is displayed and selected is flipped by taps.
     */
    public static class Tag {
        public boolean selected;
        public String label;
        public String key;
    }
}
