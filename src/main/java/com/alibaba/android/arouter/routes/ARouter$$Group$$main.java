/*
 * Registers the main group's two activity routes, for CompanyInfoActivity and
 * SystemSettingsActivity, under paths starting with /main/. Their group string main must equal the
 * key ARouter$$Root$$app stores for this class. Both reuse the trailing -1 and minimum-int
 * arguments of the other tables.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.veldator.design.ui.activity.CompanyInfoActivity;
import com.veldator.design.ui.activity.SystemSettingsActivity;

import java.util.Map;

/** Routes of group "main" (hand-written in arouter-compiler's form). */
public class ARouter$$Group$$main implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/main/companyInfo", RouteMeta.build(RouteType.ACTIVITY, CompanyInfoActivity.class, "/main/companyinfo", "main", null, -1, -2147483648));
        atlas.put("/main/systemSettings", RouteMeta.build(RouteType.ACTIVITY, SystemSettingsActivity.class, "/main/systemsettings", "main", null, -1, -2147483648));
    }
}
