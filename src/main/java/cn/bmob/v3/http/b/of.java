/*
 * Sits in a call chain as a response step. It takes the request from the chain and lets the chain
 * produce the response. It then turns the response body into a string and returns a copy of the
 * response whose body is rebuilt from a string produced by acknowledge.V. Which form of
 * acknowledge.V is used depends on the request's method text and, in one branch, on a Response-Id
 * header.
 */
package cn.bmob.v3.http.b;

import android.text.TextUtils;
import android.util.Log;

import cn.bmob.v3.b.What;
import cn.bmob.v3.b.a_2;
import cn.bmob.v3.b.method;
import cn.bmob.v3.b.name;
import cn.bmob.v3.http.acknowledge;
import cn.bmob.v3.http.darkness;

import java.io.IOException;

/**
 * 对返回数据经行处理
 */
public final class of implements method {
    @Override
    public final a_2 Code(method.This chain) throws IOException {
        What originRequest = chain.Code();
        final String lowerCaseMethod = originRequest.Code().toString();
        a_2 originalResponse = chain.Code(originRequest);
        final String originalRespStr = cn.bmob.v3.datatype.a.This.I(originalResponse.S().Z());
        String afterDecodeRespStr = "";
        if (lowerCaseMethod.equals(darkness.Code().I())) {
            String responseId = originalResponse.Code("Response-Id", "");
            if(!TextUtils.isEmpty(responseId)){
                afterDecodeRespStr = acknowledge.V(responseId, originalRespStr);
            }else{
                // With no Response-Id, only this log line is written and the rebuilt body stays
                // the empty string.
                Log.e("bmob","responseId is null");
            }
        } else {
            // 对响应体进行解密
            afterDecodeRespStr = acknowledge.V(originalRespStr);
        }
        // 把得到的解密数据重新生成响应体
        name decodedBody = name.Code(cn.bmob.v3.http.This.Code, afterDecodeRespStr);
        // 返回修改之后的信息
        return originalResponse.F().Code(decodedBody).Code();
    }
}
