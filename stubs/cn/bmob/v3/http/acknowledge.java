// Stand-in for the Bmob SDK's response decoder (cn.bmob.v3.http.acknowledge), written for this project.
// The stand-in cloud sends plain JSON, so decoding hands back what it got.
package cn.bmob.v3.http;

public final class acknowledge {

    public static String V(String responseId, String body) {
        return body;
    }

    public static String V(String body) {
        return body;
    }
}
