/*
 * Lists BaotaoSet entries in a PrintSetAdapter and records whether any entry was edited. Tapping
 * an entry opens SeriesSettingsWrapEditActivity with that entry as the "wrap" extra. On RESULT_OK,
 * onActivityResult finds the adapter item with the same Id and copies the edited fields onto it.
 * Both the print toggle and an accepted edit set changed, and the owner reads it through
 * isChanged.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.adapter.PrintSetAdapter;
import app.base.ui.BaseFragment;
import app.base.ui.BasePresenter;
import app.base.ui.BaseView;
import app.databinding.RecyclerBinding;

import com.veldator.design.R;
import com.veldator.design.dto.BaotaoSet;
import com.veldator.design.ui.activity.SeriesSettingsWrapEditActivity;

import e8.ActivityResult;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class SeriesWrapFragment extends BaseFragment<BasePresenter<BaseView>> {

    public RecyclerBinding binding;
    public List<BaotaoSet> wraps;
    public PrintSetAdapter adapter;
    /**
     * Only ever assigned true in this class; nothing here resets it.
     */
    public boolean changed;

    /**
     * Request code that onActivityResult matches to recognise the editor's result.
     */
    public final int REQUEST_CODE_EDIT_PZ = 10;

    public SeriesWrapFragment() {
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    public final void setupAdapter() {
        binding.recyclerView.setAdapter(adapter = new PrintSetAdapter(wraps));
        adapter.setPrintChangeListener(this::onWrapSetChanged);
        adapter.setOnItemClickListener(this::onWrapSetSelected);
    }

    /**
     * Only the flag is updated; item and isPrint are not read here.
     */
    private void onWrapSetChanged(BaotaoSet item, boolean isPrint) {
        changed = true;
    }

    private void onWrapSetSelected(BaotaoSet selectedWrap, int position) {
        openWrapEditor(selectedWrap);
    }

    public final void openWrapEditor(BaotaoSet wrap) {
        launchForResult(new Intent(requireActivity(), SeriesSettingsWrapEditActivity.class).putExtra("wrap", wrap), REQUEST_CODE_EDIT_PZ);
    }

    public List<BaotaoSet> getWraps() {
        return wraps;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Before onCreateView there is no adapter, so the list is only stored and setupAdapter picks
     * it up later.
     */
    public void setWraps(List<BaotaoSet> wraps) {
        this.wraps = wraps;
        if (adapter != null) adapter.setData(wraps);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_series_wrap, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupAdapter();
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(ActivityResult res) {
        // Cancelled or failed edits leave the list and the flag untouched.
        if (res.getResultCode() != Activity.RESULT_OK) return;
        switch (res.getRequestCode()) {
            case REQUEST_CODE_EDIT_PZ: {
                if (res.getData() != null) {
                    BaotaoSet temp = (BaotaoSet) res.getData().getSerializableExtra("wrap");
                    // The item is matched by Id, not by reference; blockingFirst throws
                    // NoSuchElementException if no adapter item has that Id.
                    BaotaoSet target = (BaotaoSet) Observable.fromIterable(adapter.getData()).filter(t -> isSameWrap(temp, t)).blockingFirst();
                    target.IsPrint = temp.IsPrint;
                    target.ProfileName = temp.ProfileName;
                    target.CalDiscribe = temp.CalDiscribe;
                    target.Param = temp.Param;
                    target.ParamYT = temp.ParamYT;
                    target.Count = temp.Count;
                    // indexOf locates the updated item so only its row is redrawn.
                    adapter.notifyItemChanged(adapter.getData().indexOf(target));
                    changed = true;
                }
                break;
            }
        }
    }

    public static boolean isSameWrap(BaotaoSet temp, BaotaoSet t) throws Throwable {
        return t.Id.equals(temp.Id);
    }

    public SeriesWrapFragment(List<BaotaoSet> wraps) {
        this.wraps = wraps;
    }

}
