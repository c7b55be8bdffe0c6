// Stand-in for the Bmob SDK's entry point (cn.bmob.v3.Bmob), written for this project.
package cn.bmob.v3;

import android.content.Context;

public final class Bmob {

    static Context context;

    /** Keeps the context for the current user's store and opens the in-process cloud. */
    public static void initialize(Context context, String appId, String channel) {
        Bmob.context = context.getApplicationContext();
        Cloud.load();
    }
}
