/*
 * Registers the app group's single route, /app/mainActivity, as an activity that opens
 * MainActivity. The group string app in the entry must equal the key ARouter$$Root$$app stores for
 * this class. The last two arguments, -1 and the minimum int, are the priority and extra values
 * shared by every table here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.veldator.design.ui.activity.MainActivity;

import java.util.Map;

/** Routes of group "app" (hand-written in arouter-compiler's form). */
public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/app/mainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, -2147483648));
    }
}
