/*
 * Has the same shape as the detail binding plus a RecyclerView. It keeps final references to the
 * icons, row layouts, list and four text views, so subclasses can pass in views found in the
 * inflated tree and callers can reach them as fields.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListPageBinding extends ViewDataBinding {
    public final ImageView ivStart;
    public final ImageView ivEnd;
    public final LinearLayout layoutTop;
    public final LinearLayout layoutBottom;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView footerText;

    /**
     * Argument order matters: views are matched to fields by position, so a subclass must pass
     * them in exactly this sequence.
     */
    public BaseListPageBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivStart, ImageView ivEnd, LinearLayout layoutTop, LinearLayout layoutBottom, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView hintText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.ivStart = ivStart;
        this.ivEnd = ivEnd;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.footerText = footerText;
    }
}
