/*
 * Keeps final references to a divider, an image, a list, the scroll container and the title bar of
 * a scrolling page. A subclass fills them once from views it has already located in the inflated
 * layout.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class BaseScrollPageBinding extends ViewDataBinding {
    public final View dividerView;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final TitleBar titleBar;

    /**
     * The divider field is typed only as View, so any view can be passed for it.
     */
    public BaseScrollPageBinding(Object bindingComponent, View root, int localFieldCount, View dividerView, ImageView imageView, RecyclerView recyclerView, NestedScrollView scrollView, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
    }
}
