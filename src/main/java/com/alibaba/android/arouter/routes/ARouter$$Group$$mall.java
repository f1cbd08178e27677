/*
 * Registers the mall group's single activity route, /mall/shopMain to ShopMainActivity. Its group
 * string mall matches the key ARouter$$Root$$app uses for this class, so navigation into mall
 * loads this table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.veldator.design.mall.ui.activity.ShopMainActivity;

import java.util.Map;

/** Routes of group "mall" (hand-written in arouter-compiler's form). */
public class ARouter$$Group$$mall implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/mall/shopMain", RouteMeta.build(RouteType.ACTIVITY, ShopMainActivity.class, "/mall/shopmain", "mall", null, -1, -2147483648));
    }
}
