/*
 * View callback receiving spec tag groups together with the selected tags, given as a list of tag
 * lists.
 */
package app.mall.callback;

import app.base.ui.BaseView;

import java.util.List;

import mall.ui.adapter.TagFlowAdapter.Tag;
import mall.ui.adapter.TagGroupAdapter.TagGroup;

public interface GoodsSpecCallback extends BaseView {
    void onGoodsSpecs(List<TagGroup> specs, List<List<Tag>> selectedTags);
}
