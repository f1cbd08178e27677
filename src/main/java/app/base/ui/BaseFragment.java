/*
 * Fragment counterpart of BaseActivity, giving fragment screens the same presenter lifecycle,
 * dialogs, popups, toasts and navigation through the fragment's context. onCreate creates the
 * presenter and registers resultLauncher with the fragment as callback. onDestroy dismisses the
 * progress dialog and destroys the presenter. Each time the fragment becomes visible, by resuming
 * while not hidden or by being unhidden, onLazyLoad and then onReload run, so subclasses refresh
 * there. finish closes the host activity, not just the fragment.
 */
package app.base.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.blankj.utilcode.util.ConvertUtils;
import com.veldator.design.base.ui.activity.WebViewActivity;

import e8.ActivityContract;
import e8.ActivityRequest;
import e8.ActivityResult;

import app.dialog2.DialogBuilder;

import java.util.List;

import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import com.veldator.design.R;
import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment<T extends Presenter> extends SupportFragment implements BaseView, androidx.activity.result.ActivityResultCallback<ActivityResult> {

    /**
     * A no-argument action with no result.
     */
    public interface Callback {
        void run();
    }

    /**
     * Created lazily by showProgress from getContext and cleared by hideProgress, so each show
     * after a hide builds a new dialog.
     */
    public ProgressDialog progressDialog;
    public T presenter;
    public androidx.activity.result.ActivityResultLauncher<ActivityRequest> resultLauncher;
    /**
     * The latest list popup, dismissed by onItemClicked before the handler runs.
     */
    public QMUIPopup popup;

    @Override
    public void onActivityResult(ActivityResult result) {
    }

    /**
     * With intercept set, confirming the message dialog finishes the host activity through finish.
     */
    private void finishOnConfirm(boolean closeActivity, boolean isConfirm, String[] data) {
        if (isConfirm && closeActivity) {
            finish();
        }
    }

    /**
     * Confirm passes an empty string to the callback. Cancel, or a null callback, does nothing.
     */
    public static void notifyEmpty(BaseActivity.TextCallback callback, boolean isConfirm, String[] data) {
        if (isConfirm && callback != null) {
            callback.accept("");
        }
    }

    /**
     * position indexes the same list the adapter shows. The popup closes before the handler runs.
     */
    private void onItemClicked(BaseActivity.ItemCallback handler, List<String> dataList, AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        handler.accept(position, dataList.get(position));
    }

    private void onItemClicked(BaseActivity.ItemCallback handler, String[] dataList, AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        handler.accept(position, dataList[position]);
    }

    @Override
    public void hideProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    @Override
    public void showLoading(String message) {
        this.showProgress(message, true);
    }

    @Override
    public void showMessageDialog(CharSequence message, boolean intercept) {
        BaseFragment<T> fragment = this;
        // requireContext throws IllegalStateException when the fragment is not attached.
        new DialogBuilder(this.requireContext())
                .setMessage(message)
                .hideNegativeButton()
                .setCanceledOnTouchOutside(!intercept)
                .setOnResultListener((isConfirm, data) -> fragment.finishOnConfirm(intercept, isConfirm, data))
                .show2();
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        if (this.progressDialog == null) {
            // One dialog is reused across calls, as in BaseActivity.showProgress. It is built from
            // the fragment's context, so the fragment must be attached.
            this.progressDialog = new ProgressDialog(this.getContext());
        }
        this.progressDialog.setCancelable(cancelable);
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    @Override
    public void navigateTo(Class<? extends BaseActivity> activityClass, Bundle bundle) {
        Intent intent = new Intent(this.getContext(), activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.startActivity(intent);
    }

    @Override
    public void finish() {
        // Closes the whole host activity. requireActivity throws when the fragment is detached.
        this.requireActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = this.createPresenter();
        // Registering here happens before the fragment is started, as registerForActivityResult
        // requires.
        this.resultLauncher = this.registerForActivityResult(new ActivityContract(), this);
    }

    public abstract T createPresenter();

    @Override
    public void onDestroy() {
        // super runs first here, unlike BaseActivity. Hiding the progress and destroying the
        // presenter follow.
        super.onDestroy();
        this.hideProgress();
        if (this.presenter != null) {
            this.presenter.destroy();
        }
    }

    @Override
    public void showToast(String message) {
        // Same failed-to-connect replacement as BaseActivity.showToast; a null message throws.
        Toast.makeText(this.getContext(), message.toLowerCase().contains("failed to connect") ? "连接失败" : message, Toast.LENGTH_SHORT).show();
    }

    public void showInputDialog(String title, BaseActivity.TextCallback callback) {
        new DialogBuilder(this.requireContext()).showTitle()
                .setMessage(title)
                .setOnResultListener((isConfirm, data) -> notifyEmpty(callback, isConfirm, data))
                .show2();
    }

    public void showListPopup(List<String> dataList, View anchor, BaseActivity.ItemCallback callback) {
        // The popup is 250 dp wide, prefers to open below the anchor, dims the screen and closes
        // on an outside touch.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.requireContext(), R.layout.simple_list_item, dataList);
        BaseFragment<T> fragment = this;
        // 50 per row, capped at 6 rows: 3 items pass ConvertUtils.dp2px(150), and 10 items pass ConvertUtils.dp2px(300).
        this.popup = QMUIPopups.listPopup(this.requireContext(), ConvertUtils.dp2px(250.0f), ConvertUtils.dp2px(Math.min(dataList.size(), 6) * 50), adapter, 
                        (parent, view, position, id) -> fragment.onItemClicked(callback, dataList, parent, view, position, id))
                .dimAmount(0.6f)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .dismissIfOutsideTouch(true)
                .show(anchor);
    }

    public void showArrayPopup(String[] dataList, View anchor, BaseActivity.ItemCallback callback) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.requireContext(), R.layout.simple_list_item, dataList);
        BaseFragment<T> fragment = this;
        // Array version of showListPopup with the same height rule.
        this.popup = QMUIPopups.listPopup(this.requireContext(), ConvertUtils.dp2px(250.0f), ConvertUtils.dp2px(Math.min(dataList.length, 6) * 50), adapter, (parent, view, position, id) -> fragment.onItemClicked(callback, dataList, parent, view, position, id))
                .dimAmount(0.6f)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .dismissIfOutsideTouch(true)
                .show(anchor);
    }

    public void launchForResult(Intent intent, int requestCode) {
        // resultLauncher is set in onCreate, so this must be called after it.
        this.resultLauncher.launch(new ActivityRequest(intent, requestCode));
    }

    public void openWebView(String url, String title) {
        this.startActivity(new Intent(this.requireContext(), WebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }

    public void openWebViewWithBack(String url, String title, boolean backSupport) {
        this.startActivity(new Intent(this.requireContext(), WebViewActivity.class).putExtra("title", title).putExtra("url", url).putExtra("back_support", backSupport));
    }

    /**
     * Runs each time the fragment is shown (when it resumes unhidden and when a tab shows it),
     * before onReload: a page loads what it lacks here.
     */
    public void onLazyLoad() {
    }

    /**
     * Runs each time the fragment is shown, after onLazyLoad.
     */
    public void onReload() {
    }

    /**
     * Shared by onResume and onHiddenChanged, so both entry points run the same pair in the same
     * order.
     */
    private void onShown() {
        onLazyLoad();
        onReload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments are skipped here. They load when onHiddenChanged reports them shown.
        if (!isHidden()) onShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change from hidden to shown triggers loading; hiding does nothing.
        if (!hidden) onShown();
    }

    /**
     * The dialogs in this class take BaseActivity.TextCallback, not this type.
     */
    public interface TextCallback {
        void accept(String text);
    }
}
