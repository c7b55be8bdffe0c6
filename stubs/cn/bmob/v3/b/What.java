// Stand-in for the Bmob SDK's request type (cn.bmob.v3.b.What), written for this project.
package cn.bmob.v3.b;

public final class What {

    private final String url;
    public final String body;

    public What(String url, String body) {
        this.url = url;
        this.body = body;
    }

    public String Code() {
        return url;
    }
}
