/*
 * Maps the single group circle to ARouter$$Group$$circle. The key must equal the group string in
 * that class's entries; the other four groups are listed by ARouter$$Root$$app.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route table root, written by hand in the form arouter-compiler generates for the
 * @Route classes of the circle module. The build registers every ARouter$$Root$$* class of this
 * package with ARouter (scripts/ARouterRegister.java), and ARouter loads a group's table on the
 * first navigation into it.
 */
public class ARouter$$Root$$circle implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("circle", ARouter$$Group$$circle.class);
    }
}
