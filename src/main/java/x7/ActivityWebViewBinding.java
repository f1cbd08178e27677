/*
 * Wraps an inflated web page layout. mapBindings fills a three-slot array, and the private
 * constructor passes the TitleBar from slot 1 and the LinearLayout from slot 2 to WebViewBinding.
 * It then stores this binding on the root.
 */
package x7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;


/** Binds activity_web_view; slot 0 is the root. */
public class ActivityWebViewBinding extends WebViewBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.titleBar, 1);
        viewsWithIds.put(R.id.webContainer, 2);
    }

    public ActivityWebViewBinding(DataBindingComponent bindingComponent, View root) {
        // Size 3 is one slot for the root plus one for each entry in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private ActivityWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TitleBar) bindings[1], (LinearLayout) bindings[2]);
        setRootTag(root);
    }
}
