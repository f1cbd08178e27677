/*
 * Keeps three image views from one layout in final public fields, assigned once by a concrete
 * binding's constructor; no data is bound here.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractThreeImageBinding extends ViewDataBinding {

    /**
     * All three arguments are ImageView, so only their position decides which becomes first,
     * second or third.
     */
    public AbstractThreeImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

}
