/*
 * Lists the shop's cases with search, add, edit and delete. Each onResume triggers an automatic
 * refresh, whose listener calls presenter.execute3. showCases, the TranCaseCallback method, stores
 * the list in loaded and shows it. The search bar filters loaded by title without reloading.
 * Tapping or long-pressing a case opens the same options sheet: editing opens ShopCaseAddActivity
 * with the case, and deleting asks for confirmation before passing the case id to the presenter.
 */
package com.veldator.design.mall.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldator.design.mall.dto.TranCase;

import app.binding.AbstractListBinding;
import app.base.ui.BaseActivity;
import app.dialog2.OptionsDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.mall.callback.MessageView;
import app.mall.callback.TranCaseCallback;
import app.mall.presenter.CasePresenter;
import com.veldator.design.R;
import mall.ui.adapter.TranCaseAdapter;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class ShopCaseActivity
        extends BaseActivity<MessageView>
        implements TranCaseCallback
{
    public AbstractListBinding binding;
    public TranCaseAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_case);
        binding.setLifecycleOwner(this);

        binding.titleBar
                .addActionIcon(R.drawable.add_icon)
                .setOnClickListener(this::onAddClick);
        binding.refreshLayout
                .setOnRefreshListener(this::onRefresh);
        binding.recyclerView
                .setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data until the first showCases call.
        binding.recyclerView
                .setAdapter(adapter = new TranCaseAdapter(null));
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemMenuClick);
        binding.searchBar.setHint("请输入案例名");
        binding.searchBar.setOnSearchKeyChangeListener(this::filterCases);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Refreshing here means a list returning from the add or edit screen is loaded again.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public MessageView createPresenter()
    {
        return new CasePresenter(this);
    }

    private void onAddClick(View view)
    {
        openActivity(ShopCaseAddActivity.class);
    }

    private void onRefresh(RefreshLayout event)
    {
        presenter.execute3();
    }

    @Override
    public void showCases(List<TranCase> tranCases)
    {
        // loaded is replaced before filtering can run on it, and the refresh indicator stops only
        // once data arrives.
        adapter.setData(loaded = tranCases);
        binding.refreshLayout.finishRefresh();
    }

    /**
     * Tap and long press deliberately lead to the same menu.
     */
    private void onItemClick(TranCase tranCase, int position)
    {
        showActionMenu(tranCase);
    }

    private void onItemMenuClick(TranCase tranCase, int position)
    {
        onActionMenuRequested(tranCase);
    }

    /** The cases last loaded; the search filters these, so a shorter keyword widens the list again. */
    public List<TranCase> loaded = new java.util.ArrayList<>();

    /**
     * Filters the loaded cases and shows the matches.
     */
    public final void filterCases(String keyword)
    {
        // The filter always runs over the full loaded list, not the adapter's current contents, so
        // each keyword is applied fresh.
        List<TranCase> tc = Observable
                .fromIterable(loaded)
                .filter(it -> matchesKeyword(keyword ,it)).toList().blockingGet();

        adapter.setData(tc);
    }

    public static boolean matchesKeyword(String keyword, TranCase tranCase) throws Throwable
    {
        // An empty keyword matches every case. Otherwise the match is a case-sensitive substring
        // test on the title: "Glass" matches "Glass door" but not "glass door".
        return TextUtils.isEmpty(keyword) || tranCase.title.contains(keyword);
    }

    public final void onActionMenuRequested(TranCase tranCase)
    {
        showActionMenu(tranCase);
    }

    public final void showActionMenu(TranCase tranCase)
    {
        // These labels are matched by their text in onMenuItemSelected, so a change here must be
        // made there too.
        String[] ops = new String[] { "修改案例", "删除案例" };

        OptionsDialog dialog = new OptionsDialog(this);
        dialog.setOptionsArray(ops)
                .setBottomSheet((i, op) -> onMenuItemSelected(tranCase, i, op))
                .show();
    }

    private void onMenuItemSelected(TranCase tranCase, int i, OptionsDialog.Option op)
    {
        // The switch works on the option's display text, not the index i; any text that matches
        // neither case does nothing.
        switch (op.getDisplayText())
        {
            case "修改案例":
                Bundle bundle = new Bundle();
                // The edit screen receives the case under the "case" key; adding opens the same
                // screen with no extras.
                bundle.putSerializable("case", tranCase);
                navigateTo(ShopCaseAddActivity.class, bundle);
                break;
            case "删除案例":
                // The deletion only goes ahead through the dialog's callback, which receives the
                // entered text.
                showInputDialog("确定删除该案例？", s -> confirmDelete(tranCase, s));
                break;
        }
    }

    private void confirmDelete(TranCase tranCase, String s)
    {
        // Only the case's tran_caseId is sent to presenter.showMessage.
        presenter.showMessage(tranCase.tran_caseId);
    }
}
