/*
 * Gives the main-menu screen typed access to its banner, eight BigButton entries, an image and the
 * title bar. Every field is final and set once in the constructor from views the subclass passes
 * in. Because eight parameters share the BigButton type, the compiler cannot catch a swapped
 * argument, so callers must keep the parameter order exactly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;
import com.veldator.design.ui.view.BigButton;
import com.youth.banner.Banner;

public abstract class MainMenuBinding extends ViewDataBinding {


    public final Banner banner;
    public final BigButton btnAccount;
    public final BigButton btnCustomer;
    public final BigButton btnDraw;
    public final BigButton btnHelp;
    public final BigButton btnMall;
    public final BigButton btnMaterial;
    public final BigButton btnStatistics;
    public final BigButton btnStore;
    public final ImageView imageView2;
    public final TitleBar titleBar;

    /**
     * The parameters are in alphabetical field order, which differs from the view-id order used by
     * the subclass.
     */
    public MainMenuBinding(Object component, View view, int localFieldCount,
                           Banner banner, BigButton btnAccount, BigButton btnCustomer,
                           BigButton btnDraw, BigButton btnHelp, BigButton btnMall,
                           BigButton btnMaterial, BigButton btnStatistics, BigButton btnStore,
                           ImageView imageView2, TitleBar titleBar) {
        super(component, view, localFieldCount);
        this.banner = banner;
        this.btnAccount = btnAccount;
        this.btnCustomer = btnCustomer;
        this.btnDraw = btnDraw;
        this.btnHelp = btnHelp;
        this.btnMall = btnMall;
        this.btnMaterial = btnMaterial;
        this.btnStatistics = btnStatistics;
        this.btnStore = btnStore;
        this.imageView2 = imageView2;
        this.titleBar = titleBar;
    }
}
