// Stand-in for the Bmob SDK's response type (cn.bmob.v3.b.a_2), written for this project.
package cn.bmob.v3.b;

import java.util.Map;

public final class a_2 {

    private final Map<String, String> headers;
    private final name body;

    public a_2(Map<String, String> headers, name body) {
        this.headers = headers;
        this.body = body;
    }

    public String Code(String header, String defaultValue) {
        String value = headers.get(header);
        return value != null ? value : defaultValue;
    }

    public name S() {
        return body;
    }

    public Builder F() {
        return new Builder(this);
    }

    public static final class Builder {
        private final Map<String, String> headers;
        private name body;

        Builder(a_2 response) {
            headers = response.headers;
            body = response.body;
        }

        public Builder Code(name body) {
            this.body = body;
            return this;
        }

        public a_2 Code() {
            return new a_2(headers, body);
        }
    }
}
