/*
 * Presenter contract that shows one Goods detail, plus its spec tag groups alongside a list of
 * selected tag lists.
 */
package app.mall.callback;

import app.base.ui.Presenter;

import com.veldator.design.mall.dto.Goods;

import java.util.List;

import mall.ui.adapter.TagFlowAdapter.Tag;
import mall.ui.adapter.TagGroupAdapter.TagGroup;

public interface GoodsDetailView extends Presenter {
    void showGoodsDetail(Goods v);
    void showGoodsSpecs(List<TagGroup> v, List<List<Tag>> selectedTags);
}
