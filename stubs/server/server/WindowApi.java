/*
 * Part of the stand-in server (see StandInServer): windows, moulds, glass and frame colour catalogues, page settings and the computed drawing data (SERVER-API.md 4.5, D37-D63).
 * Windows are kept as the documents the app posts (the whole Window tree, shaped to the DTO
 * fields by Docs); an empty or nil OrderId makes a draft of the user that saved it. Glass
 * types and frame colours are per user (a new user starts with a few plain entries, as the drawing
 * screen needs at least one frame colour); glass colours live on the user record (GlassColors).
 * The answers the real server computes (D39, D44-D47, D62) are made by WindowCalc.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.veldator.design.base.dto.FrameColor;
import com.veldator.design.base.dto.GlassType;
import com.veldator.design.base.dto.User;
import com.veldator.design.dto.CuttingPageSet;
import com.veldator.design.dto.Mould;
import com.veldator.design.dto.SamplePageSet;
import com.veldator.design.dto.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer.Envelope;

final class WindowApi {
    /** The frame colours a new user starts with (the drawing screen can't work without one). */
    private static final String[] DEFAULT_FRAME_COLORS = {"白色", "灰色", "香槟色", "木纹色"};
    /** The glass types a new user starts with. */
    private static final String[] DEFAULT_GLASS_TYPES = {"5+12A+5", "5+20A+5", "5+9A+5+9A+5", "5mm单玻"};

    private final StandInServer server;
    private final Store store;

    /** Window documents by Id (fields of the Window DTO, Frames and their parts included). */
    private final Map<String, JsonObject> windows = new LinkedHashMap<>();
    /** The user that saved each window (drafts are listed per user). */
    private final Map<String, String> windowOwners = new HashMap<>();
    /** Moulds by Id (fields of the Mould DTO with MouldFrames); UId = the owner. */
    private final Map<String, JsonObject> moulds = new LinkedHashMap<>();
    /** Glass types (GlassType) per user Id. */
    private final Map<String, JsonArray> glassTypes = new HashMap<>();
    /** Frame colours (FrameColor) per user Id. */
    private final Map<String, JsonArray> frameColors = new HashMap<>();
    /** The effect-drawing page settings (SamplePageSet) per user Id. */
    private final Map<String, JsonObject> samplePageSets = new HashMap<>();
    /** The cutting page settings (CuttingPageSet) per user Id. */
    private final Map<String, JsonObject> cuttingPageSets = new HashMap<>();

    WindowApi(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
        register();
    }

    private void register() {
        // D37: the windows of an order; OrderId "" (or no key) = the current user's drafts.
        server.route("GET", "api/Window", "OrderId", (query, form) -> Envelope.list(outList(windowsFor(query.get("OrderId")))));
        server.route("GET", "api/Window", "", (query, form) -> Envelope.list(outList(windowsFor(""))));

        // D38: what the drawing screen needs: catalogues, factories with series, the window (or null).
        server.route("GET", "api/Window", "forAdd,wId", (query, form) -> windowForAdd(query.get("wId")));
        server.route("GET", "api/Window", "forAdd", (query, form) -> windowForAdd(""));

        // D39: the next window number within the order (SingleValues, e.g. "003").
        server.route("GET", "api/Window", "OrderId,NameFirst", (query, form) ->
                Envelope.single(WindowCalc.nextNumber(windowsFor(query.get("OrderId")), query.get("NameFirst"))));

        // D40 create, D41 update (also moves a draft into an order), D42 delete, D43 create numbered.
        server.route("POST", "api/Window", "", (query, form) -> saveWindow(Records.data(form), null));
        server.route("PUT", "api/Window", "", (query, form) -> saveWindow(Records.data(form), null));
        server.route("POST", "api/Window", "WinNo", (query, form) -> saveWindow(Records.data(form), query.get("WinNo")));
        server.route("DELETE", "api/Window", "Id", (query, form) -> deleteWindow(query.get("Id")));

        // D44: effect-drawing data; D45: cutting data (computed by WindowCalc).
        server.route("POST", "api/Window", "wIdsP", (query, form) ->
                Envelope.item(calc().sampleData(windowsByIds(param1(form)), samplePageSet())));
        server.route("POST", "api/Window", "Cutting,OrderId", (query, form) -> cuttingData(query.get("OrderId"), form));
        server.route("POST", "api/Window", "Cutting", (query, form) -> cuttingData("", form));

        // D46: the glass pieces; D47: the glass list rows (computed by WindowCalc).
        server.route("POST", "api/FrameGlass", "wIds", (query, form) -> Envelope.list(calc().glassPieces(windowsByIds(param1(form)))));
        server.route("POST", "api/FrameGlass", "", (query, form) -> Envelope.list(calc().glassPieces(windowsByIds(param1(form)))));
        server.route("POST", "api/WindowProfile", "wIds", (query, form) -> Envelope.list(calc().glassList(windowsByIds(param1(form)))));
        server.route("POST", "api/WindowProfile", "", (query, form) -> Envelope.list(calc().glassList(windowsByIds(param1(form)))));

        // D62: cost data (computed by WindowCalc).
        server.route("POST", "api/CostData", "", (query, form) -> Envelope.item(calc().costData(windowsByIds(param1(form)))));

        // D48-D52: moulds.
        server.route("GET", "api/Mould", "seriesId", (query, form) -> mouldsOfSeries(query.get("seriesId")));
        server.route("GET", "api/Mould", "MouldId", (query, form) -> mouldDetail(query.get("MouldId")));
        server.route("POST", "api/Mould", "", (query, form) -> saveMould(Records.data(form)));
        server.route("PUT", "api/Mould", "", (query, form) -> saveMould(Records.data(form)));
        server.route("DELETE", "api/Mould", "Id", (query, form) -> deleteMould(query.get("Id")));

        // D53/D54: the user's glass types and frame colours; D55-D57: replace them / the glass colours.
        server.route("GET", "api/GlassType", "", (query, form) -> Envelope.list(myGlassTypes()));
        server.route("GET", "api/FrameColor", "", (query, form) -> Envelope.list(myFrameColors()));
        server.route("POST", "api/GlassType", "", (query, form) -> replaceGlassTypes(Records.data(form)));
        server.route("POST", "api/GlassColor", "", (query, form) -> replaceGlassColors(Records.data(form)));
        server.route("POST", "api/FrameColor", "OrderId", (query, form) -> replaceFrameColors(Records.data(form)));
        server.route("POST", "api/FrameColor", "", (query, form) -> replaceFrameColors(Records.data(form)));

        // D58-D61: page settings, one of each per user (answers are IResponse<Void>).
        server.route("POST", "api/SamplePageSet", "", (query, form) -> savePageSet(samplePageSets, Records.data(form), SamplePageSet.class));
        server.route("PUT", "api/SamplePageSet", "", (query, form) -> savePageSet(samplePageSets, Records.data(form), SamplePageSet.class));
        server.route("POST", "api/CuttingPageSet", "", (query, form) -> savePageSet(cuttingPageSets, Records.data(form), CuttingPageSet.class));
        server.route("PUT", "api/CuttingPageSet", "", (query, form) -> savePageSet(cuttingPageSets, Records.data(form), CuttingPageSet.class));

        // D63 (ShopApi, design host): the design catalogue for the shop's goods spec tags.
        server.route("GET", "api/MiniOther", "spec", (query, form) -> miniSpecColor());
    }

    // ---------------------------------------------------------------- methods for the other parts

    /** The stored window documents of an order (copies), in the order they were saved. */
    synchronized List<JsonObject> windowsOfOrder(String orderId) {
        List<JsonObject> list = new ArrayList<>();
        if (isNil(orderId)) {
            return list;
        }
        for (JsonObject window : windows.values()) {
            if (orderId.equalsIgnoreCase(Records.text(window, "OrderId"))) {
                list.add(window.deepCopy());
            }
        }
        return list;
    }

    /** Deletes the windows of an order. */
    synchronized void deleteWindowsOfOrder(String orderId) {
        if (isNil(orderId)) {
            return;
        }
        for (JsonObject window : new ArrayList<>(windows.values())) {
            if (orderId.equalsIgnoreCase(Records.text(window, "OrderId"))) {
                String id = Records.text(window, "Id");
                windows.remove(id);
                windowOwners.remove(id);
            }
        }
    }

    /** Copies the windows of one order into another (new window Ids, owned by the current user). */
    synchronized void copyWindowsOfOrder(String fromOrderId, String toOrderId) {
        if (isNil(fromOrderId) || isNil(toOrderId)) {
            return;
        }
        JsonObject user = store.currentUser();
        for (JsonObject window : new ArrayList<>(windows.values())) {
            if (!fromOrderId.equalsIgnoreCase(Records.text(window, "OrderId"))) {
                continue;
            }
            JsonObject copy = window.deepCopy();
            String id = Store.newId();
            copy.addProperty("Id", id);
            copy.addProperty("OrderId", toOrderId);
            copy.addProperty("AddDate", Store.now());
            copy.addProperty("UpdateDate", Store.now());
            Docs.bindWindowId(copy);
            windows.put(id, copy);
            String owner = user != null ? Records.text(user, "Id") : windowOwners.get(Records.text(window, "Id"));
            windowOwners.put(id, owner);
        }
    }

    /** A frame colour by Id (any user's), or null. */
    synchronized JsonObject frameColor(String colorId) {
        if (colorId == null || colorId.isEmpty()) {
            return null;
        }
        for (JsonArray list : frameColors.values()) {
            for (JsonElement element : list) {
                if (colorId.equalsIgnoreCase(Records.text(element.getAsJsonObject(), "Id"))) {
                    return element.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    /** The current user's glass types (copies; the defaults on first use). */
    synchronized JsonArray myGlassTypes() {
        return catalogue(glassTypes, true).deepCopy();
    }

    /** The current user's frame colours (copies; the defaults on first use). */
    synchronized JsonArray myFrameColors() {
        return catalogue(frameColors, false).deepCopy();
    }

    // ---------------------------------------------------------------- windows

    /** The windows of an order, or the current user's drafts for an empty or nil OrderId (copies). */
    private synchronized List<JsonObject> windowsFor(String orderId) {
        if (!isNil(orderId)) {
            return windowsOfOrder(orderId);
        }
        String me = myId();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject window : windows.values()) {
            String id = Records.text(window, "Id");
            if (isNil(Records.text(window, "OrderId")) && me.equals(windowOwners.get(id))) {
                list.add(window.deepCopy());
            }
        }
        return list;
    }

    /** The windows with these Ids (copies), in the order asked; unknown Ids are skipped. */
    private synchronized List<JsonObject> windowsByIds(List<String> ids) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject window = find(windows, id);
            if (window != null && !list.contains(window)) {
                list.add(window.deepCopy());
            }
        }
        return list;
    }

    private synchronized JsonObject storedWindow(String id) {
        JsonObject window = find(windows, id);
        return window == null ? null : window.deepCopy();
    }

    /** D40/D41/D43: create or update the posted window document (the client's Id is kept). */
    private JsonObject saveWindow(JsonElement data, String winNo) {
        if (!data.isJsonObject()) {
            return Envelope.error("数据格式错误");
        }
        String me = myId();
        JsonObject posted = Docs.shape(data.getAsJsonObject(), Window.class);
        String id = Records.text(posted, "Id");
        if (isNil(id)) {
            id = Store.newId();
        }
        JsonObject old = storedWindow(id);
        if (old != null) {
            id = Records.text(old, "Id");
        }
        String orderId = Records.text(posted, "OrderId");
        if (old != null && !posted.has("OrderId")) {
            orderId = Records.text(old, "OrderId");
        }
        if (old != null && !isNil(orderId) && !isNil(Records.text(old, "OrderId"))
                && !orderId.equalsIgnoreCase(Records.text(old, "OrderId")) && isCopyOf(orderId, Records.text(old, "OrderId"))) {
            // The editor of an accepted store order sends the sub's order Id; the window stays
            // where it lives (the master's copy).
            orderId = Records.text(old, "OrderId");
        }
        JsonObject window;
        if (old == null) {
            window = posted;
            window.addProperty("AddDate", Store.now());
            window.addProperty("AddUserId", me);
        } else {
            window = Records.merge(old, posted);
            window.add("AddDate", old.get("AddDate"));
        }
        window.addProperty("Id", id);
        window.addProperty("OrderId", isNil(orderId) ? "" : orderId);
        window.addProperty("UpdateDate", Store.now());
        window.addProperty("UpdateUserID", me);
        if (Records.text(window, "Name").trim().isEmpty()) {
            String number = winNo != null && !winNo.trim().isEmpty()
                    ? WindowCalc.pad(winNo.trim())
                    : WindowCalc.nextNumber(windowsFor(Records.text(window, "OrderId")), Records.text(window, "NameFirst"));
            window.addProperty("Name", number + "号");
        }
        Docs.bindWindowId(window);
        calc().decorate(window);
        synchronized (this) {
            String owner = windowOwners.getOrDefault(id, me);
            windows.put(id, window);
            windowOwners.put(id, owner);
        }
        return Envelope.item(calc().out(window.deepCopy()));
    }

    /** Whether order `orderId` is a reported order whose accepted copy (MasterId) is `masterId`. */
    private boolean isCopyOf(String orderId, String masterId) {
        if (server.orders == null) {
            return false;
        }
        JsonObject order = server.orders.order(orderId);
        return order != null && masterId.equalsIgnoreCase(Records.text(order, "MasterId"));
    }

    private JsonObject deleteWindow(String id) {
        JsonObject removed;
        synchronized (this) {
            JsonObject window = find(windows, id);
            if (window == null) {
                return Envelope.error("门窗不存在");
            }
            String key = Records.text(window, "Id");
            removed = windows.remove(key);
            windowOwners.remove(key);
        }
        return Envelope.item(removed);
    }

    /** D38: WindowForAdd. */
    private JsonObject windowForAdd(String windowId) {
        WindowCalc calc = calc();
        JsonObject answer = Store.record(null);
        answer.add("glassStyles", new JsonArray());
        answer.add("frameColors", myFrameColors());
        answer.add("factoryQs", server.series == null ? new JsonArray() : server.series.factoryQsWithSeries());
        answer.add("glassTypes", myGlassTypes());
        JsonObject window = isNil(windowId) ? null : storedWindow(windowId);
        answer.add("window", window == null ? JsonNull.INSTANCE : calc.forEditing(calc.out(window)));
        return Envelope.item(answer);
    }

    /** D45: the cutting data; the settlement rows of the order come from the order part. */
    private JsonObject cuttingData(String orderId, Map<String, String> form) {
        List<JsonObject> list = windowsByIds(param1(form));
        JsonArray amounts = new JsonArray();
        if (!isNil(orderId) && server.orders != null) {
            List<String> ids = new ArrayList<>();
            for (JsonObject window : list) {
                ids.add(Records.text(window, "Id").toLowerCase());
            }
            for (JsonElement row : server.orders.settlementRows(orderId)) {
                String windowId = Records.text(row.getAsJsonObject(), "WindowId").toLowerCase();
                if (ids.contains(windowId)) {
                    amounts.add(row);
                }
            }
        }
        JsonObject pageSet;
        synchronized (this) {
            JsonObject set = cuttingPageSets.get(myId());
            pageSet = set == null ? null : set.deepCopy();
        }
        return Envelope.item(calc().cuttingData(list, amounts, pageSet, designer()));
    }

    private JsonArray outList(List<JsonObject> list) {
        WindowCalc calc = calc();
        JsonArray out = new JsonArray();
        for (JsonObject window : list) {
            out.add(calc.out(window));
        }
        return out;
    }

    /** The designer for the cutting sheet: the current user (Id, Name, phone only). */
    private JsonObject designer() {
        JsonObject user = store.currentUser();
        JsonObject out = Store.record(user == null ? null : Records.text(user, "Id"));
        if (user != null) {
            for (String name : new String[]{"UserName", "Name", "PhoneNumber", "UserId", "SubType"}) {
                if (user.has(name)) {
                    out.add(name, user.get(name));
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- moulds

    private JsonObject mouldsOfSeries(String seriesId) {
        String me = myId();
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (JsonObject mould : moulds.values()) {
                boolean mine = me.equals(Records.text(mould, "UId")) || WindowCalc.num(mould, "Class") == 1;
                if (mine && seriesId != null && seriesId.equalsIgnoreCase(Records.text(mould, "SeriesId"))) {
                    list.add(mould.deepCopy());
                }
            }
        }
        return Envelope.list(list);
    }

    /** D49: the mould with each frame's MFrameColor, which the drawing screen takes first. */
    private synchronized JsonObject mouldDetail(String id) {
        JsonObject mould = find(moulds, id);
        return mould == null ? Envelope.error("模板不存在") : Envelope.item(calc().forMould(mould.deepCopy()));
    }

    /** D50/D51: create or update a mould (the client's Id is kept; the owner is the current user). */
    private JsonObject saveMould(JsonElement data) {
        if (!data.isJsonObject()) {
            return Envelope.error("数据格式错误");
        }
        String me = myId();
        JsonObject posted = Docs.shape(data.getAsJsonObject(), Mould.class);
        posted.remove("bm64");
        String id = Records.text(posted, "Id");
        if (isNil(id)) {
            id = Store.newId();
        }
        synchronized (this) {
            JsonObject old = find(moulds, id);
            if (old != null && !me.equals(Records.text(old, "UId"))) {
                // Someone else's (public) mould: the changes are saved as the user's own copy.
                old = null;
                id = Store.newId();
                posted.addProperty("Id", id);
            }
            JsonObject mould;
            if (old == null) {
                mould = posted;
                mould.addProperty("AddDate", Store.now());
                mould.addProperty("AddUserId", me);
                mould.addProperty("UId", me);
            } else {
                String owner = Records.text(old, "UId");
                JsonElement added = old.get("AddDate");
                mould = Records.merge(old, posted);
                mould.add("AddDate", added);
                mould.addProperty("UId", owner.isEmpty() ? me : owner);
            }
            mould.addProperty("Id", id);
            mould.addProperty("UpdateDate", Store.now());
            mould.addProperty("UpdateUserID", me);
            if (WindowCalc.num(mould, "Class") == 0) {
                mould.addProperty("Class", 2);
            }
            for (JsonElement frame : Docs.array(mould, "MouldFrames")) {
                frame.getAsJsonObject().addProperty("MouldId", id);
            }
            moulds.put(id, mould);
            return Envelope.item(mould.deepCopy());
        }
    }

    private synchronized JsonObject deleteMould(String id) {
        JsonObject mould = find(moulds, id);
        if (mould == null) {
            return Envelope.error("模板不存在");
        }
        if (!myId().equals(Records.text(mould, "UId"))) {
            return Envelope.error("只能删除自己的模板");
        }
        moulds.remove(Records.text(mould, "Id"));
        return Envelope.item(mould);
    }

    // ---------------------------------------------------------------- catalogues

    /** The current user's list of glass types or frame colours, filled with the defaults on first use. */
    private JsonArray catalogue(Map<String, JsonArray> lists, boolean types) {
        String me = myId();
        JsonArray list = lists.get(me);
        if (list == null) {
            list = new JsonArray();
            for (String name : types ? DEFAULT_GLASS_TYPES : DEFAULT_FRAME_COLORS) {
                JsonObject entry = Store.record(null);
                entry.addProperty("UId", me);
                if (types) {
                    entry.addProperty("Name", name);
                    entry.addProperty("Remark", "");
                } else {
                    entry.addProperty("WinId", me);
                    entry.addProperty("ColorName", name);
                }
                list.add(entry);
            }
            lists.put(me, list);
        }
        return list;
    }

    /** D55: the posted array replaces the user's glass types. */
    private JsonObject replaceGlassTypes(JsonElement data) {
        return replaceCatalogue(glassTypes, data, GlassType.class, "Name", "UId");
    }

    /** D57: the posted array replaces the user's frame colours. */
    private JsonObject replaceFrameColors(JsonElement data) {
        return replaceCatalogue(frameColors, data, FrameColor.class, "ColorName", "UId");
    }

    private JsonObject replaceCatalogue(Map<String, JsonArray> lists, JsonElement data, Class<?> dto, String nameField, String ownerField) {
        if (!data.isJsonArray()) {
            return Envelope.error("数据格式错误");
        }
        String me = myId();
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject entry = Records.merge(Store.record(null), Records.of(element, dto));
            if (Records.text(entry, nameField).trim().isEmpty()) {
                continue;
            }
            if (isNil(Records.text(entry, "Id"))) {
                entry.addProperty("Id", Store.newId());
            }
            entry.addProperty(ownerField, me);
            if (dto == FrameColor.class && isNil(Records.text(entry, "WinId"))) {
                entry.addProperty("WinId", me);
            }
            list.add(entry);
        }
        if (list.size() == 0 && dto == FrameColor.class) {
            // The drawing screen reloads the colours until it has one.
            return Envelope.error("请至少保留一个型材颜色");
        }
        synchronized (this) {
            lists.put(me, list);
        }
        return itemAndList(list);
    }

    /** D56: the posted array replaces the user's glass colours (User.GlassColors); a colour without a code gets its Id. */
    private JsonObject replaceGlassColors(JsonElement data) {
        if (!data.isJsonArray()) {
            return Envelope.error("数据格式错误");
        }
        JsonObject user = me();
        String me = Records.text(user, "Id");
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject entry = Records.merge(Store.record(null), Records.of(element, User.GlassColor.class));
            if (Records.text(entry, "Name").trim().isEmpty()) {
                continue;
            }
            if (isNil(Records.text(entry, "Id"))) {
                entry.addProperty("Id", Store.newId());
            }
            if (Records.text(entry, "Code").trim().isEmpty()) {
                // As the colours a new account is given (Store.addUser): the code is the Id.
                entry.addProperty("Code", Records.text(entry, "Id"));
            }
            entry.addProperty("UserId", me);
            list.add(entry);
        }
        synchronized (store) {
            user.add("GlassColors", list.deepCopy());
        }
        return itemAndList(list);
    }

    /** The user's glass colours (copies of User.GlassColors). */
    JsonArray myGlassColors() {
        JsonObject user = store.currentUser();
        synchronized (store) {
            JsonElement colors = user == null ? null : user.get("GlassColors");
            return colors != null && colors.isJsonArray() ? colors.getAsJsonArray().deepCopy() : new JsonArray();
        }
    }

    private static JsonObject itemAndList(JsonArray list) {
        JsonObject answer = Envelope.list(list);
        answer.add("ItemValues", list.size() > 0 ? list.get(0) : JsonNull.INSTANCE);
        return answer;
    }

    /** D63: MiniSpecColor. */
    private JsonObject miniSpecColor() {
        JsonObject answer = new JsonObject();
        String nil = "{" + Store.NIL_ID + "}";
        answer.addProperty("add_userid", nil);
        answer.addProperty("update_userid", nil);
        answer.addProperty("del_flag", false);
        answer.addProperty("add_date", Store.now());
        answer.addProperty("update_date", Store.now());
        answer.add("factoryQList", server.series == null ? new JsonArray() : server.series.factoryQsWithSeries());
        answer.add("factoryList", server.series == null ? new JsonArray() : server.series.factoryList());
        answer.add("frameColorList", myFrameColors());
        answer.add("glassColorList", myGlassColors());
        answer.add("glassTypeList", myGlassTypes());
        return Envelope.item(answer);
    }

    // ---------------------------------------------------------------- page settings

    /** D58-D61: keep the posted page settings as the user's one record (IResponse<Void>). */
    private JsonObject savePageSet(Map<String, JsonObject> sets, JsonElement data, Class<?> dto) {
        if (!data.isJsonObject()) {
            return Envelope.error("数据格式错误");
        }
        String me = myId();
        JsonObject posted = Records.of(data, dto);
        posted.remove("AddDate");
        posted.remove("UpdateDate");
        synchronized (this) {
            JsonObject old = sets.get(me);
            JsonObject set = old == null ? Store.record(Records.text(posted, "Id")) : old;
            Records.merge(set, posted);
            if (isNil(Records.text(set, "Id"))) {
                set.addProperty("Id", Store.newId());
            }
            set.addProperty("UserId", me);
            set.addProperty("UpdateDate", Store.now());
            sets.put(me, set);
        }
        return Envelope.ok();
    }

    private synchronized JsonObject samplePageSet() {
        JsonObject set = samplePageSets.get(myId());
        return set == null ? null : set.deepCopy();
    }

    // ---------------------------------------------------------------- helpers

    /** A calculator over the current user's catalogues (taken now, so it runs without this lock). */
    private WindowCalc calc() {
        return new WindowCalc(server, myGlassTypes(), myFrameColors(), myGlassColors(), this);
    }

    private JsonObject me() {
        JsonObject user = store.currentUser();
        if (user == null) {
            throw new IllegalStateException("请先登录");
        }
        return user;
    }

    private String myId() {
        return Records.text(me(), "Id");
    }

    /** The window Ids in RequestParam.Param1 ("id1,id2"). */
    static List<String> param1(Map<String, String> form) {
        JsonElement data = Records.data(form);
        String value = "";
        if (data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject().entrySet()) {
                if (entry.getKey().equalsIgnoreCase("Param1") && !entry.getValue().isJsonNull()) {
                    value = entry.getValue().getAsString();
                }
            }
        } else if (data.isJsonPrimitive()) {
            value = data.getAsString();
        }
        List<String> ids = new ArrayList<>();
        for (String id : value.split(",")) {
            if (!id.trim().isEmpty() && !ids.contains(id.trim())) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static JsonObject find(Map<String, JsonObject> map, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        JsonObject found = map.get(id);
        if (found != null) {
            return found;
        }
        for (Map.Entry<String, JsonObject> entry : map.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(id)) {
                return entry.getValue();
            }
        }
        return null;
    }

    static boolean isNil(String id) {
        return id == null || id.trim().isEmpty() || Store.NIL_ID.equals(id) || ("{" + Store.NIL_ID + "}").equals(id);
    }

    /**
     * Shapes a posted document (fastjson: keys in any case, getters' names, both Id and id) into
     * the exact field names of its DTO, all the way down its nested DTOs and lists of DTOs. Unknown
     * keys, raw lists and the client's temporary fields (pictures, components, joined Series and
     * colour objects, which the answers fill afresh) are dropped.
     */
    static final class Docs {
        private static final java.util.Set<String> DROPPED = java.util.Set.of(
                "components", "effectPicturePath", "effectPictureWithSketchPath", "Series", "mSeries",
                "MSeries", "MFrameColor", "MGlassType", "MProfileClassU", "bm64", "checked");

        private Docs() {
        }

        static JsonObject shape(JsonObject posted, Class<?> dto) {
            Map<String, JsonElement> byLowerName = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : posted.entrySet()) {
                byLowerName.putIfAbsent(entry.getKey().toLowerCase(java.util.Locale.ROOT), entry.getValue());
            }
            JsonObject out = new JsonObject();
            for (Class<?> type = dto; type != null && type != Object.class; type = type.getSuperclass()) {
                for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (java.lang.reflect.Modifier.isStatic(modifiers) || java.lang.reflect.Modifier.isTransient(modifiers)
                            || field.getName().startsWith("_") || out.has(field.getName()) || DROPPED.contains(field.getName())) {
                        continue;
                    }
                    JsonElement value = byLowerName.get(field.getName().toLowerCase(java.util.Locale.ROOT));
                    JsonElement shaped = value == null ? null : value(value, field.getGenericType());
                    if (shaped != null) {
                        out.add(field.getName(), shaped);
                    }
                }
            }
            return out;
        }

        private static JsonElement value(JsonElement value, java.lang.reflect.Type type) {
            if (value == null || value.isJsonNull()) {
                return null;
            }
            Class<?> raw = type instanceof Class ? (Class<?>) type
                    : type instanceof java.lang.reflect.ParameterizedType ? (Class<?>) ((java.lang.reflect.ParameterizedType) type).getRawType() : Object.class;
            if (java.util.Collection.class.isAssignableFrom(raw)) {
                if (!value.isJsonArray() || !(type instanceof java.lang.reflect.ParameterizedType)) {
                    return null;
                }
                java.lang.reflect.Type element = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
                JsonArray out = new JsonArray();
                for (JsonElement item : value.getAsJsonArray()) {
                    JsonElement shaped = value(item, element);
                    if (shaped != null) {
                        out.add(shaped);
                    }
                }
                return out;
            }
            if (raw.getName().startsWith("com.veldator.design.") && !raw.isEnum()) {
                return value.isJsonObject() ? shape(value.getAsJsonObject(), raw) : null;
            }
            if (raw.isPrimitive() || raw == String.class || Number.class.isAssignableFrom(raw) || raw == Boolean.class) {
                return value.isJsonPrimitive() ? value : null;
            }
            return value;
        }

        /** Sets WindowId on the frames, walls and square tubes of a window document. */
        static void bindWindowId(JsonObject window) {
            String id = Records.text(window, "Id");
            for (String name : new String[]{"Frames", "FrameWalls", "FrameSquareTubes"}) {
                for (JsonElement part : array(window, name)) {
                    if (part.isJsonObject()) {
                        part.getAsJsonObject().addProperty("WindowId", id);
                    }
                }
            }
        }

        /** A list field of a document, or an empty array. */
        static JsonArray array(JsonObject record, String name) {
            JsonElement value = record == null ? null : record.get(name);
            return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
        }
    }
}
