/*
 * Holds typed references to the five views of a customer-info layout, so callers can reach them
 * without looking them up. The subclass finds and casts the views, and this constructor stores
 * each one once in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CustomerInfoBinding extends ViewDataBinding {

    public final ImageView imageView4;
    public final LinearLayout llPhone;
    public final TextView tvAddress;
    public final TextView tvName;
    public final TextView tvPhone;

    public CustomerInfoBinding(Object component, View view, int localFieldCount,
                               ImageView imageView4, LinearLayout llPhone,
                               TextView tvAddress, TextView tvName, TextView tvPhone) {
        // localFieldCount sizes the base class's table of observed fields.
        super(component, view, localFieldCount);
        this.imageView4 = imageView4;
        this.llPhone = llPhone;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }
}
