/*
 * Part of the stand-in server (see StandInServer): turns what the app posts into records with the
 * exact field names of its DTOs. The app sends fastjson, whose keys may differ in case from the
 * DTO fields (Id and id, contact for Contact ...), so keys are matched without regard to case and
 * unknown keys are dropped.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class Records {
    private Records() {
    }

    /** The form field Data parsed as JSON (object or array). */
    public static JsonElement data(Map<String, String> form) {
        String data = form.get("Data");
        return data == null || data.isEmpty() ? new JsonObject() : JsonParser.parseString(data);
    }

    /** One posted object as a record of the DTO's fields (nested objects and lists kept as sent). */
    public static JsonObject of(JsonElement posted, Class<?> dto) {
        JsonObject in = posted.getAsJsonObject();
        Map<String, JsonElement> byLowerName = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : in.entrySet()) {
            byLowerName.putIfAbsent(entry.getKey().toLowerCase(Locale.ROOT), entry.getValue());
        }
        JsonObject out = new JsonObject();
        for (Class<?> type = dto; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || out.has(field.getName())) {
                    continue;
                }
                JsonElement value = byLowerName.get(field.getName().toLowerCase(Locale.ROOT));
                if (value != null && !value.isJsonNull()) {
                    out.add(field.getName(), value);
                }
            }
        }
        return out;
    }

    /** Every element of a posted array as a record of the DTO's fields. */
    public static JsonArray listOf(JsonElement posted, Class<?> dto) {
        JsonArray out = new JsonArray();
        for (JsonElement element : posted.getAsJsonArray()) {
            out.add(of(element, dto));
        }
        return out;
    }

    /** Copies the fields of update over record, keeping the record's other fields. */
    public static JsonObject merge(JsonObject record, JsonObject update) {
        for (Map.Entry<String, JsonElement> entry : update.entrySet()) {
            record.add(entry.getKey(), entry.getValue());
        }
        return record;
    }

    /** A string field, or "" when it is missing or null. */
    public static String text(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
