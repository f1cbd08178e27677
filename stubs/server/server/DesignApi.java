/*
 * Part of the stand-in server (see StandInServer): the design server's calls (shared/SERVER-API.md
 * section 4), answered from the Store.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.StandInServer.Envelope;

final class DesignApi {
    private DesignApi() {
    }

    static void register(StandInServer server, Store store) {
        // D7: the terms the splash shows when Content is "0".
        server.route("GET", "api/TermService", "version", (query, form) ->
                Envelope.item(store.seed.getAsJsonObject("TermService").deepCopy()));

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

        // D3: the version answer.
        server.route("GET", "api/Version", "versionCode,versionName,channel,testVersion,phone,reserve,type", (query, form) ->
                Envelope.item(store.seed.getAsJsonObject("Version").deepCopy()));

        // D8: banners, each with a record's fields.
        server.route("GET", "api/Banner", "Channel", (query, form) -> {
            JsonArray banners = new JsonArray();
            for (JsonObject banner : Store.objects(store.seed.get("Banner"))) {
                JsonObject copy = Store.record(null);
                for (String name : banner.keySet()) {
                    copy.add(name, banner.get(name));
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
    }
}
