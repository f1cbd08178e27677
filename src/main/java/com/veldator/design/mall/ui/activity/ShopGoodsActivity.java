/*
 * Shows the shop's goods in a pull-to-refresh list with a title search. Each load that arrives
 * through showGoods is kept in loaded, and the search filters that copy locally without calling
 * the presenter. Tapping or long-pressing a row opens a bottom sheet to edit the product, set its
 * specs or delete it. The edit and spec screens receive the goods as the "goods" extra, and the
 * list reloads each time the screen resumes.
 */
package com.veldator.design.mall.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldator.design.mall.dto.Goods;

import mall.ui.adapter.GoodsAdapter;
import app.base.ui.BaseActivity;
import app.binding.SmartRefreshPageBinding;
import app.mall.callback.GoodsCallback;
import app.mall.callback.GoodsMessageView;
import app.dialog2.OptionsDialog;
import app.mall.presenter.GoodsPresenter;
import com.veldator.design.R;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.rxjava3.core.Observable;

public class ShopGoodsActivity
        extends BaseActivity<GoodsMessageView>
        implements GoodsCallback {

    public SmartRefreshPageBinding binding;
    public GoodsAdapter adapter;
    /** The goods last loaded; the search filters these, so a shorter keyword widens the list again. */
    public List<Goods> loaded = new java.util.ArrayList<>();

    private void onAddClick(View view) {
        openActivity(ShopGoodsAddActivity.class);
    }

    /**
     * showGoods stops the refresh indicator by calling finishRefresh.
     */
    private void onRefresh(RefreshLayout event) {
        presenter.execute3();
    }

    private void onItemClick(Goods goods, int i) {
        showOptions(goods);
    }

    private void onItemLongClick(Goods goods, int i) {
        onGoodsLongClick(goods);
    }

    /**
     * A null or empty keyword keeps every item. Otherwise it is a case-sensitive substring test on
     * the title, so "Tea" keeps "Green Tea" but not "green tea".
     */
    public static boolean matchesKeyword(String keyword, Goods goods) throws Throwable {
        return TextUtils.isEmpty(keyword) || goods.title.contains(keyword);
    }

    private void deleteGoods(Goods goods, String text) {
        presenter.showGoods(goods);
    }

    //商品点击后操作菜单选项
    private void onOptionSelected(Goods goods, int i, OptionsDialog.Option option) {
        // Matches on label text, so each case must equal an entry of the array in showOptions
        // exactly; the order of entries there does not matter.
        switch (option.getDisplayText()) {
            case "设置规格":
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods", goods);
                navigateTo(ShopGoodsSpecActivity.class, bundle);
                break;
            case "修改产品":
                Bundle args = new Bundle();
                args.putSerializable("goods", goods);
                // ShopGoodsAddActivity reads the same "goods" key and switches to edit mode when
                // it is present.
                navigateTo(ShopGoodsAddActivity.class, args);
                break;
            case "删除产品":
                showInputDialog("确定删除该产品？", text -> deleteGoods(goods, text));
                break;
        }
    }

    /**
     * Filters the loaded goods and passes the result to setData.
     */
    public final void onSearchKeyChanged(String keyword) {
        // Runs synchronously through blockingGet; an empty keyword yields all of loaded.
        List<Goods> list = Observable.fromIterable(loaded)
                .filter(goods -> matchesKeyword(keyword, goods))
                .toList().blockingGet();
        adapter.setData(list);
    }

    public final void onGoodsLongClick(Goods goods) {
        showOptions(goods);
    }

    @Override
    public void showGoods(List<Goods> list) {
        // Stores the new list before it is displayed, so the next search filters this load and not
        // an older one.
        adapter.setList(loaded = list);
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_goods);
        binding.setLifecycleOwner(this);

        binding.titleBar.addAction(R.drawable.add)
                .setOnClickListener(this::onAddClick);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created with no data; showGoods supplies the list.
        binding.recyclerView.setAdapter(adapter = new GoodsAdapter(null));
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        binding.searchBar.setHint("请输入产品名");
        binding.searchBar.setOnSearchKeyChangeListener(this::onSearchKeyChanged);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a refresh on every resume. Its listener calls presenter.execute3, so edits made on
        // the add or spec screens show on return.
        binding.refreshLayout.autoRefresh();
    }

    //显示底部弹出框，提供的选项：修改产品、设置规格、删除产品
    public final void showOptions(Goods goods) {
        String[] options = {"修改产品", "设置规格", "删除产品"};
        new OptionsDialog(this)
                .setOptionsArray(options)
                .setBottomSheet((i, option) -> onOptionSelected(goods, i, option))
                .show();
    }

    @Override
    public GoodsMessageView createPresenter() {
        return new GoodsPresenter(this);
    }
}
