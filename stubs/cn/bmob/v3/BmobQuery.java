// Stand-in for the Bmob SDK's query (cn.bmob.v3.BmobQuery), written for this project.
package cn.bmob.v3;

import cn.bmob.v3.listener.FindListener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BmobQuery<T> {

    private final JsonObject where = new JsonObject();

    public void addWhereEqualTo(String key, Object value) {
        where.add(key, Cloud.GSON.toJsonTree(value));
    }

    /** The table is the record class named by the listener's type argument. */
    public void findObjects(final FindListener<T> listener) {
        final Type type = Cloud.recordClass(listener);
        Cloud.send("find", ((Class<?>) type).getSimpleName(), where, (result, e) -> {
            if (e != null) {
                listener.done(null, e);
                return;
            }
            List<T> list = new ArrayList<>();
            for (JsonElement row : result.getAsJsonArray("results")) {
                list.add(Cloud.GSON.fromJson(row, type));
            }
            listener.done(list, null);
        });
    }
}
