/*
 * Edits which series, frame colours, glass colours and glass types apply to one goods item.
 * showGoodsDetail stores the goods, fetches the spec options and the goods' current specs
 * together, and builds factory tag groups plus five colour tag lists, each tag pre-selected when a
 * matching spec already exists. showGoodsSpecs later reads the selections back, joins the selected
 * keys per spec id and posts them, so showGoodsDetail must run first to set goods. Spec ids tie
 * each list to its slot: the series uses the first id and colour list i uses the id at i + 1.
 */
package app.mall.presenter;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.FactoryQ;
import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.RequestParam;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.mall.dto.Goods;
import com.veldator.design.mall.dto.GoodsSpec;
import com.veldator.design.mall.dto.MiniSpecColor;
import com.veldator.design.mall.dto.SpecPost;

import app.base.ui.BasePresenter;
import app.config2.UserSession;
import app.mall.callback.GoodsDetailView;
import app.mall.callback.GoodsSpecCallback;
import z7.ListCallback;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import mall.ui.adapter.TagFlowAdapter.Tag;
import mall.ui.adapter.TagGroupAdapter.TagGroup;
import shop.api.ShopApi;

import java.util.List;

public class SpecEditPresenter extends BasePresenter<GoodsSpecCallback> implements GoodsDetailView {
    /**
     * Set by showGoodsDetail; showGoodsSpecs reads its goodsId when posting.
     */
    public Goods goods;

    public SpecEditPresenter(GoodsSpecCallback view) {
        super(view);
    }

    @Override
    public void showGoodsSpecs(List<TagGroup> factoryList, List<List<Tag>> colorLists) {
        // Flattens all factory groups into one stream of series tags and joins the keys of the
        // checked ones, e.g. checked keys "12" and "15" give "12,15". With none checked the value
        // is an empty string, so the series entry is always sent.
        final SpecPost.SpecPostValue seriesValue = Observable.fromIterable(factoryList)
                .flatMap(SpecEditPresenter::streamTags)
                .filter(SpecEditPresenter::isChecked)
                .map(SpecEditPresenter::getCheckedId)
                .reduce(SpecEditPresenter::joinIds)
                .defaultIfEmpty("").map(this::buildPostValue)
                .blockingGet();
        final SpecPost post = new SpecPost();
        post.goodsIds = this.goods.goodsId;
        // One entry per colour list, with the series entry placed first by startWithItem; the five
        // lists from buildColorSpecLists yield six entries in specIds order.
        post.specPostValues = Observable.fromIterable(colorLists)
                .map(list -> buildSpecPostValues(colorLists, list))
                .startWithItem(seriesValue)
                .toList()
                .blockingGet();
        final Observable<IResponse<GoodsSpec>> stream = dataManager.create(ShopApi.class)
                .postSpec(UserSession.getCurrentUser().saasId, JSON.toJSONString(post));
        dataManager.request(stream, "saveSpec", this);
    }

    @Override
    public void onSuccess(final String tag, IResponse response) {
        if ("saveSpec".equals(tag)) {
            this.view.showToast("保存成功！");
            this.view.finish();
        }
    }

    /**
     * Spec ids sent in each SpecPostValue and compared with GoodsSpec.specId when loading; the
     * order of specIds below must match the order of the colour lists.
     */
    public final String seriesSpecId = "1001";
    public final String frameColorSpecId = "1002";
    public final String glassColorSpecId = "1003";
    public final String glassTypeSpecId = "1004";
    public final String secondGlassColorSpecId = "1005";
    public final String secondGlassTypeSpecId = "1006";
    /**
     * Index 0 is the series and index i + 1 belongs to colour list i. ObjectList6 returns a raw
     * fixed-size list, which is assigned here without a type check.
     */
    public final List<String> specIds = ObjectList6.listOf(
            seriesSpecId,
            frameColorSpecId,
            glassColorSpecId,
            glassTypeSpecId,
            secondGlassColorSpecId,
            secondGlassTypeSpecId);

    /**
     * Method-reference helpers for the series stream: expand a group into its tags, keep checked
     * tags, take their keys and join them.
     */
    public static ObservableSource<Tag> streamTags(TagGroup group) throws Throwable {
        return Observable.fromIterable(group.tags);
    }

    public static boolean isChecked(Tag tag) throws Throwable {
        return tag.selected;
    }

    public static String getCheckedId(Tag tag) throws Throwable {
        return tag.key;
    }

    /**
     * Reducer for the checked series keys; reduce calls it only when there are two or more keys,
     * so a single key is sent without a comma.
     */
    public static String joinIds(String first, String second) throws Throwable {
        return first + "," + second;
    }

    /**
     * Wraps the joined series keys as the entry for seriesSpecId.
     */
    private SpecPost.SpecPostValue buildPostValue(final String mainColorIds) throws Throwable {
        final SpecPost.SpecPostValue postValue = new SpecPost.SpecPostValue();
        postValue.specId = seriesSpecId;
        postValue.mainColorIds = mainColorIds;
        return postValue;
    }

