// Stand-in for the Bmob SDK's byte helper (cn.bmob.v3.datatype.a.This), written for this project.
package cn.bmob.v3.datatype.a;

import java.nio.charset.StandardCharsets;

public final class This {

    public static String I(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
