// Stand-in for the Bmob SDK's media type holder (cn.bmob.v3.http.This), written for this project.
package cn.bmob.v3.http;

public final class This {

    public static final String Code = "application/json; charset=UTF-8";
}
