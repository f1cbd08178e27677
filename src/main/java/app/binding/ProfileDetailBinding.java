/*
 * Keeps the views of a detail row as final fields assigned once by a subclass constructor. They
 * are an icon, an arrow image, a content container and seven text views for title, subtitle,
 * price, count, date, status and remark. The constructor parameters follow the field order, so a
 * subclass passes its views in declaration order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileDetailBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final LinearLayout contentLayout;
    public final ImageView arrowImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView countText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView remarkText;

    public ProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , LinearLayout contentLayout
        , ImageView arrowImage
        , TextView titleText
        , TextView subtitleText
        , TextView priceText
        , TextView countText
        , TextView dateText
        , TextView statusText
        , TextView remarkText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.remarkText = remarkText;
    }

}
