/*
 * Tells ARouter which class holds the routes of each of the app module's four groups. Only Class
 * objects go into the map, so no route entries exist until a group's own table is loaded. Each key
 * must equal the group string and the first path segment inside that class's entries. The circle
 * group is listed by ARouter$$Root$$circle instead.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route table root of the app, written by hand in the form arouter-compiler generates for the
 * @Route classes of the app module. The build registers every ARouter$$Root$$* class of this
 * package with ARouter (scripts/ARouterRegister.java), and ARouter loads a group's table on the
 * first navigation into it.
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("app", ARouter$$Group$$app.class);
        routes.put("login", ARouter$$Group$$login.class);
        routes.put("main", ARouter$$Group$$main.class);
        routes.put("mall", ARouter$$Group$$mall.class);
    }
}