    /**
     * Finds the slot of this list within colorLists and takes the spec id one place later, e.g.
     * index 0 (frame colours) gives frameColorSpecId and index 4 gives secondGlassTypeSpecId.
     */
    private SpecPost.SpecPostValue buildSpecValue(final List<List<Tag>> colorLists, List<Tag> tags, final String mainColorIds) throws Throwable {
        SpecPost.SpecPostValue postValue = new SpecPost.SpecPostValue();
        int specIdIndex = colorLists.indexOf(tags); //specIds第一项为系列，颜色列表从第二项开始对应
        postValue.specId = specIds.get(specIdIndex + 1);
        postValue.mainColorIds = mainColorIds;
        return postValue;
    }

    /**
     * Joins the keys of the selected tags in one colour list into a comma-separated string, empty
     * when none are selected, and wraps it with that list's spec id.
     */
    private SpecPost.SpecPostValue buildSpecPostValues(final List<List<Tag>> colorLists, List<Tag> subSet) throws Throwable {
        return Observable.fromIterable(subSet)
                .filter(SpecEditPresenter::isSelected)
                .map(SpecEditPresenter::getSelectedId)
                .reduce(SpecEditPresenter::joinSelectedIds)
                .defaultIfEmpty("")
                .map(ids -> buildSpecValue(colorLists, subSet, ids))
                .blockingGet();
    }
    /**
     * Same joining rule as joinIds, kept separate for the colour lists.
     */
    public static String joinSelectedIds(String first, String second) throws Throwable {
        return first + "," + second;
    }

    public static String getSelectedId(Tag t) throws Throwable {
        return t.key;
    }

    public static boolean isSelected(Tag tag) throws Throwable {
        return tag.selected;
    }

    @Override
    public void showGoodsDetail(Goods goods) {
        // Stored before any request so the later save can read goodsId.
        this.goods = goods;
        final Observable<IResponse<MiniSpecColor>> colorStream = dataManager.create(ShopApi.class)
                .fetchMiniSpecColor("2");
        // The reply to this request is the GoodsSpec list that decides which tags start selected.
        final RequestParam param = new RequestParam(goods.spec_valueIds);
        final Observable<IResponse<GoodsSpec>> specStream = dataManager.create(ShopApi.class)
                .postGoodsSpec(UserSession.getCurrentUser()
                                .saasId,
                        1, JSON.toJSONString(param));
        // Orders the two requests as colour options, then current specs; onResponses reads the
        // replies by these positions.
        final List list = Observable.just(colorStream, specStream).toList().blockingGet();
        dataManager.requestAll(list, "loadData", new ListCallback() {
            @Override
            public void onResponses(String tag, List<IResponse> lists) {
                // Any reply whose Result is not 1 counts as a failure, and the screen closes
                // because the editor needs both replies.
                final boolean anyFailed = Observable.fromIterable(lists)
                        .map(r -> r.Result == 1)
                        .any(b -> !b)
                        .blockingGet();
                if (anyFailed) {
                    view.showToast("初始化基础信息失败，请重新进入");
                    view.finish();
                    return;
                }
                // Index 0 carries the option set as ItemValues and index 1 the current specs as
                // ListValues.
                view.onGoodsSpecs(
                        buildFactoryItems((MiniSpecColor) lists.get(0).ItemValues, lists.get(1).ListValues),
                        buildColorSpecLists((MiniSpecColor) lists.get(0).ItemValues, lists.get(1).ListValues));
            }

            @Override
            public void logError(String url, String error) {
                // A transport error also closes the screen, after hiding the loading indicator.
                view.hideLoading();
                view.showToast("初始化基础信息失败，请重新进入");
                view.finish();
            }

            @Override
            public void hideLoading(String url) {
                view.hideLoading();
            }

            @Override
            public void showLoading(String url) {
                view.showLoading("加载中", false);
            }
        });
    }

    /**
     * Builds five lists in the fixed order frame colour, glass colour, glass type, second glass
     * colour, second glass type. The glass colour and glass type options are used twice; only the
     * spec id checked for pre-selection differs. buildSpecValue maps this order onto specIds.
     */
    public final List<List<Tag>> buildColorSpecLists(final MiniSpecColor specColor, final List<GoodsSpec> goodsSpecs) {
        return ObjectList5.listOf(
                Observable.fromIterable(specColor.frameColorList)
                        .map(color -> buildFrameColorItem(goodsSpecs, color))
                        .toList()
                        .blockingGet(),
                Observable.fromIterable(specColor.glassColorList)
                        .map(color -> buildGlassColorItem(goodsSpecs, color))
                        .toList()
                        .blockingGet(),
                Observable.fromIterable(specColor.glassTypeList)
                        .map(color -> buildGlassTypeItem(goodsSpecs, color))
                        .toList()
                        .blockingGet(),
                Observable.fromIterable(specColor.glassColorList)
                        .map(color -> buildSecondGlassColorItem(goodsSpecs, color))
                        .toList()
                        .blockingGet(),
                Observable.fromIterable(specColor.glassTypeList)
                        .map(color -> buildSecondGlassTypeItem(goodsSpecs, color))
                        .toList()
                        .blockingGet()
        );
    }

