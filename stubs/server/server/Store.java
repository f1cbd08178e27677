/*
 * Part of the stand-in server (see StandInServer): the state it keeps, in memory for the life of
 * the process. Records are kept as JSON objects with the exact field names of the app's DTOs.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Store {
    static final String NIL_ID = "00000000-0000-0000-0000-000000000000";

    final JsonObject seed;
    /** Users by Id. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** The user each issued token belongs to. */
    final Map<String, String> tokens = new LinkedHashMap<>();
    /**
     * Sessions that have ended, by token: the time ("yyyy-MM-dd HH:mm:ss") the account logged in
     * again, which replaced the session, or "" when the account was closed.
     */
    final Map<String, String> endedTokens = new LinkedHashMap<>();
    /** The last user that logged in: the one that keyless calls act for. */
    String currentUserId;
    /**
     * Sub-account memberships by the sub's Id: {MasterId, SubType (1 store sub, 2 worker sub)}.
     * They last while the sub logs in as a main account too (then its record carries UserId nil
     * and SubType 0; see setLoginAsSub).
     */
    final Map<String, JsonObject> memberships = new LinkedHashMap<>();

    Store(JsonObject seed) {
        this.seed = seed;
    }

    /** This server's copy of the seed data; a test may change it (e.g. "Version", "Banner"). */
    public JsonObject seed() {
        return seed;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    /** A record with the fields every BaseDto carries. */
    static JsonObject record(String id) {
        JsonObject record = new JsonObject();
        record.addProperty("Id", id == null || id.isEmpty() ? newId() : id);
        record.addProperty("AddDate", now());
        record.addProperty("AddUserId", NIL_ID);
        record.addProperty("UpdateDate", now());
        record.addProperty("UpdateUserID", NIL_ID);
        return record;
    }

    /** A new main account with the given phone number and password (as the app sends it), unpaid. */
    public synchronized JsonObject addUser(String phone, String password) {
        if (findUser(phone) != null) {
            throw new IllegalStateException("该手机号已注册");
        }
        JsonObject user = record(null);
        user.addProperty("UserName", phone);
        user.addProperty("PhoneNumber", phone);
        user.addProperty("Password", password);
        user.addProperty("Name", phone);
        user.addProperty("UserId", NIL_ID);
        user.addProperty("SubType", 0);
        user.addProperty("SubMax", 0);
        user.addProperty("Forzen", 0);
        user.addProperty("LoadMould", 0);
        user.addProperty("Level", "0");
        user.addProperty("MainBtns", "");
        user.addProperty("MobileBtns", "");
        user.addProperty("SubBtns", "");
        user.addProperty("SubBtnsDefault", "");
        user.addProperty("IsAgent", "");
        user.addProperty("Email", "");
        user.addProperty("QQ", "");
        user.addProperty("Remark", "");
        user.addProperty("ShowJSZC", "");
        user.addProperty("FreeEndTime", now());
        JsonObject level = seed.getAsJsonObject("MemberLevel").deepCopy();
        level.addProperty("Id", newId());
        level.add("MemberLBtns", new JsonArray());
        user.addProperty("MemberLevelId", level.get("Id").getAsString());
        user.add("mMemberLevel", level);
        // Glass colours as the frame colours' defaults (WindowApi); each colour's Code is its Id.
        JsonArray glassColors = new JsonArray();
        for (String name : new String[] {"透明", "蓝色", "绿色", "茶色"}) {
            JsonObject color = record(null);
            color.addProperty("Name", name);
            color.addProperty("Code", color.get("Id").getAsString());
            color.addProperty("UserId", user.get("Id").getAsString());
            glassColors.add(color);
        }
        user.add("GlassColors", glassColors);
        // Each account has one company (SERVER-API: Company, 1 per user), blank until it is edited (D4).
        JsonObject company = record(null);
        for (String name : new String[] {"Address", "LogoImg64", "Name", "PhoneNumber"}) {
            company.addProperty(name, "");
        }
        company.addProperty("MainUser", user.get("Id").getAsString());
        company.add("CompanyUsers", new JsonArray());
        JsonObject link = record(null);
        link.addProperty("CompanyId", company.get("Id").getAsString());
        link.addProperty("Type", 0);
        link.addProperty("UserId", user.get("Id").getAsString());
        link.add("mCompany", company);
        JsonArray companyUsers = new JsonArray();
        companyUsers.add(link);
        user.add("CompanyUsers", companyUsers);
        JsonObject systemSet = record(null);
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("SystemSet").entrySet()) {
            systemSet.add(entry.getKey(), entry.getValue().deepCopy());
        }
        systemSet.addProperty("UserId", user.get("Id").getAsString());
        JsonArray systemSets = new JsonArray();
        systemSets.add(systemSet);
        user.add("SystemSets", systemSets);
        users.put(user.get("Id").getAsString(), user);
        return user;
    }

    /**
     * Opens paid functions (their codes, e.g. 0 for 效果图) in the user's membership. Only a
     * test's own call reaches this: no HTTP route leads here.
     */
    public synchronized void openMembership(String phone, int... codes) {
        JsonObject user = findUser(phone);
        JsonObject level = user.getAsJsonObject("mMemberLevel");
        JsonArray buttons = level.getAsJsonArray("MemberLBtns");
        for (int code : codes) {
            JsonObject button = record(null);
            button.addProperty("BtnName", code);
            button.addProperty("MemberLevelId", level.get("Id").getAsString());
            buttons.add(button);
        }
    }

    synchronized JsonObject findUser(String userName) {
        for (JsonObject user : users.values()) {
            if (userName != null && userName.equals(user.get("UserName").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** Logs the user in and returns the token, or null when the name or password is wrong. */
    synchronized String login(String userName, String password) {
        JsonObject user = findUser(userName);
        if (user == null || !user.get("Password").getAsString().equals(password) || user.get("Forzen").getAsInt() != 0) {
            return null;
        }
        String token = newId().replace("-", "");
        String id = user.get("Id").getAsString();
        endTokens(id, now().replace('T', ' '));
        tokens.put(token, id);
        currentUserId = id;
        return token;
    }

    /** Ends the user's sessions (one account, one session): see endedTokens. */
    private void endTokens(String userId, String why) {
        for (java.util.Iterator<Map.Entry<String, String>> it = tokens.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            if (entry.getValue().equals(userId)) {
                endedTokens.put(entry.getKey(), why);
                it.remove();
            }
        }
    }

    /** How the session of this token ended (see endedTokens), or null when it is live or unknown. */
    public synchronized String endedSession(String token) {
        return token == null ? null : endedTokens.get(token);
    }

    /** The user with this Id, or null. */
    synchronized JsonObject userById(String id) {
        return id == null ? null : users.get(id);
    }

    /** Removes an account (unregistering), with its tokens and its sub-account links both ways. */
    synchronized void removeUser(String id) {
        for (JsonObject sub : subsOf(id, 0)) {
            removeSub(sub.get("Id").getAsString());
        }
        memberships.remove(id);
        users.remove(id);
        endTokens(id, "");
        if (id.equals(currentUserId)) {
            currentUserId = null;
        }
    }

    /** The Id of the user's master account, or null when the user is nobody's sub-account. */
    public synchronized String masterOf(String userId) {
        JsonObject membership = memberships.get(userId);
        return membership == null ? null : membership.get("MasterId").getAsString();
    }

    /** The user's sub-account type (1 store sub, 2 worker sub), or 0 when it is nobody's sub. */
    public synchronized int subTypeOf(String userId) {
        JsonObject membership = memberships.get(userId);
        return membership == null ? 0 : membership.get("SubType").getAsInt();
    }

    /** The sub-accounts of a master (the live records), of one type or of all types (0). */
    public synchronized List<JsonObject> subsOf(String masterId, int subType) {
        List<JsonObject> subs = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : memberships.entrySet()) {
            JsonObject membership = entry.getValue();
            if (membership.get("MasterId").getAsString().equals(masterId)
                    && (subType == 0 || membership.get("SubType").getAsInt() == subType)
                    && users.containsKey(entry.getKey())) {
                subs.add(users.get(entry.getKey()));
            }
        }
        return subs;
    }

    /** Makes the user a sub-account of the master, logging in as the sub from now on. */
    public synchronized void makeSub(String userId, String masterId, int subType, String subButtons) {
        JsonObject membership = new JsonObject();
        membership.addProperty("MasterId", masterId);
        membership.addProperty("SubType", subType);
        memberships.put(userId, membership);
        JsonObject user = users.get(userId);
        user.addProperty("SubBtns", subButtons == null ? "" : subButtons);
        setLoginAsSub(userId, true);
    }

    /** Ends the user's sub-account link: it is a main account again. */
    synchronized void removeSub(String userId) {
        memberships.remove(userId);
        JsonObject user = users.get(userId);
        if (user != null) {
            user.addProperty("SubBtns", "");
            setLoginAsSub(userId, false);
        }
    }

    /**
     * Whether the user's next logins answer as the sub-account (UserId = the master's Id, SubType
     * of the link) or as a main account (UserId nil, SubType 0). False when it is nobody's sub.
     */
    synchronized boolean setLoginAsSub(String userId, boolean asSub) {
        JsonObject user = users.get(userId);
        JsonObject membership = memberships.get(userId);
        boolean sub = asSub && membership != null;
        user.addProperty("UserId", sub ? membership.get("MasterId").getAsString() : NIL_ID);
        user.addProperty("SubType", sub ? membership.get("SubType").getAsInt() : 0);
        return sub;
    }

    synchronized JsonObject currentUser() {
        return currentUserId == null ? null : users.get(currentUserId);
    }

    static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array.getAsJsonArray()) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }
}
