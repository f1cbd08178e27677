/*
 * Copies loginType and activityPath from the launching Intent into a LoginActivity when ARouter
 * injects it. Each field's current value serves as the default, so a missing extra leaves the
 * initial values 0 and "" in place.
 */
package com.veldator.design.login.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// 对 LoginActivity 中 @Autowired 注解的字段进行自动注入。
public class LoginActivity$$ARouter$$Autowired implements ISyringe {
    // 序列化服务，用于处理 Activity 间传递的复杂对象
    private SerializationService serializationService;

    /**
     * The target must be a LoginActivity, or the cast throws ClassCastException. getExtras is
     * checked for null first because getString is called on the Bundle it returns.
     */
    @Override
    public void inject(Object target) {
        // 获取序列化服务实例
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // 强制类型转换，将目标对象转换为 LoginActivity
        LoginActivity substitute = (LoginActivity)target;
        // 对 loginType 进行自动注入，使用 Intent 中对应的 Extra 数据，如果不存在则使用当前值
        substitute.loginType = substitute.getIntent().getIntExtra("loginType", substitute.loginType);

        // 对 activityPath 进行自动注入
        // 首先判断 Intent 中是否包含 Extras
        substitute.activityPath = substitute.getIntent().getExtras() == null ? substitute.activityPath : substitute.getIntent().getExtras().getString("activityPath", substitute.activityPath);
    }
}
