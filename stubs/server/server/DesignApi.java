/*
 * Part of the stand-in server (see StandInServer): the design server's account calls
 * (shared/SERVER-API.md 4.1 and 4.2, D1-D17: log in, register, passwords, company, settings,
 * terms, banners, dictionary, sub-accounts and invitations), answered from the Store.
 * The verification code stands in for the real server's SMS service: it is a random 6-digit code
 * per phone, written to this process's log ("verification code for <phone>: <code>") instead of
 * being sent. Received invitations carry SendStatus 2, the value the app copies into Status when
 * "accept" is tapped: Status 2 makes the receiver a worker sub (SubType 2), Status 3 a store sub
 * (SubType 1), Status 1 ignores the invitation.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.veldator.design.base.dto.User;
import com.veldator.design.dto.UserMsg;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StandInServer.Envelope;

final class DesignApi {
    private final StandInServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** The last code sent, by phone and type ("phone|type"). */
    private final Map<String, String> codes = new HashMap<>();
    /** Phones whose code was checked, by phone and type; used up by register/reset. */
    private final Set<String> verified = new HashSet<>();
    /** Sub-account invitations, oldest first. */
    private final List<Invite> invites = new ArrayList<>();

    /** An invitation: the UserMsg as stored (SendUserId = the sender) and its state. */
    private static final class Invite {
        final JsonObject msg;
        /** 0 pending, 1 ignored, 2 accepted. */
        int state;

        Invite(JsonObject msg) {
            this.msg = msg;
        }
    }

    private DesignApi(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    static DesignApi register(StandInServer server, Store store) {
        DesignApi api = new DesignApi(server, store);
        api.routes();
        return api;
    }

    /** The last verification code sent to the phone for the type (1 register, 2 reset), as logged. */
    synchronized String lastCode(String phone, String type) {
        return codes.get(codeKey(phone, type));
    }

    private void routes() {
        // The design server's web pages (help, agreement, privacy, about, order flow) and the
        // seed banners' images: plain files beside the seed data.
        server.serveFiles("Wap/", java.nio.file.Paths.get(System.getProperty("standin.files", "stubs/server/files"), "Wap"));
        // D7: the terms; Content "0" asks the app to show them, which it does until it has
        // accepted the current version.
        server.route("GET", "api/TermService", "version", (query, form) -> {
            JsonObject terms = store.seed.getAsJsonObject("TermService").deepCopy();
            String accepted = query.get("version");
            if (accepted != null && accepted.equals(terms.get("Version").getAsString())) {
                terms.addProperty("Content", "1");
            }
            return Envelope.item(terms);
        });

        // D1: log in; SingleValues carries the token.
        server.route("GET", "api/User", "UserName,Pwd,IsAgent,Client", (query, form) -> {
            String token = store.login(query.get("UserName"), query.get("Pwd"));
            if (token == null) {
                return Envelope.error("用户名或密码错误");
            }
            JsonObject answer = Envelope.item(store.currentUser().deepCopy());
            answer.addProperty("SingleValues", token);
            return answer;
        });

        // D2: unregister (forzen=1) after checking the password: the account is removed.
        server.route("GET", "api/User", "Id,forzen,password", (query, form) -> unregister(query));

        // D3: the version answer. versionCode, testVersion and type are always sent; null strings
        // among the rest are dropped, so every subset of them is routed.
        String[] optional = {"versionName", "channel", "phone", "reserve"};
        for (int mask = 0; mask < 1 << optional.length; mask++) {
            StringBuilder keys = new StringBuilder("versionCode,testVersion,type");
            for (int i = 0; i < optional.length; i++) {
                if ((mask & 1 << i) != 0) {
                    keys.append(',').append(optional[i]);
                }
            }
            server.route("GET", "api/Version", keys.toString(), (query, form) -> {
                JsonObject version = Store.record(null);
                Records.merge(version, store.seed.getAsJsonObject("Version").deepCopy());
                return Envelope.item(version);
            });
        }

        // D8: banners, each with a record's fields.
        server.route("GET", "api/Banner", "Channel", (query, form) -> {
            JsonArray banners = new JsonArray();
            for (JsonObject banner : Store.objects(store.seed.get("Banner"))) {
                JsonObject copy = Store.record(null);
                for (String name : banner.keySet()) {
                    copy.add(name, banner.get(name));
                }
                // The app loads AD_IMAGE and opens INTENT_PATH as given: relative seed paths are
                // answered as absolute URLs on this server.
                for (String name : new String[] {"AD_IMAGE", "INTENT_PATH"}) {
                    String value = Records.text(copy, name);
                    if (!value.isEmpty() && !value.matches("(?i)[a-z]+:.*")) {
                        copy.addProperty(name, server.baseUrl() + value);
                    }
                }
                banners.add(copy);
            }
            return Envelope.list(banners);
        });
        server.route("GET", "api/Banner", "", (query, form) ->
                server.routeHandler("GET", "api/Banner", "Channel").handle(query, form));

        // D9: the data dictionary.
        server.route("GET", "api/DataDictionary", "", (query, form) -> {
            JsonArray list = new JsonArray();
            for (JsonObject entry : Store.objects(store.seed.get("DataDictionary"))) {
                JsonObject copy = Store.record(null);
                copy.addProperty("Pid", Store.NIL_ID);
                for (String name : entry.keySet()) {
                    copy.add(name, entry.get(name));
                }
                list.add(copy);
            }
            return Envelope.list(list);
        });

        // D10: fire and forget, read as IResponse<Void>.
        server.route("GET", "api/ProfileClassU", "HasNew", (query, form) -> {
            JsonObject answer = Envelope.ok();
            answer.add("ListValues", JsonNull.INSTANCE);
            return answer;
        });

        // Register / forgotten password: verification code, then the account or the new password.
        server.route("GET", "api/VerifyCode", "phone,type", (query, form) -> sendCode(query));
        server.route("GET", "api/VerifyCode", "phone,code,type", (query, form) -> checkCode(query));
        server.route("POST", "api/User", "IsAgent", (query, form) -> createUser(form));
        server.route("POST", "api/User", "", (query, form) -> createUser(form));
        server.route("PUT", "api/User", "phone", (query, form) -> resetPassword(query, form));
        server.route("PUT", "api/User", "oldPassword", (query, form) -> changePassword(query, form));

        // D4, D5, D6: the company, the user's own fields, the system settings.
        server.route("PUT", "api/Company", "", (query, form) -> updateCompany(form));
        server.route("PUT", "api/UserA", "", (query, form) -> updateUser(form));
        server.route("PUT", "api/SystemSet", "", (query, form) -> updateSystemSet(form));

        // D11-D13: sub-accounts.
        server.route("GET", "api/UserA", "Id", (query, form) -> fetchUser(query.get("Id")));
        server.route("GET", "api/UserA", "sub", (query, form) -> fetchSubs(query.get("sub")));
        server.route("PUT", "api/UserA", "pro", (query, form) -> updateUserPro(query.get("pro"), form));

        // D14-D17: invitations.
        server.route("POST", "api/UserMsg", "IsAgent,sender", (query, form) -> invite(query.get("sender"), form));
        server.route("GET", "api/UserMsg", "all", (query, form) -> Envelope.list(messages(me())));
        server.route("POST", "api/UserMsg", "deal", (query, form) -> deal(form));
        server.route("GET", "api/UserMsg", "unRead", (query, form) -> Envelope.single(String.valueOf(unread(me()))));
    }

    // ---- the session -------------------------------------------------------------------------

    /** The current user; keyless calls act for it. */
    private JsonObject me() {
        JsonObject user = store.currentUser();
        if (user == null) {
            throw new IllegalStateException("您还未登录！");
        }
        return user;
    }

    private static String id(JsonObject record) {
        return Records.text(record, "Id");
    }

    /** Another user as shown to me: without the password. */
    private static JsonObject other(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("Password", "");
        return copy;
    }

    /** A sub as its master sees it: linked to the master whichever way it logs in now. */
    private JsonObject subView(JsonObject sub) {
        JsonObject copy = other(sub);
        String master = store.masterOf(id(sub));
        copy.addProperty("UserId", master == null ? Store.NIL_ID : master);
        copy.addProperty("SubType", store.subTypeOf(id(sub)));
        return copy;
    }

    private static String phoneOf(JsonObject user) {
        String phone = Records.text(user, "PhoneNumber");
        return plain(phone.isEmpty() ? Records.text(user, "UserName") : phone);
    }

    /** A phone number without the country prefix, as the app compares them. */
    private static String plain(String phone) {
        return phone == null ? "" : phone.trim().replace("+86", "");
    }

    /** The posted Id, when there is one, must be mine. */
    private static void requireOwn(JsonObject posted, JsonObject me) {
        String postedId = id(posted);
        if (!postedId.isEmpty() && !postedId.equals(id(me))) {
            throw new IllegalStateException("只能修改自己的账号");
        }
    }

    // ---- D2 and the passwords ----------------------------------------------------------------

    private JsonObject unregister(Map<String, String> query) {
        JsonObject user = store.userById(query.get("Id"));
        if (user == null) {
            return Envelope.error("用户不存在");
        }
        if (!Records.text(user, "Password").equals(query.get("password"))) {
            return Envelope.error("密码错误");
        }
        if (!"1".equals(query.get("forzen"))) {
            return Envelope.error("不支持的操作");
        }
        String id = id(user);
        String phone = phoneOf(user);
        invites.removeIf(invite -> Records.text(invite.msg, "SendUserId").equals(id)
                || invite.state == 0 && plain(Records.text(invite.msg, "Phone")).equals(phone));
        JsonObject answer = other(user);
        answer.addProperty("Forzen", 1);
        store.removeUser(id);
        return Envelope.item(answer);
    }

    private static String codeKey(String phone, String type) {
        return plain(phone) + "|" + type;
    }

    private JsonObject sendCode(Map<String, String> query) {
        String phone = plain(query.get("phone"));
        String type = query.get("type");
        if (!phone.matches("1\\d{10}")) {
            return Envelope.error("手机号码格式错误");
        }
        if ("1".equals(type)) {
            if (store.findUser(phone) != null) {
                return Envelope.error("该手机号已注册");
            }
        } else if ("2".equals(type)) {
            if (store.findUser(phone) == null) {
                return Envelope.error("该手机号未注册");
            }
        } else {
            return Envelope.error("未知的验证码类型");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(codeKey(phone, type), code);
        verified.remove(codeKey(phone, type));
        System.out.println("verification code for " + phone + ": " + code);
        return Envelope.ok();
    }

    private JsonObject checkCode(Map<String, String> query) {
        String key = codeKey(query.get("phone"), query.get("type"));
        String code = codes.get(key);
        if (code == null || !code.equals(query.get("code"))) {
            return Envelope.error("验证码错误");
        }
        codes.remove(key);
        verified.add(key);
        return Envelope.ok();
    }

    private JsonObject createUser(Map<String, String> form) {
        JsonObject posted = Records.of(Records.data(form), User.class);
        String phone = plain(Records.text(posted, "PhoneNumber"));
        if (phone.isEmpty()) {
            phone = plain(Records.text(posted, "UserName"));
        }
        String password = Records.text(posted, "Password");
        if (store.findUser(phone) != null) {
            return Envelope.error("该手机号已注册");
        }
        if (!verified.contains(codeKey(phone, "1"))) {
            return Envelope.error("请先验证手机号");
        }
        if (password.isEmpty()) {
            return Envelope.error("密码不能为空");
        }
        JsonObject user = store.addUser(phone, password);
        verified.remove(codeKey(phone, "1"));
        return Envelope.item(user.deepCopy());
    }

    private JsonObject resetPassword(Map<String, String> query, Map<String, String> form) {
        String phone = plain(query.get("phone"));
        JsonObject posted = Records.of(Records.data(form), User.class);
        String password = Records.text(posted, "Password");
        JsonObject user = store.findUser(phone);
        if (user == null) {
            return Envelope.error("该手机号未注册");
        }
        if (!verified.contains(codeKey(phone, "2"))) {
            return Envelope.error("请先验证手机号");
        }
        String userName = plain(Records.text(posted, "UserName"));
        if (!userName.isEmpty() && !userName.equals(phone)) {
            return Envelope.error("手机号不一致");
        }
        if (password.isEmpty()) {
            return Envelope.error("密码不能为空");
        }
        user.addProperty("Password", password);
        verified.remove(codeKey(phone, "2"));
        return Envelope.item(other(user));
    }

    private JsonObject changePassword(Map<String, String> query, Map<String, String> form) {
        JsonObject me = me();
        JsonObject posted = Records.of(Records.data(form), User.class);
        requireOwn(posted, me);
        String password = Records.text(posted, "Password");
        if (!Records.text(me, "Password").equals(query.get("oldPassword"))) {
            return Envelope.error("原密码错误");
        }
        if (password.isEmpty()) {
            return Envelope.error("密码不能为空");
        }
        me.addProperty("Password", password);
        return Envelope.item(me.deepCopy());
    }

    // ---- D4-D6 -------------------------------------------------------------------------------

    private JsonObject updateCompany(Map<String, String> form) {
        JsonObject me = me();
        JsonObject posted = Records.of(Records.data(form), User.CompanyUser.Company.class);
        String postedId = id(posted);
        posted.remove("CompanyUsers");
        posted.remove("Id");
        posted.addProperty("MainUser", id(me));
        JsonObject company = null;
        for (JsonObject link : Store.objects(me.get("CompanyUsers"))) {
            if (link.has("mCompany") && link.get("mCompany").isJsonObject()) {
                company = link.getAsJsonObject("mCompany");
                break;
            }
        }
        if (company == null) {
            company = Store.record(postedId);
            for (String name : new String[] {"Address", "LogoImg64", "MainUser", "Name", "PhoneNumber"}) {
                company.addProperty(name, "");
            }
            company.add("CompanyUsers", new JsonArray());
            JsonObject link = Store.record(null);
            link.addProperty("CompanyId", id(company));
            link.addProperty("Type", 0);
            link.addProperty("UserId", id(me));
            link.add("mCompany", company);
            link.add("mUser", JsonNull.INSTANCE);
            me.getAsJsonArray("CompanyUsers").add(link);
        }
        Records.merge(company, posted);
        company.addProperty("UpdateDate", Store.now());
        return Envelope.item(company.deepCopy());
    }

    /** D5: the fields a user edits about itself; the account's rights are not among them. */
    private JsonObject updateUser(Map<String, String> form) {
        JsonObject me = me();
        JsonObject posted = Records.of(Records.data(form), User.class);
        requireOwn(posted, me);
        for (String name : new String[] {"Name", "Email", "QQ", "Remark", "ShowJSZC"}) {
            if (posted.has(name)) {
                me.add(name, posted.get(name));
            }
        }
        me.addProperty("UpdateDate", Store.now());
        return Envelope.item(me.deepCopy());
    }

    /** D6: one SystemSet per user, kept in its SystemSets. */
    private JsonObject updateSystemSet(Map<String, String> form) {
        JsonObject me = me();
        JsonObject posted = Records.of(Records.data(form), User.SystemSet.class);
        JsonArray sets = me.has("SystemSets") && me.get("SystemSets").isJsonArray() ? me.getAsJsonArray("SystemSets") : new JsonArray();
        JsonObject set = sets.size() > 0 ? sets.get(0).getAsJsonObject() : null;
        if (set == null || posted.has("Id") && !id(posted).equals(id(set))) {
            set = Store.record(id(posted));
            Records.merge(set, store.seed.getAsJsonObject("SystemSet").deepCopy());
        }
        posted.remove("Id");
        Records.merge(set, posted);
        set.addProperty("UserId", id(me));
        set.addProperty("UpdateDate", Store.now());
        JsonArray only = new JsonArray();
        only.add(set);
        me.add("SystemSets", only);
        return Envelope.item(set.deepCopy());
    }

    // ---- D11-D13: sub-accounts ---------------------------------------------------------------

    private JsonObject fetchUser(String userId) {
        JsonObject me = me();
        JsonObject user = store.userById(userId);
        if (user == null) {
            return Envelope.error("用户不存在");
        }
        if (userId.equals(id(me))) {
            return Envelope.item(me.deepCopy());
        }
        if (userId.equals(store.masterOf(id(me))) || id(me).equals(store.masterOf(userId))) {
            return Envelope.item(other(user));
        }
        return Envelope.error("无权查看该用户");
    }

    private JsonObject fetchSubs(String type) {
        int subType;
        try {
            subType = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return Envelope.error("参数错误");
        }
        JsonArray list = new JsonArray();
        for (JsonObject sub : store.subsOf(id(me()), subType)) {
            list.add(subView(sub));
        }
        return Envelope.list(list);
    }

    /** A posted user that must be one of my subs. */
    private JsonObject mySub(JsonObject posted, JsonObject me) {
        JsonObject sub = store.userById(id(posted));
        if (sub == null || !id(me).equals(store.masterOf(id(sub)))) {
            throw new IllegalStateException("该用户不是您的子账号");
        }
        return sub;
    }

    private JsonObject updateUserPro(String pro, Map<String, String> form) {
        JsonObject me = me();
        JsonObject posted = Records.of(Records.data(form), User.class);
        switch (pro == null ? "" : pro) {
            case "limit": {
                JsonObject sub = mySub(posted, me);
                sub.addProperty("SubBtns", Records.text(posted, "SubBtns"));
                return Envelope.item(subView(sub));
            }
            case "limitDefault":
                requireOwn(posted, me);
                me.addProperty("SubBtnsDefault", Records.text(posted, "SubBtnsDefault"));
                return Envelope.item(me.deepCopy());
            case "remark": {
                JsonObject sub = mySub(posted, me);
                sub.addProperty("Remark", Records.text(posted, "Remark"));
                return Envelope.item(subView(sub));
            }
            case "delSub":
                if (id(posted).isEmpty() || id(posted).equals(id(me))) {
                    // Leave my master.
                    store.removeSub(id(me));
                    return Envelope.item(me.deepCopy());
                }
                JsonObject sub = mySub(posted, me);
                store.removeSub(id(sub));
                return Envelope.item(other(sub));
            case "LoginStatus": {
                requireOwn(posted, me);
                String userId = Records.text(posted, "UserId");
                boolean asSub = !userId.isEmpty() && !Store.NIL_ID.equals(userId);
                if (!store.setLoginAsSub(id(me), asSub) && asSub) {
                    return Envelope.error("您还不是子账号");
                }
                return Envelope.item(me.deepCopy());
            }
            default:
                return Envelope.error("未知的操作: " + pro);
        }
    }

    // ---- D14-D17: invitations ----------------------------------------------------------------

    private JsonObject invite(String sender, Map<String, String> form) {
        JsonObject me = me();
        if (sender != null && !sender.isEmpty() && !sender.equals(Records.text(me, "UserName"))) {
            return Envelope.error("发送人不是当前用户");
        }
        JsonObject posted = Records.of(Records.data(form), UserMsg.class);
        String phone = plain(Records.text(posted, "Phone"));
        if (phone.isEmpty()) {
            return Envelope.error("手机号码未添写！");
        }
        if (phone.equals(phoneOf(me))) {
            return Envelope.error("不能邀请自己成为子账号！");
        }
        if (store.masterOf(id(me)) != null) {
            return Envelope.error("子账号不能邀请子账号");
        }
        JsonObject invitee = store.findUser(phone);
        if (invitee == null) {
            return Envelope.error("该手机号未注册");
        }
        if (id(me).equals(store.masterOf(id(invitee)))) {
            return Envelope.error("该用户已是您的子账号");
        }
        // A new invitation to the same phone replaces my pending one.
        invites.removeIf(invite -> invite.state == 0 && Records.text(invite.msg, "SendUserId").equals(id(me))
                && plain(Records.text(invite.msg, "Phone")).equals(phone));
        JsonObject msg = Store.record(id(posted));
        msg.addProperty("AddUserId", id(me));
        msg.addProperty("UserId", id(invitee));
        msg.addProperty("SendUserId", id(me));
        msg.addProperty("Phone", phone);
        msg.addProperty("Remark", Records.text(posted, "Remark"));
        msg.addProperty("SubBtns", Records.text(posted, "SubBtns"));
        String sendTime = Records.text(posted, "SendTime").replace(' ', 'T');
        msg.addProperty("SendTime", sendTime.length() >= 19 ? sendTime.substring(0, 19) : Store.now());
        Invite invite = new Invite(msg);
        invites.add(invite);
        return Envelope.item(sentView(invite));
    }

    private boolean sentBy(Invite invite, JsonObject user) {
        return Records.text(invite.msg, "SendUserId").equals(id(user));
    }

    private boolean receivedBy(Invite invite, JsonObject user) {
        return plain(Records.text(invite.msg, "Phone")).equals(phoneOf(user));
    }

    /** As the sender sees it: Type 1, the invitee's phone; never counted as unread. */
    private JsonObject sentView(Invite invite) {
        JsonObject view = invite.msg.deepCopy();
        view.addProperty("Type", 1);
        view.addProperty("Status", invite.state == 0 ? 1 : invite.state);
        view.addProperty("SendStatus", invite.state);
        return view;
    }

    /** As the receiver sees it: Type 0, the sender's phone, Status 0 while pending. */
    private JsonObject receivedView(Invite invite) {
        JsonObject view = invite.msg.deepCopy();
        JsonObject sender = store.userById(Records.text(invite.msg, "SendUserId"));
        view.addProperty("Type", 0);
        view.addProperty("Phone", sender == null ? "" : Records.text(sender, "PhoneNumber"));
        view.addProperty("Status", invite.state);
        view.addProperty("SendStatus", 2);
        return view;
    }

    /** D15: my invitations, sent and received, newest first. */
    private JsonArray messages(JsonObject me) {
        JsonArray list = new JsonArray();
        for (int i = invites.size() - 1; i >= 0; i--) {
            Invite invite = invites.get(i);
            if (sentBy(invite, me)) {
                list.add(sentView(invite));
            } else if (receivedBy(invite, me)) {
                list.add(receivedView(invite));
            }
        }
        return list;
    }

    /** D17: received invitations still pending. */
    private int unread(JsonObject me) {
        int count = 0;
        for (JsonElement element : messages(me)) {
            if (element.getAsJsonObject().get("Status").getAsInt() == 0) {
                count++;
            }
        }
        return count;
    }

    /** D16: ignore (Status 1) or accept (Status 2 worker sub, 3 store sub) a received invitation. */
    private JsonObject deal(Map<String, String> form) {
        JsonObject me = me();
        JsonObject posted = Records.of(Records.data(form), UserMsg.class);
        Invite invite = null;
        for (Invite candidate : invites) {
            if (id(candidate.msg).equals(id(posted)) && receivedBy(candidate, me)) {
                invite = candidate;
            }
        }
        if (invite == null) {
            return Envelope.error("邀请不存在");
        }
        if (invite.state != 0) {
            return Envelope.error("该邀请已处理");
        }
        int status = posted.has("Status") ? posted.get("Status").getAsInt() : 0;
        if (status == 1) {
            invite.state = 1;
        } else if (status == 2 || status == 3) {
            JsonObject sender = store.userById(Records.text(invite.msg, "SendUserId"));
            if (sender == null) {
                return Envelope.error("邀请人已注销");
            }
            if (store.masterOf(id(me)) != null) {
                return Envelope.error("您已是子账号，请先注销关联");
            }
            if (!store.subsOf(id(me), 0).isEmpty()) {
                return Envelope.error("您已有子账号，不能成为子账号");
            }
            if (store.masterOf(id(sender)) != null) {
                return Envelope.error("邀请人已是子账号");
            }
            store.makeSub(id(me), id(sender), status == 3 ? 1 : 2, Records.text(invite.msg, "SubBtns"));
            invite.state = 2;
        } else {
            return Envelope.error("未知的处理方式");
        }
        invite.msg.addProperty("UpdateDate", Store.now());
        JsonObject answer = Envelope.item(receivedView(invite));
        answer.add("ListValues", messages(me));
        return answer;
    }
}
