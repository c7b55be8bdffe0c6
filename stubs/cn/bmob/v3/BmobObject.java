// Stand-in for the Bmob SDK's record base class (cn.bmob.v3.BmobObject), written for this project.
package cn.bmob.v3;

import cn.bmob.v3.listener.UpdateListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class BmobObject {

    private String objectId;
    /** Values queued by add(), sent with the next update() as Add operations. */
    private transient Map<String, JsonArray> adds;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    String table() {
        return getClass().getSimpleName();
    }

    /** Appends value to the array field key on the next update(). */
    public void add(String key, Object value) {
        if (adds == null) {
            adds = new HashMap<>();
        }
        if (!adds.containsKey(key)) {
            adds.put(key, new JsonArray());
        }
        adds.get(key).add(Cloud.GSON.toJsonTree(value));
    }

    public void update(final UpdateListener listener) {
        JsonObject data = Cloud.GSON.toJsonTree(this).getAsJsonObject();
        if (adds != null) {
            for (Map.Entry<String, JsonArray> add : adds.entrySet()) {
                JsonObject op = new JsonObject();
                op.addProperty("__op", "Add");
                op.add("objects", add.getValue());
                data.add(add.getKey(), op);
            }
            adds = null;
        }
        Cloud.send("update", table(), data, (result, e) -> {
            if (e == null && this instanceof BmobUser) {
                BmobUser.keepIfCurrent(result);
            }
            listener.done(e);
        });
    }
}
