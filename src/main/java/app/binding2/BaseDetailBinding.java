/*
 * Holds final references to the two icons, two row layouts and four text views of a detail layout.
 * A subclass finds them in the inflated tree and passes them up once, and callers then read them
 * as fields.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDetailBinding extends ViewDataBinding {
    public final ImageView ivStart;
    public final ImageView ivEnd;
    public final LinearLayout layoutTop;
    public final LinearLayout layoutBottom;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView footerText;

    /**
     * Views are matched to fields by position only, and the subclasses pass localFieldCount 0.
     */
    public BaseDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivStart, ImageView ivEnd, LinearLayout layoutTop, LinearLayout layoutBottom, TextView titleText, TextView subtitleText, TextView hintText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.ivStart = ivStart;
        this.ivEnd = ivEnd;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.footerText = footerText;
    }
}
