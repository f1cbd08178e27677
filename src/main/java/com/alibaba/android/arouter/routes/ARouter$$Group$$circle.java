/*
 * Fills the circle group's table with one activity route and three fragment routes. For a FRAGMENT
 * route, ARouter's navigation creates an instance of the class instead of starting it, so callers
 * cast the returned object to a Fragment. Every entry names the group circle under a path starting
 * with /circle/, matching the key ARouter$$Root$$circle uses. All entries reuse the same trailing
 * -1 and minimum-int arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.veldator.design.circle.ui.activity.PersonalLabelActivity;
import com.veldator.design.circle.ui.fragment.CircleMainFragment;
import com.veldator.design.circle.ui.fragment.MessageFragment;
import com.veldator.design.circle.ui.fragment.MineFragment;

import java.util.Map;

/** Routes of group "circle" (hand-written in arouter-compiler's form); the targets are Kotlin. */
public class ARouter$$Group$$circle implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/circle/labelActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalLabelActivity.class, "/circle/labelactivity", "circle", null, -1, -2147483648));
        atlas.put("/circle/mainFragment", RouteMeta.build(RouteType.FRAGMENT, CircleMainFragment.class, "/circle/mainfragment", "circle", null, -1, -2147483648));
        atlas.put("/circle/messageFragment", RouteMeta.build(RouteType.FRAGMENT, MessageFragment.class, "/circle/messagefragment", "circle", null, -1, -2147483648));
        atlas.put("/circle/mineFragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/circle/minefragment", "circle", null, -1, -2147483648));
    }
}
