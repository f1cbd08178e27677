/*
 * Keeps the current user in one static field shared process-wide; it stays null until assigned.
 */
package app.config2;

import com.veldator.design.mall.dto.ShopsUser;

public class UserSession {
    public static ShopsUser currentUser;

    // 获取当前用户
    public static ShopsUser getCurrentUser() {
        return currentUser;
    }

    // 设置当前用户
    public static void setCurrentUser(ShopsUser user) {
        currentUser = user;
    }
}
