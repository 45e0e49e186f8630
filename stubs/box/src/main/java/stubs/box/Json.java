// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** JSON and Base64 helpers. Answers are built as maps with the box's snake_case keys. */
final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {}

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String write(Object o) {
        return GSON.toJson(o);
    }

    static JsonObject parseObject(String s) {
        if (s == null || s.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw ApiError.badRequest("Malformed JSON body");
        }
    }

    /** The first of the keys that holds a string (or number) value. */
    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        return null;
    }

    static Long lng(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    return e.getAsJsonPrimitive().isBoolean() ? (e.getAsBoolean() ? 1L : 0L) : (long) e.getAsDouble();
                } catch (NumberFormatException ex) {
                    throw ApiError.badRequest("Not a number: " + k);
                }
            }
        }
        return null;
    }

    static Boolean bool(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) {
                if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
                if (e.getAsJsonPrimitive().isNumber()) return e.getAsInt() != 0;
                return Boolean.parseBoolean(e.getAsString()) || e.getAsString().equals("1");
            }
        }
        return null;
    }

    static JsonObject objAt(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        }
        return null;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonPrimitive()) {
            out.add(e.getAsString());
            return out;
        }
        if (e.isJsonArray()) for (JsonElement x : (JsonArray) e) if (x.isJsonPrimitive()) out.add(x.getAsString());
        return out;
    }

    /** Every string value at the top of the object (for request bodies whose key names the app does not fix). */
    static List<String> allStrings(JsonObject o) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) out.add(e.getValue().getAsString());
        return out;
    }

    static String b64(String path) {
        return Base64.getEncoder().encodeToString(path.getBytes(StandardCharsets.UTF_8));
    }

    /** Decodes a Base64 path as the app sends it (standard or URL-safe alphabet, with or without padding). */
    static String unb64(String s) {
        if (s == null) return null;
        String t = s.trim().replace('-', '+').replace('_', '/').replace("\n", "").replace("\r", "");
        while (t.length() % 4 != 0) t += "=";
        try {
            return new String(Base64.getDecoder().decode(t), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw ApiError.badRequest("Invalid base64 path");
        }
    }
}
