// Stand-in for the Bmob SDK's user record (cn.bmob.v3.BmobUser), written for this project. The
// current user is kept in SharedPreferences, as the SDK keeps it, so it outlives a restart.
package cn.bmob.v3;

import android.content.Context;
import android.content.SharedPreferences;

import cn.bmob.v3.listener.SaveListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BmobUser extends BmobObject {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    String table() {
        return "_User";
    }

    private static SharedPreferences store() {
        return Bmob.context.getSharedPreferences("bmob_sp", Context.MODE_PRIVATE);
    }

    public static <T> T getCurrentUser(Class<T> clazz) {
        String user = store().getString("user", null);
        return user == null ? null : Cloud.GSON.fromJson(user, clazz);
    }

    public static void logOut() {
        store().edit().remove("user").apply();
    }

    static void keepIfCurrent(JsonObject user) {
        String current = store().getString("user", null);
        if (current != null && JsonParser.parseString(current).getAsJsonObject().get("objectId").equals(user.get("objectId"))) {
            store().edit().putString("user", user.toString()).apply();
        }
    }

    public <T> void login(SaveListener<T> listener) {
        JsonObject data = new JsonObject();
        data.addProperty("username", username);
        data.addProperty("password", password);
        session("login", data, listener);
    }

    public <T> void signUp(SaveListener<T> listener) {
        session("signUp", Cloud.GSON.toJsonTree(this).getAsJsonObject(), listener);
    }

    /** Login and sign-up both end with the user record kept as the current user. */
    private <T> void session(String op, JsonObject data, final SaveListener<T> listener) {
        Cloud.send(op, table(), data, (result, e) -> {
            if (e != null) {
                listener.done(null, e);
                return;
            }
            store().edit().putString("user", result.toString()).apply();
            T user = Cloud.GSON.fromJson(result, Cloud.recordClass(listener));
            listener.done(user, null);
        });
    }
}
