/*
 * Registers the login group's two activity routes under the key ARouter$$Root$$app gives this
 * class. Only the login route gets a parameter map, which ARouter reads to type the extras it puts
 * into that activity's fields.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.veldator.design.login.ui.activity.LoginActivity;
import com.veldator.design.login.ui.activity.ResetPswdActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes of group "login" (hand-written in arouter-compiler's form). The parameter map gives the
 * TypeKind ordinal of LoginActivity's @Autowired fields: 3 = INT, 8 = STRING.
 */
public class ARouter$$Group$$login implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map is built anew on each call and belongs to /login/login alone; /login/resetPswd
        // passes null and declares no typed parameters.
        Map<String, Integer> loginParams = new HashMap<>();
        loginParams.put("loginType", 3);
        loginParams.put("activityPath", 8);
        atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/login", "login", loginParams, -1, -2147483648));
        atlas.put("/login/resetPswd", RouteMeta.build(RouteType.ACTIVITY, ResetPswdActivity.class, "/login/resetpswd", "login", null, -1, -2147483648));
    }
}
