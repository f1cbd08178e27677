/*
 * Supplies the banner base class with its image resources: a fixed mipmap drawable as the
 * placeholder, and 0 as the error resource id.
 */
package app.adapter;

import com.veldator.design.R;
import com.veldator.design.base.dto.BannerDataBean;

import java.util.List;

import banner.BaseBannerAdapter;

public class AdBannerAdapter extends BaseBannerAdapter {

    public AdBannerAdapter(List<BannerDataBean> datas) {
        super(datas);
    }

    @Override
    public int getPlaceholderResId() {
        return R.mipmap.img_ad1;
    }

    @Override
    public int getErrorResId() {
        return 0;
    }
}
