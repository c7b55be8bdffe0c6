// Stand-in for the Bmob SDK's endpoint holder (cn.bmob.v3.http.darkness), written for this project.
package cn.bmob.v3.http;

public final class darkness {

    private static final darkness INSTANCE = new darkness();

    public static darkness Code() {
        return INSTANCE;
    }

    /** The address every request of the stand-in goes to; it is never fetched. */
    public String I() {
        return "bmob://cloud/8";
    }
}
