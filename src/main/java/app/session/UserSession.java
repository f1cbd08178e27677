/*
 * Holds the logged-in User in one static field that the whole process shares. Each setter, save
 * included, overwrites it, and each getter, whatever its name, returns that same object. The
 * boolean checks and getCompany work out their answers from it on every call, so they change as
 * soon as another user is set. All of them treat a null user as logged out.
 */
package app.session;

import com.veldator.design.base.dto.User;

import java.util.List;

/**
 * The logged-in main account, held for the life of the process.
 */
public class UserSession {
    /**
     * Null until setUser or save runs, and null again after setUser(null); nothing else clears it.
     */
    private static User user;

    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        UserSession.user = user;
    }

    /** Keeps the user that a login answered with. */
    public static void save(User user) {
        setUser(user);
    }

    public static boolean isEmpty() {
        return user == null;
    }

    /** The company of the logged-in user, or null when it belongs to none. */
    public static User.CompanyUser.Company getCompany() {
        if (user == null || user.CompanyUsers == null) {
            return null;
        }
        List<User.CompanyUser> companyUsers = user.CompanyUsers;
        // Returns the first CompanyUser in list order whose mCompany is set. Entries without one
        // are skipped, and an empty list or no match gives null.
        for (User.CompanyUser companyUser : companyUsers) {
            if (companyUser.mCompany != null) {
                return companyUser.mCompany;
            }
        }
        return null;
    }

    /** A main account is not anyone's sub-account: SubType 0. */
    public static boolean isMainAccount() {
        // With no user this is false rather than an exception; any SubType other than 0 counts as
        // a sub-account.
        return user != null && user.SubType == 0;
    }

    // The names other screens read the same session under.

    public static User current() {
        return user;
    }

    public static User getCurrentUser() {
        return user;
    }

    public static User currentUser() {
        return user;
    }

    public static User getCurrent() {
        return user;
    }

    public static User getInstance() {
        return user;
    }

    public static User getUserInfo() {
        return user;
    }

    public static User getLoginUser() {
        return user;
    }

    public static void setCurrentUser(User user) {
        setUser(user);
    }

    public static boolean isLogin() {
        return user != null;
    }

    /** The main account manages its sub-accounts and their orders. */
    public static boolean isAdmin() {
        // Delegates to isMainAccount, so admin and main account can never disagree; a null user is
        // not admin.
        return isMainAccount();
    }
}
