// Stand-in for the Bmob SDK's response body type (cn.bmob.v3.b.name), written for this project.
package cn.bmob.v3.b;

import java.nio.charset.StandardCharsets;

public final class name {

    private final byte[] bytes;

    private name(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The media type is not kept: the stand-in only ever sends JSON. */
    public static name Code(String type, String content) {
        return new name(content.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] Z() {
        return bytes;
    }
}
