/*
 * Keeps process-wide state in public static fields and answers lookups against it. Name lookups
 * scan the loaded catalogues or the data dictionary and fall back to an empty string, so callers
 * never get null for an id that has no entry. Glass colours and permissions are read from the user
 * held by UserSession at call time, so they follow whoever is logged in.
 */
package app.cache;

import android.text.TextUtils;

import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.FactoryQ;
import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.User;
import com.veldator.design.dto.DataDictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.session.UserSession;

/**
 * What the app keeps for the life of the process: the catalogues it loaded, the data dictionary,
 * the unread count, and the check of what the logged-in account may use.
 */
public class AppCache {
    private static final String ORDER_STATUS = "OrderStatus";

    public static List<FactoryQ> factories = new ArrayList<>();
    public static List<FrameColor> frameColors = new ArrayList<>();
    public static List<GlassType> glassTypes = new ArrayList<>();
    /** The data dictionary (window classes, order states, ...), loaded when the main screen opens. */
    public static List<DataDictionary> dictionaries = new ArrayList<>();
    public static int unreadCount;
    /** Whether the splash advertisement was shown in this process. */
    public static boolean adShown;

    /** The glass colours of the logged-in account. */
    public static List<User.GlassColor> getGlassColors() {
        User user = UserSession.getUser();
        // Without a logged-in user, a fresh empty list is returned and anything added to it is
        // lost. With a user, the session user's own list is returned, so edits to it change that
        // user's data.
        if (user == null) {
            return new ArrayList<>();
        }
        if (user.GlassColors == null) {
            user.GlassColors = new ArrayList<>();
        }
        return user.GlassColors;
    }

    public static void setGlassColors(List<User.GlassColor> glassColors) {
        User user = UserSession.getUser();
        if (user != null) {
            user.GlassColors = glassColors;
        }
    }

    /** The name of the glass colour with this id, or "" when there is none. */
    public static String getGlassColorName(String id) {
        for (User.GlassColor color : getGlassColors()) {
            if (color.Id != null && color.Id.equals(id)) {
                return color.Name;
            }
        }
        return "";
    }

    /** The name of the glass type with this id, or "" when there is none. */
    public static String getGlassTypeName(String id) {
        if (glassTypes != null) {
            for (GlassType type : glassTypes) {
                if (type.Id != null && type.Id.equals(id)) {
                    return type.Name;
                }
            }
        }
        return "";
    }

    /** The name of the order state with this code, or "" when the dictionary has none. */
    public static String getStateName(String code) {
        for (DataDictionary item : orderStates()) {
            // A code matches either the entry's Value written as text or its Code. An entry with
            // Value 3 is found by "3" and by its Code, and the first matching entry wins.
            if (String.valueOf(item.Value).equals(code) || (item.Code != null && item.Code.equals(code))) {
                return item.Name;
            }
        }
        return "";
    }

    /** The code of the order state with this name, or "" when the dictionary has none. */
    public static String getStateCode(String name) {
        for (DataDictionary item : orderStates()) {
            if (item.Name != null && item.Name.equals(name)) {
                // Returns the Value as text, not the Code, so getStateName(getStateCode(n)) finds
                // the entry again through its Value.
                return String.valueOf(item.Value);
            }
        }
        return "";
    }

    private static List<DataDictionary> orderStates() {
        // A new list is built on every call, so each lookup scans the whole dictionary. A null
        // dictionary yields an empty list and therefore an empty name or code.
        List<DataDictionary> states = new ArrayList<>();
        if (dictionaries != null) {
            for (DataDictionary item : dictionaries) {
                if (ORDER_STATUS.equals(item.Type)) {
                    states.add(item);
                }
            }
        }
        return states;
    }

    /**
     * Whether the logged-in account may use this. The paid functions (the outputs 0 to 9,
     * 实景效果图 and 商城) come only with a bought membership that includes them. The rights a main
     * account gives its sub-accounts (201 to 205, 220) belong to every main account, and to a
     * sub-account when its SubBtns name them.
     */
    public static boolean hasPermission(CommonData.Permission permission) {
        // Paid functions skip the account-type check entirely: even a main account needs them in
        // its membership.
        if (isPaid(permission)) {
            return isFunctionOpened(permission);
        }
        User user = UserSession.getUser();
        if (user == null) {
            return false;
        }
        // Example: for a sub-account whose SubBtns is "201, 203", the codes are "201" and "203",
        // so a permission with value 203 is allowed and 205 is not. A main account is allowed
        // both.
        return UserSession.isMainAccount() || codes(user.SubBtns).contains(String.valueOf(permission.value));
    }

    /** Whether the account's bought membership includes this function. */
    public static boolean isFunctionOpened(CommonData.Permission permission) {
        User user = UserSession.getUser();
        if (user == null || user.mMemberLevel == null || user.mMemberLevel.MemberLBtns == null) {
            return false;
        }
        for (User.MemberLevel.MemberLBtn button : user.mMemberLevel.MemberLBtns) {
            if (button.BtnName == permission.value) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPaid(CommonData.Permission permission) {
        // Every value below 200 counts as paid, negative ones included. The two named permissions
        // count as paid whatever their value.
        return permission.value < 200 || permission == CommonData.Permission.实景效果图 || permission == CommonData.Permission.商城;
    }

    private static List<String> codes(String list) {
        if (TextUtils.isEmpty(list)) {
            return new ArrayList<>();
        }
        List<String> codes = new ArrayList<>();
        for (String code : Arrays.asList(list.split(","))) {
            // Each entry is trimmed, so a space after a comma does not break the match. An empty
            // entry, such as the middle of "201,,203", stays as an empty string and matches no
            // permission value.
            codes.add(code.trim());
        }
        return codes;
    }
}
