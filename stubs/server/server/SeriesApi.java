/*
 * Part of the stand-in server (see StandInServer): factories, series, profiles and fitting settings (SERVER-API.md D64-D80).
 * Factories belong to the current account (a sub-account's to its master's); series belong to a
 * factory (Series.UFid); profile lists
 * (ProfileClassU) and fitting lists (FittingAUser, with the "use total" flag) are kept per series
 * and window class. The real server fills them from its profile and fitting catalogue; here the
 * first read of a series' list for a window class fills a small plain default list instead
 * (the *_PROFILES and *_FITTINGS tables below), which stands in for that catalogue.
 * D10 (GET api/ProfileClassU?HasNew) is answered elsewhere.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.veldator.design.base.dto.Factory;
import com.veldator.design.base.dto.ProfileClassU;
import com.veldator.design.base.dto.Series;
import com.veldator.design.dto.FittingAUser;
import com.veldator.design.dto.SeriesTL;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.StandInServer.Envelope;

final class SeriesApi {
    private final StandInServer server;
    private final Store store;

    /** Factory records (fields of Factory, without SeriesCnt/ListSeries) by owner user Id, in creation order. */
    private final Map<String, List<JsonObject>> factories = new LinkedHashMap<>();
    /** Series records (fields of Series, without ProfileClassUs/UFactory/WinIds) by Id; UFid is the factory. */
    private final Map<String, JsonObject> series = new LinkedHashMap<>();
    /** Profile lists by key(seriesId, windowClass). */
    private final Map<String, JsonArray> profiles = new LinkedHashMap<>();
    /** Fitting lists by key(seriesId, windowClass). */
    private final Map<String, JsonArray> fittings = new LinkedHashMap<>();
    /** The "use total" flag ("1"/"0") of the fitting list, by key(seriesId, windowClass). */
    private final Map<String, String> useTotal = new LinkedHashMap<>();
    /** SeriesTL records by SeriesId. */
    private final Map<String, JsonObject> seriesTLs = new LinkedHashMap<>();

    /**
     * The stand-in catalogue of profiles: Code, Name, Type, Price, Weight (kg/m), Length (mm). The
     * types are the words the app's profile editor writes (框型材, 扇型材, 纱扇型材); mullions, beads
     * and wraps are told apart by their names (WindowCalc.kindOf).
     */
    private static final Object[][] CASEMENT_PROFILES = {
            {"K", "框", "框型材", 22.0, 1.10, "6000"},
            {"S", "扇", "扇型材", 24.0, 1.20, "6000"},
            {"T", "中梃", "框型材", 23.0, 1.15, "6000"},
            {"YX", "压线", "框型材", 6.0, 0.25, "6000"},
            {"64", "包套", "框型材", 12.0, 0.60, "6000"},
            {"64S", "双包套", "框型材", 14.0, 0.70, "6000"},
    };
    private static final Object[][] SLIDING_PROFILES = {
            {"SH", "上滑", "框型材", 20.0, 1.00, "6000"},
            {"XH", "下滑", "框型材", 21.0, 1.05, "6000"},
            {"BF", "边封", "框型材", 18.0, 0.90, "6000"},
            {"GQ", "光企", "扇型材", 16.0, 0.80, "6000"},
            {"GouQ", "勾企", "扇型材", 17.0, 0.85, "6000"},
            {"SXF", "上下方", "扇型材", 15.0, 0.75, "6000"},
            {"64", "包套", "框型材", 12.0, 0.60, "6000"},
            {"64S", "双包套", "框型材", 14.0, 0.70, "6000"},
    };
    private static final Object[][] SCREEN_PROFILES = {
            {"SK", "纱窗框", "框型材", 10.0, 0.50, "6000"},
            {"SS", "纱扇", "纱扇型材", 9.0, 0.45, "6000"},
            {"YX", "压线", "框型材", 4.0, 0.15, "6000"},
    };
    /** The stand-in catalogue of fittings: Code, Name, Unit, Price. */
    private static final Object[][] CASEMENT_FITTINGS = {
            {"HY", "合页", "副", 15.0},
            {"ZS", "执手", "个", 25.0},
            {"SD", "锁点", "个", 3.0},
    };
    private static final Object[][] SLIDING_FITTINGS = {
            {"HL", "滑轮", "个", 4.0},
            {"YYS", "月牙锁", "个", 8.0},
    };
    private static final Object[][] SCREEN_FITTINGS = {
            {"SW", "纱网", "平方米", 10.0},
    };

    SeriesApi(StandInServer server, Store store) {
        this.server = server;
        this.store = store;
        register();
    }

    private void register() {
        // D64: the user's factories with their series count (ListSeries only when hasSeries isn't "0").
        server.route("GET", "api/Factory", "hasSeries", (query, form) ->
                Envelope.list(factoryList(!"0".equals(query.get("hasSeries")))));
        server.route("GET", "api/Factory", "", (query, form) -> Envelope.list(factoryList(true)));

        // D65: create a factory, keeping the client's Id.
        server.route("POST", "api/Factory", "", (query, form) -> {
            JsonObject posted = Records.of(Records.data(form), Factory.class);
            String name = Records.text(posted, "Name").trim();
            if (name.isEmpty()) {
                return Envelope.error("厂家名称不能为空");
            }
            synchronized (this) {
                List<JsonObject> mine = myFactories();
                for (JsonObject factory : mine) {
                    if (name.equals(Records.text(factory, "Name"))) {
                        return Envelope.error("厂家名称已存在");
                    }
                }
                String id = Records.text(posted, "Id").trim();
                if (Store.NIL_ID.equals(id)) {
                    id = "";
                }
                if (!id.isEmpty() && factoryById(id) != null) {
                    return Envelope.error("厂家已存在");
                }
                JsonObject factory = Store.record(id);
                factory.addProperty("AddUserId", userId());
                factory.addProperty("Name", name);
                factory.addProperty("State", posted.has("State") ? intOf(posted.get("State")) : 0);
                factory.addProperty("Remark", Records.text(posted, "Remark"));
                mine.add(factory);
                return Envelope.item(factoryOut(factory, true));
            }
        });

        // D66: rename (or otherwise update) a factory.
        server.route("PUT", "api/Factory", "", (query, form) -> {
            JsonObject posted = Records.of(Records.data(form), Factory.class);
            synchronized (this) {
                JsonObject factory = myFactory(Records.text(posted, "Id"));
                if (factory == null) {
                    return Envelope.error("厂家不存在");
                }
                String name = posted.has("Name") ? Records.text(posted, "Name").trim() : Records.text(factory, "Name");
                if (name.isEmpty()) {
                    return Envelope.error("厂家名称不能为空");
                }
                factory.addProperty("Name", name);
                if (posted.has("State")) {
                    factory.addProperty("State", intOf(posted.get("State")));
                }
                if (posted.has("Remark")) {
                    factory.addProperty("Remark", Records.text(posted, "Remark"));
                }
                factory.addProperty("UpdateDate", Store.now());
                factory.addProperty("UpdateUserID", userId());
                return Envelope.item(factoryOut(factory, true));
            }
        });

        // D67: delete a factory; like the app, only once it has no series left.
        server.route("DELETE", "api/Factory", "Id", (query, form) -> {
            synchronized (this) {
                JsonObject factory = myFactory(query.get("Id"));
                if (factory == null) {
                    return Envelope.error("厂家不存在");
                }
                if (!seriesOfFactory(factory.get("Id").getAsString()).isEmpty()) {
                    return Envelope.error("请先删除厂家下的系列！");
                }
                myFactories().remove(factory);
                return Envelope.item(factoryOut(factory, false));
            }
        });

        // D68: the series of a factory, with all their fields and their profile list.
        server.route("GET", "api/Series", "Fid", (query, form) -> {
            synchronized (this) {
                JsonObject factory = myFactory(query.get("Fid"));
                if (factory == null) {
                    return Envelope.error("厂家不存在");
                }
                JsonArray list = new JsonArray();
                for (JsonObject one : seriesOfFactory(factory.get("Id").getAsString())) {
                    list.add(seriesOut(one));
                }
                return Envelope.list(list);
            }
        });

        // D69: create a series in the factory UFid, keeping the client's Id and all posted fields.
        server.route("POST", "api/Series", "", (query, form) -> {
            JsonObject posted = seriesFields(Records.data(form));
            synchronized (this) {
                JsonObject factory = myFactory(Records.text(posted, "UFid"));
                if (factory == null) {
                    return Envelope.error("厂家不存在");
                }
                String name = Records.text(posted, "Name").trim();
                if (name.isEmpty()) {
                    return Envelope.error("系列名称不能为空");
                }
                String id = Records.text(posted, "Id").trim();
                if (id.isEmpty() || Store.NIL_ID.equals(id)) {
                    id = Store.newId();
                }
                if (series.containsKey(id)) {
                    return Envelope.error("系列已存在");
                }
                JsonObject record = Records.merge(Store.record(id), posted);
                record.addProperty("Id", id);
                record.addProperty("Name", name);
                record.addProperty("FullName", name);
                record.addProperty("UFid", factory.get("Id").getAsString());
                record.addProperty("WindowClass", intOf(record.get("WindowClass")));
                record.addProperty("AddDate", Store.now());
                record.addProperty("AddUserId", userId());
                record.addProperty("UpdateDate", Store.now());
                series.put(record.get("Id").getAsString(), record);
                return Envelope.item(seriesOut(record));
            }
        });

        // D70: copy series Sid under NewName into factory Fid, with its profiles, fittings and TL data.
        server.route("GET", "api/Series", "Sid,NewName,Fid", (query, form) -> {
            synchronized (this) {
                JsonObject source = mySeries(query.get("Sid"));
                JsonObject factory = myFactory(query.get("Fid"));
                String name = query.get("NewName") == null ? "" : query.get("NewName").trim();
                if (source == null) {
                    return Envelope.error("系列不存在");
                }
                if (factory == null) {
                    return Envelope.error("厂家不存在");
                }
                if (name.isEmpty()) {
                    return Envelope.error("系列名称不能为空");
                }
                return Envelope.item(seriesOut(copySeries(source, name, factory.get("Id").getAsString())));
            }
        });

        // D71: update a series (rename) with the posted fields.
        server.route("PUT", "api/Series", "", (query, form) -> updateSeries(null, Records.data(form)));

        // D72: save a series' parameters (the whole Series, all Param* fields).
        server.route("PUT", "api/Series", "Id", (query, form) -> updateSeries(query.get("Id"), Records.data(form)));

        // D73: save the "other settings" (SeriesOther) into the series SeriesId.
        server.route("PUT", "api/Series", "SeriesOther", (query, form) -> {
            // SeriesOther's fields are all Series fields too (its class is not among the built ones).
            JsonElement data = Records.data(form);
            JsonObject posted = seriesFields(data);
            String seriesId = Records.text(Records.of(data, SeriesTL.class), "SeriesId");
            synchronized (this) {
                JsonObject record = mySeries(seriesId);
                if (record == null) {
                    return Envelope.error("系列不存在");
                }
                for (String name : new String[]{"Id", "Name", "FullName", "UFid", "WindowClass", "SeriesTLId", "DelFlag",
                        "AddDate", "AddUserId", "UpdateDate", "UpdateUserID"}) {
                    posted.remove(name);
                }
                Records.merge(record, posted);
                record.addProperty("UpdateDate", Store.now());
                record.addProperty("UpdateUserID", userId());
                return Envelope.item(seriesOut(record));
            }
        });

        // D74: delete a series with its profile and fitting lists and TL data.
        server.route("DELETE", "api/Series", "Id", (query, form) -> {
            synchronized (this) {
                JsonObject record = mySeries(query.get("Id"));
                if (record == null) {
                    return Envelope.error("系列不存在");
                }
                JsonObject out = seriesOut(record);
                String id = record.get("Id").getAsString();
                series.remove(id);
                removeKeys(profiles, id);
                removeKeys(fittings, id);
                removeKeys(useTotal, id);
                seriesTLs.remove(id);
                return Envelope.item(out);
            }
        });

        // D75: upsert the series' TL data; the series gets its SeriesTLId and the TL parameters.
        server.route("POST", "api/Series", "SeriesTL", (query, form) -> {
            JsonObject posted = withoutDates(Records.of(Records.data(form), SeriesTL.class));
            synchronized (this) {
                JsonObject record = mySeries(Records.text(posted, "SeriesId"));
                if (record == null) {
                    return Envelope.error("系列不存在");
                }
                String seriesId = record.get("Id").getAsString();
                JsonObject tl = seriesTLs.get(seriesId);
                if (tl == null) {
                    tl = Store.record(Records.text(posted, "Id"));
                    tl.addProperty("AddUserId", userId());
                    seriesTLs.put(seriesId, tl);
                }
                String keepId = tl.get("Id").getAsString();
                String tlId = Records.text(posted, "SeriesTLId");
                if (tlId.isEmpty() || Store.NIL_ID.equals(tlId)) {
                    tlId = Records.text(tl, "SeriesTLId");
                }
                if (tlId.isEmpty() || Store.NIL_ID.equals(tlId)) {
                    tlId = Records.text(record, "SeriesTLId");
                }
                if (tlId.isEmpty() || Store.NIL_ID.equals(tlId)) {
                    tlId = keepId;
                }
                Records.merge(tl, posted);
                tl.addProperty("Id", keepId);
                tl.addProperty("SeriesId", seriesId);
                tl.addProperty("SeriesTLId", tlId);
                tl.addProperty("UpdateDate", Store.now());
                record.addProperty("SeriesTLId", tlId);
                for (String name : tl.keySet()) {
                    if (name.startsWith("Param")) {
                        record.add(name, tl.get(name));
                    }
                }
                return Envelope.item(tl.deepCopy());
            }
        });

        // D76: the profile list of a series for a window class (the series' own class if none is sent).
        server.route("GET", "api/ProfileClassU", "SeriesId,WindowClass", (query, form) ->
                listFor(profiles, query.get("SeriesId"), query.get("WindowClass")));
        server.route("GET", "api/ProfileClassU", "SeriesId", (query, form) ->
                listFor(profiles, query.get("SeriesId"), null));

        // D77: save profile lists: each (SeriesId, WindowClass) posted replaces its list.
        server.route("POST", "api/ProfileClassU", "", (query, form) -> saveProfiles(Records.data(form), true));

        // D78: save the wrap/print settings: the posted profiles update the stored ones by Id.
        server.route("POST", "api/ProfileClassU", "print", (query, form) -> saveProfiles(Records.data(form), false));

        // D79: the fitting list of a series for a window class, SingleValues = the "use total" flag.
        server.route("GET", "api/FittingAUser", "SeriesId,windowClass", (query, form) ->
                listFor(fittings, query.get("SeriesId"), query.get("windowClass")));
        server.route("GET", "api/FittingAUser", "SeriesId", (query, form) ->
                listFor(fittings, query.get("SeriesId"), null));

        // D80: save a fitting list and its "use total" flag (Retrofit drops useTotal/seriesId when null).
        server.route("POST", "api/FittingAUser", "useTotal,seriesId,windowClass", (query, form) -> saveFittings(query, form));
        server.route("POST", "api/FittingAUser", "seriesId,windowClass", (query, form) -> saveFittings(query, form));
        server.route("POST", "api/FittingAUser", "useTotal,windowClass", (query, form) -> saveFittings(query, form));
        server.route("POST", "api/FittingAUser", "windowClass", (query, form) -> saveFittings(query, form));
    }

    // ---------------------------------------------------------------- methods for the other parts

    /** The series with that Id (any user's), with UFid, FullName and its ProfileClassUs; null when unknown. */
    synchronized JsonObject seriesById(String id) {
        JsonObject record = id == null ? null : series.get(id);
        return record == null ? null : seriesOut(record);
    }

    /** The current user's factories as FactoryQ records, each with its Serieses (may be empty). */
    synchronized JsonArray factoryQsWithSeries() {
        JsonArray list = new JsonArray();
        if (store.currentUser() == null) {
            return list;
        }
        for (JsonObject factory : myFactories()) {
            JsonObject out = factoryOut(factory, false);
            out.remove("ListSeries");
            JsonArray serieses = new JsonArray();
            for (JsonObject one : seriesOfFactory(factory.get("Id").getAsString())) {
                serieses.add(seriesOut(one));
            }
            out.add("Serieses", serieses);
            list.add(out);
        }
        return list;
    }

    /** The current user's factories as Factory records (with SeriesCnt, without ListSeries). */
    synchronized JsonArray factoryList() {
        JsonArray list = new JsonArray();
        if (store.currentUser() == null) {
            return list;
        }
        for (JsonObject factory : myFactories()) {
            JsonObject out = factoryOut(factory, false);
            out.remove("ListSeries");
            list.add(out);
        }
        return list;
    }

    /** The profile list of a series for a window class (the stand-in defaults until one is saved); [] for an unknown series. */
    synchronized JsonArray profilesOf(String seriesId, int windowClass) {
        JsonObject record = seriesId == null ? null : series.get(seriesId);
        return record == null ? new JsonArray() : copyOut(profiles, record, windowClass);
    }

    /** The fitting list of a series for a window class; [] for an unknown series. */
    synchronized JsonArray fittingsOf(String seriesId, int windowClass) {
        JsonObject record = seriesId == null ? null : series.get(seriesId);
        return record == null ? new JsonArray() : copyOut(fittings, record, windowClass);
    }

    // ---------------------------------------------------------------- factories

    private String userId() {
        JsonObject user = store.currentUser();
        if (user == null) {
            throw new IllegalStateException("请先登录");
        }
        return user.get("Id").getAsString();
    }

    /** The factories of the account: a sub-account logged in as one works on its master's. */
    private List<JsonObject> myFactories() {
        String owner = userId();
        String master = Records.text(store.currentUser(), "UserId");
        if (!master.isEmpty() && !Store.NIL_ID.equals(master)) {
            owner = master;
        }
        return factories.computeIfAbsent(owner, key -> new ArrayList<>());
    }

    private JsonObject myFactory(String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject factory : myFactories()) {
            if (id.equalsIgnoreCase(factory.get("Id").getAsString())) {
                return factory;
            }
        }
        return null;
    }

    private JsonObject factoryById(String id) {
        for (List<JsonObject> list : factories.values()) {
            for (JsonObject factory : list) {
                if (factory.get("Id").getAsString().equalsIgnoreCase(id)) {
                    return factory;
                }
            }
        }
        return null;
    }

    private JsonArray factoryList(boolean withSeries) {
        synchronized (this) {
            JsonArray list = new JsonArray();
            for (JsonObject factory : myFactories()) {
                list.add(factoryOut(factory, withSeries));
            }
            return list;
        }
    }

    /** A factory as the app reads it: SeriesCnt counted from its series, ListSeries filled or []. */
    private JsonObject factoryOut(JsonObject factory, boolean withSeries) {
        JsonObject out = factory.deepCopy();
        List<JsonObject> own = seriesOfFactory(factory.get("Id").getAsString());
        out.addProperty("SeriesCnt", own.size());
        JsonArray list = new JsonArray();
        if (withSeries) {
            for (JsonObject one : own) {
                list.add(seriesOut(one));
            }
        }
        out.add("ListSeries", list);
        return out;
    }

    // ---------------------------------------------------------------- series

    private List<JsonObject> seriesOfFactory(String factoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject one : series.values()) {
            if (factoryId.equalsIgnoreCase(Records.text(one, "UFid"))) {
                list.add(one);
            }
        }
        return list;
    }

    /** The series with that Id when it lies in one of the current user's factories. */
    private JsonObject mySeries(String id) {
        JsonObject record = id == null ? null : series.get(id);
        if (record == null) {
            for (JsonObject one : series.values()) {
                if (one.get("Id").getAsString().equalsIgnoreCase(id)) {
                    record = one;
                }
            }
        }
        return record == null || myFactory(Records.text(record, "UFid")) == null ? null : record;
    }

    /** The posted Series' own fields, without the nested objects that are kept elsewhere or not at all. */
    private static JsonObject seriesFields(JsonElement posted) {
        JsonObject fields = Records.of(posted, Series.class);
        fields.remove("ProfileClassUs");
        fields.remove("UFactory");
        fields.remove("WinIds");
        return withoutDates(fields);
    }

    /** A series as the app reads it: with FullName, UFid and the profile list of its window class. */
    private JsonObject seriesOut(JsonObject record) {
        JsonObject out = record.deepCopy();
        out.add("ProfileClassUs", copyOut(profiles, record, intOf(record.get("WindowClass"))));
        return out;
    }

    private JsonObject updateSeries(String id, JsonElement data) {
        JsonObject posted = seriesFields(data);
        synchronized (this) {
            JsonObject record = mySeries(id != null && !id.isEmpty() ? id : Records.text(posted, "Id"));
            if (record == null) {
                return Envelope.error("系列不存在");
            }
            String keepId = record.get("Id").getAsString();
            String keepFactory = Records.text(record, "UFid");
            JsonObject factory = myFactory(Records.text(posted, "UFid"));
            posted.remove("AddDate");
            posted.remove("AddUserId");
            Records.merge(record, posted);
            record.addProperty("Id", keepId);
            record.addProperty("UFid", factory != null ? factory.get("Id").getAsString() : keepFactory);
            String name = Records.text(record, "Name").trim();
            record.addProperty("Name", name);
            record.addProperty("FullName", name);
            record.addProperty("WindowClass", intOf(record.get("WindowClass")));
            record.addProperty("UpdateDate", Store.now());
            record.addProperty("UpdateUserID", userId());
            return Envelope.item(seriesOut(record));
        }
    }

    private JsonObject copySeries(JsonObject source, String name, String factoryId) {
        String sourceId = source.get("Id").getAsString();
        JsonObject copy = source.deepCopy();
        String copyId = Store.newId();
        copy.addProperty("Id", copyId);
        copy.addProperty("Name", name);
        copy.addProperty("FullName", name);
        copy.addProperty("UFid", factoryId);
        copy.addProperty("AddDate", Store.now());
        copy.addProperty("AddUserId", userId());
        copy.addProperty("UpdateDate", Store.now());
        series.put(copyId, copy);
        copyLists(profiles, sourceId, copyId);
        copyLists(fittings, sourceId, copyId);
        for (Map.Entry<String, String> entry : new ArrayList<>(useTotal.entrySet())) {
            if (entry.getKey().startsWith(sourceId + "|")) {
                useTotal.put(copyId + entry.getKey().substring(sourceId.length()), entry.getValue());
            }
        }
        JsonObject tl = seriesTLs.get(sourceId);
        if (tl != null) {
            JsonObject tlCopy = tl.deepCopy();
            String tlId = Store.newId();
            tlCopy.addProperty("Id", tlId);
            tlCopy.addProperty("SeriesTLId", tlId);
            tlCopy.addProperty("SeriesId", copyId);
            seriesTLs.put(copyId, tlCopy);
            copy.addProperty("SeriesTLId", tlId);
        }
        return copy;
    }

    private static void copyLists(Map<String, JsonArray> lists, String sourceId, String copyId) {
        for (Map.Entry<String, JsonArray> entry : new ArrayList<>(lists.entrySet())) {
            if (!entry.getKey().startsWith(sourceId + "|")) {
                continue;
            }
            JsonArray copied = new JsonArray();
            for (JsonElement element : entry.getValue()) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                String itemId = Store.newId();
                item.addProperty("Id", itemId);
                item.addProperty("SeriesId", copyId);
                if (item.has("Ids")) {
                    item.addProperty("Ids", itemId);
                }
                copied.add(item);
            }
            lists.put(copyId + entry.getKey().substring(sourceId.length()), copied);
        }
    }

    private static void removeKeys(Map<String, ?> map, String seriesId) {
        for (Iterator<String> keys = map.keySet().iterator(); keys.hasNext(); ) {
            if (keys.next().startsWith(seriesId + "|")) {
                keys.remove();
            }
        }
    }

    // ---------------------------------------------------------------- profile and fitting lists

    private static String key(String seriesId, int windowClass) {
        return seriesId + "|" + windowClass;
    }

    /** D76/D79: the list of a series for a window class (null = the series' own class). */
    private JsonObject listFor(Map<String, JsonArray> lists, String seriesId, String windowClass) {
        synchronized (this) {
            JsonObject record = mySeries(seriesId);
            if (record == null) {
                return Envelope.error("系列不存在");
            }
            int wc = windowClass == null || windowClass.trim().isEmpty()
                    ? intOf(record.get("WindowClass")) : intOf(windowClass);
            JsonObject answer = Envelope.list(copyOut(lists, record, wc));
            if (lists == fittings) {
                answer.addProperty("SingleValues", useTotal.getOrDefault(key(record.get("Id").getAsString(), wc), "0"));
            }
            return answer;
        }
    }

    /** A copy of the stored list (filled with the stand-in defaults on first use), sorted by OrderBy. */
    private JsonArray copyOut(Map<String, JsonArray> lists, JsonObject record, int windowClass) {
        String seriesId = record.get("Id").getAsString();
        JsonArray stored = lists.get(key(seriesId, windowClass));
        if (stored == null) {
            stored = lists == profiles ? defaultProfiles(seriesId, windowClass) : defaultFittings(seriesId, windowClass);
            lists.put(key(seriesId, windowClass), stored);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : stored) {
            items.add(element.getAsJsonObject().deepCopy());
        }
        items.sort((a, b) -> Integer.compare(intOf(a.get("OrderBy")), intOf(b.get("OrderBy"))));
        JsonObject factory = factoryById(Records.text(record, "UFid"));
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            if (lists == profiles) {
                item.addProperty("SeriesName", Records.text(record, "Name"));
                item.addProperty("FactoryName", factory == null ? "" : Records.text(factory, "Name"));
            }
            out.add(item);
        }
        return out;
    }

    /** D77 (replace each posted series/window class list) and D78 (update the posted profiles by Id). */
    private JsonObject saveProfiles(JsonElement data, boolean replace) {
        if (!data.isJsonArray()) {
            return Envelope.error("数据格式错误");
        }
        JsonArray posted = Records.listOf(data, ProfileClassU.class);
        synchronized (this) {
            Map<String, JsonArray> replaced = new LinkedHashMap<>();
            JsonArray saved = new JsonArray();
            for (JsonElement element : posted) {
                JsonObject item = withoutDates(element.getAsJsonObject());
                item.remove("MSeries");
                String id = Records.text(item, "Id");
                String storedKey = findKey(profiles, id);
                String seriesId = Records.text(item, "SeriesId");
                JsonObject record = mySeries(seriesId);
                if (record == null && storedKey != null) {
                    record = mySeries(storedKey.substring(0, storedKey.indexOf('|')));
                }
                if (record == null) {
                    continue;
                }
                seriesId = record.get("Id").getAsString();
                int wc = item.has("WindowClass") ? intOf(item.get("WindowClass"))
                        : storedKey != null ? intOf(storedKey.substring(storedKey.indexOf('|') + 1))
                        : intOf(record.get("WindowClass"));
                String itemKey = key(seriesId, wc);
                JsonObject old = storedKey != null && storedKey.equals(itemKey) ? find(profiles.get(itemKey), id) : null;
                JsonObject merged = old != null ? Records.merge(old.deepCopy(), item) : Records.merge(Store.record(id), item);
                merged.addProperty("SeriesId", seriesId);
                merged.addProperty("WindowClass", wc);
                merged.addProperty("UpdateDate", Store.now());
                if (Records.text(merged, "Ids").isEmpty()) {
                    merged.addProperty("Ids", merged.get("Id").getAsString());
                }
                if (replace) {
                    replaced.computeIfAbsent(itemKey, k -> new JsonArray()).add(merged);
                } else {
                    JsonArray list = profiles.get(itemKey);
                    if (list == null) {
                        copyOut(profiles, record, wc);
                        list = profiles.get(itemKey);
                    }
                    JsonObject target = find(list, merged.get("Id").getAsString());
                    if (target != null) {
                        Records.merge(target, merged);
                    } else {
                        list.add(merged);
                    }
                }
                saved.add(merged.deepCopy());
            }
            profiles.putAll(replaced);
            return Envelope.list(saved);
        }
    }

    /** D80: the posted list replaces the series' fittings for the window class; useTotal is kept with it. */
    private JsonObject saveFittings(Map<String, String> query, Map<String, String> form) {
        JsonElement data = Records.data(form);
        if (!data.isJsonArray()) {
            return Envelope.error("数据格式错误");
        }
        JsonArray posted = Records.listOf(data, FittingAUser.class);
        synchronized (this) {
            String seriesId = query.get("seriesId");
            if ((seriesId == null || seriesId.isEmpty()) && posted.size() > 0) {
                seriesId = Records.text(posted.get(0).getAsJsonObject(), "SeriesId");
            }
            JsonObject record = mySeries(seriesId);
            if (record == null) {
                return Envelope.error("系列不存在");
            }
            seriesId = record.get("Id").getAsString();
            int wc = intOf(query.get("windowClass"));
            JsonArray stored = fittings.get(key(seriesId, wc));
            JsonArray list = new JsonArray();
            for (JsonElement element : posted) {
                JsonObject item = withoutDates(element.getAsJsonObject());
                String id = Records.text(item, "Id");
                JsonObject old = stored == null ? null : find(stored, id);
                JsonObject merged = old != null ? Records.merge(old.deepCopy(), item) : Records.merge(Store.record(id), item);
                merged.addProperty("SeriesId", seriesId);
                merged.addProperty("UpdateDate", Store.now());
                list.add(merged);
            }
            fittings.put(key(seriesId, wc), list);
            String total = query.get("useTotal");
            if (total != null) {
                useTotal.put(key(seriesId, wc), "1".equals(total.trim()) || "true".equalsIgnoreCase(total.trim()) ? "1" : "0");
            }
            JsonObject answer = Envelope.list(list.deepCopy());
            answer.addProperty("SingleValues", useTotal.getOrDefault(key(seriesId, wc), "0"));
            return answer;
        }
    }

    private static String findKey(Map<String, JsonArray> lists, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (Map.Entry<String, JsonArray> entry : lists.entrySet()) {
            if (find(entry.getValue(), id) != null) {
                return entry.getKey();
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray list, String id) {
        if (list == null || id == null) {
            return null;
        }
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (id.equalsIgnoreCase(Records.text(item, "Id"))) {
                return item;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- the stand-in catalogue

    private static Object[][] profileRows(int windowClass) {
        return windowClass == 4 || windowClass == 5 ? SLIDING_PROFILES : windowClass == 6 ? SCREEN_PROFILES : CASEMENT_PROFILES;
    }

    private static Object[][] fittingRows(int windowClass) {
        return windowClass == 4 || windowClass == 5 ? SLIDING_FITTINGS : windowClass == 6 ? SCREEN_FITTINGS : CASEMENT_FITTINGS;
    }

    /** Stands in for the real server's profile catalogue: a few plain profiles for the window class. */
    private static JsonArray defaultProfiles(String seriesId, int windowClass) {
        JsonArray list = new JsonArray();
        Object[][] rows = profileRows(windowClass);
        for (int i = 0; i < rows.length; i++) {
            Object[] row = rows[i];
            JsonObject item = Store.record(null);
            String id = item.get("Id").getAsString();
            item.addProperty("Code", (String) row[0]);
            item.addProperty("CodeName", (String) row[0]);
            item.addProperty("Name", (String) row[1]);
            item.addProperty("CostomName", (String) row[1]);
            item.addProperty("Type", (String) row[2]);
            item.addProperty("Price", (Double) row[3]);
            item.addProperty("Weight", (Double) row[4]);
            item.addProperty("Length", (String) row[5]);
            item.addProperty("LengthV", (String) row[5]);
            item.addProperty("OrderBy", i);
            item.addProperty("SeriesId", seriesId);
            item.addProperty("SeriesName", "");
            item.addProperty("FactoryName", "");
            item.addProperty("Ids", id);
            item.addProperty("HebingId", Store.NIL_ID);
            item.addProperty("WindowClass", windowClass);
            item.addProperty("Jukou", 0);
            item.addProperty("Separate", false);
            item.addProperty("IsPrint", true);
            item.addProperty("Stub", 0);
            list.add(item);
        }
        return list;
    }

    /** Stands in for the real server's fitting catalogue: a few plain fittings for the window class. */
    private static JsonArray defaultFittings(String seriesId, int windowClass) {
        JsonArray list = new JsonArray();
        Object[][] rows = fittingRows(windowClass);
        for (int i = 0; i < rows.length; i++) {
            Object[] row = rows[i];
            JsonObject item = Store.record(null);
            item.addProperty("SeriesId", seriesId);
            item.addProperty("FittingASystemId", Store.NIL_ID);
            item.addProperty("Code", (String) row[0]);
            item.addProperty("CodeName", (String) row[0]);
            item.addProperty("Name", (String) row[1]);
            item.addProperty("CustomName", (String) row[1]);
            item.addProperty("Unit", (String) row[2]);
            item.addProperty("Price", (Double) row[3]);
            item.addProperty("Type", 0);
            item.addProperty("GongShi", "");
            item.addProperty("IsPrint", true);
            item.addProperty("Param1", 0);
            item.addProperty("Param2", 0);
            item.addProperty("Param3", 0);
            item.addProperty("Style", "");
            item.addProperty("OrderBy", i);
            list.add(item);
        }
        return list;
    }

    // ---------------------------------------------------------------- small helpers

    /** Drops the posted dates (the app sends its own format); records keep or set theirs. */
    private static JsonObject withoutDates(JsonObject posted) {
        posted.remove("AddDate");
        posted.remove("UpdateDate");
        posted.remove("DelFlag");
        return posted;
    }

    private static int intOf(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
            return value.getAsBoolean() ? 1 : 0;
        }
        return intOf(value.getAsString());
    }

    private static int intOf(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(value.trim().toLowerCase(Locale.ROOT));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