    /**
     * Factories without series are dropped, so each returned group has at least one tag.
     */
    public final List<TagGroup> buildFactoryItems(final MiniSpecColor specColor, final List<GoodsSpec> goodsSpecs) {
        return Observable.fromIterable(specColor.factoryQList)
                .filter(SpecEditPresenter::hasSeries)
                .map(factory -> buildFactoryItem(goodsSpecs, factory))
                .toList()
                .blockingGet();
    }

    /**
     * Label and key come from the option; the tag starts selected when some current spec has
     * frameColorSpecId and this option's id as mainColorId. The other colour and type builders
     * follow the same pattern with their own spec id.
     */
    private Tag buildFrameColorItem(final List<GoodsSpec> goodsSpecs, final FrameColor color) throws Throwable {
        final Tag tag = new Tag();
        tag.label = color.ColorName;
        tag.key = color.Id;
        tag.selected = Observable.fromIterable(goodsSpecs)
                .any(spec -> isFrameColorSpec(color, spec))
                .blockingGet();
        return tag;
    }

    private boolean isFrameColorSpec(final FrameColor color, final GoodsSpec spec) throws Throwable {
        return spec.specId.equals(frameColorSpecId) && spec.mainColorId.equals(color.Id);
    }

    private Tag buildGlassColorItem(final List<GoodsSpec> goodsSpecs, final User.GlassColor color) throws Throwable {
        final Tag tag = new Tag();
        tag.label = color.Name;
        tag.key = color.Id;
        tag.selected = Observable.fromIterable(goodsSpecs)
                .any(spec -> isGlassColorSpec(color, spec))
                .blockingGet();
        return tag;
    }

    private boolean isGlassColorSpec(final User.GlassColor color, final GoodsSpec spec) throws Throwable {
        return spec.specId.equals(glassColorSpecId) && spec.mainColorId.equals(color.Id);
    }

    private Tag buildGlassTypeItem(final List<GoodsSpec> goodsSpecs, final GlassType color) throws Throwable {
        final Tag tag = new Tag();
        tag.label = color.Name;
        tag.key = color.Id;
        tag.selected = Observable.fromIterable(goodsSpecs)
                .any(spec -> isGlassTypeSpec(color, spec))
                .blockingGet();
        return tag;
    }

    private boolean isGlassTypeSpec(final GlassType color, final GoodsSpec spec) throws Throwable {
        return spec.specId.equals(glassTypeSpecId) && spec.mainColorId.equals(color.Id);
    }

    private Tag buildSecondGlassColorItem(final List<GoodsSpec> goodsSpecs, final User.GlassColor color) throws Throwable {
        final Tag tag = new Tag();
        tag.label = color.Name;
        tag.key = color.Id;
        tag.selected = Observable.fromIterable(goodsSpecs)
                .any(spec -> isSecondGlassColorSpec(color, spec))
                .blockingGet();
        return tag;
    }

    private boolean isSecondGlassColorSpec(final User.GlassColor color, final GoodsSpec spec) throws Throwable {
        return spec.specId.equals(secondGlassColorSpecId) && spec.mainColorId.equals(color.Id);
    }

    private Tag buildSecondGlassTypeItem(final List<GoodsSpec> goodsSpecs, final GlassType color) throws Throwable {
        final Tag tag = new Tag();
        tag.label = color.Name;
        tag.key = color.Id;
        tag.selected = Observable.fromIterable(goodsSpecs)
                .any(spec -> isSecondGlassTypeSpec(color, spec))
                .blockingGet();
        return tag;
    }

    private boolean isSecondGlassTypeSpec(final GlassType color, final GoodsSpec spec) throws Throwable {
        return spec.specId.equals(secondGlassTypeSpecId) && spec.mainColorId.equals(color.Id);
    }

    /**
     * A null or empty series list returns false.
     */
    public static boolean hasSeries(FactoryQ factory) throws Throwable {
        final List<Series> serieses = factory.Serieses;
        return serieses != null && serieses.size() > 0;
    }

    /**
     * One tag per series, with the group titled by the factory name.
     */
    private TagGroup buildFactoryItem(final List<GoodsSpec> goodsSpecs, final FactoryQ q) throws Throwable {
        final TagGroup group = new TagGroup();
        group.title = q.Name;
        group.tags = Observable.fromIterable(q.Serieses)
                .map(series -> buildSeriesItem(goodsSpecs, series))
                .toList()
                .blockingGet();
        return group;
    }

    private boolean isSeriesSpec(final Series series, final GoodsSpec spec) throws Throwable {
        return spec.specId.equals(seriesSpecId) && spec.mainColorId.equals(series.Id);
    }

    /**
     * Selected when an existing spec has seriesSpecId and this series' id as mainColorId.
     */
    private Tag buildSeriesItem(final List<GoodsSpec> goodsSpecs, final Series series) throws Throwable {
        final Tag tag = new Tag();
        tag.key = series.Id;
        tag.label = series.Name;
        tag.selected = Observable.fromIterable(goodsSpecs)
                .any(spec -> isSeriesSpec(series, spec))
                .blockingGet();
        return tag;
    }
}
