// Stand-in for the Bmob cloud, written for this project. The tables live in this process, one per
// record class name (users in "_User"), and are seeded from seed.json each time Bmob.initialize runs.
// Every reply passes through the project's interceptor cn.bmob.v3.http.b.of before it becomes
// records, and reaches the listener on the main thread, as the SDK's replies do.
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.b.What;
import cn.bmob.v3.b.a_2;
import cn.bmob.v3.b.method;
import cn.bmob.v3.b.name;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.http.This;
import cn.bmob.v3.http.b.of;
import cn.bmob.v3.http.darkness;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

public final class Cloud {

    static final Gson GSON = new Gson();
    private static JsonObject tables;
    private static int counter;

    interface Reply {
        void done(JsonObject result, BmobException e);
    }

    static void load() {
        tables = JsonParser.parseReader(new InputStreamReader(
                Cloud.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The record class a listener was declared for, read from its generic superclass as the SDK does. */
    static Type recordClass(Object listener) {
        return ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /** Sends one request {op, table, data} through `of` and returns the reply body that `of` hands back. */
    public static String post(String body) throws IOException {
        final What request = new What(darkness.Code().I(), body);
        a_2 response = new of().Code(new method.This() {
            @Override
            public What Code() {
                return request;
            }

            @Override
            public a_2 Code(What r) {
                String reply = GSON.toJson(serve(JsonParser.parseString(r.body).getAsJsonObject()));
                return new a_2(Collections.singletonMap("Response-Id", String.valueOf(++counter)),
                        name.Code(This.Code, reply));
            }
        });
        return cn.bmob.v3.datatype.a.This.I(response.S().Z());
    }

    static void send(String op, String table, JsonObject data, final Reply reply) {
        JsonObject request = new JsonObject();
        request.addProperty("op", op);
        request.addProperty("table", table);
        request.add("data", data);
        JsonObject result = null;
        BmobException error = null;
        try {
            String body = post(request.toString());
            if (body.isEmpty()) {
                error = new BmobException(9015, "empty response");
            } else {
                result = JsonParser.parseString(body).getAsJsonObject();
                if (result.has("error")) {
                    error = new BmobException(result.get("code").getAsInt(), result.get("error").getAsString());
                }
            }
        } catch (IOException e) {
            error = new BmobException(9016, e.getMessage());
        }
        final JsonObject r = result;
        final BmobException e = error;
        new Handler(Looper.getMainLooper()).post(() -> reply.done(r, e));
    }

    private static JsonObject serve(JsonObject request) {
        String table = request.get("table").getAsString();
        if (!tables.has(table)) {
            tables.add(table, new JsonArray());
        }
        JsonArray rows = tables.getAsJsonArray(table);
        JsonObject data = request.getAsJsonObject("data");
        switch (request.get("op").getAsString()) {
            case "find": {
                JsonArray results = new JsonArray();
                for (JsonElement row : rows) {
                    if (matches(row.getAsJsonObject(), data)) {
                        // Rows go back as stored, password included, while the Bmob cloud leaves
                        // passwords out of query results.
                        results.add(row);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.add("results", results);
                return reply;
            }
            case "signUp": {
                JsonObject name = new JsonObject();
                name.add("username", data.get("username"));
                if (first(rows, name) != null) {
                    return error(202, "username '" + data.get("username").getAsString() + "' already taken.");
                }
            }
            // fall through: a new user is created like any record
            case "create":
                // Only objectId is stamped, taken as the hex of 0x10000 plus the counter that
                // Response-Id also bumps, so the first create after start gives "10001"; the Bmob
                // cloud also sets createdAt and updatedAt and gives users a sessionToken, which
                // this stub never does.
                data.addProperty("objectId", Integer.toHexString(0x10000 + ++counter));
                rows.add(data);
                return withoutPassword(data);
            case "login": {
                JsonObject user = first(rows, data);
                return user != null ? withoutPassword(user) : error(101, "username or password incorrect.");
            }
            case "update": {
                JsonObject id = new JsonObject();
                id.add("objectId", data.get("objectId"));
                JsonObject row = first(rows, id);
                if (row == null) {
                    return error(101, "object not found for " + data.get("objectId") + ".");
                }
                for (Map.Entry<String, JsonElement> field : data.entrySet()) {
                    JsonElement value = field.getValue();
                    // Any object carrying "__op" is treated as an append of its "objects" array,
                    // whatever the op says, unlike Bmob, where Increment, AddUnique and Remove act
                    // otherwise.
                    if (value.isJsonObject() && value.getAsJsonObject().has("__op")) {
                        JsonArray list = row.has(field.getKey()) ? row.getAsJsonArray(field.getKey()) : new JsonArray();
                        list.addAll(value.getAsJsonObject().getAsJsonArray("objects"));
                        row.add(field.getKey(), list);
                    } else {
                        row.add(field.getKey(), value);
                    }
                }
                return withoutPassword(row);
            }
            default:
                return error(9015, "unknown operation");
        }
    }

    private static boolean matches(JsonObject row, JsonObject where) {
        for (Map.Entry<String, JsonElement> condition : where.entrySet()) {
            // Each condition must equal the stored value exactly, so a Bmob query operator such as
            // {"$gt": 5} is compared as a plain value rather than acting as a range.
            if (!condition.getValue().equals(row.get(condition.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject first(JsonArray rows, JsonObject where) {
        for (JsonElement row : rows) {
            if (matches(row.getAsJsonObject(), where)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject withoutPassword(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("error", message);
        return reply;
    }
}
