/*
 * Runs the `of` interceptor over a hand-built method.This chain. Its first Code method hands back
 * a fixed What request, and its second answers any request with an a_2 built from an empty string
 * map and a JSON body holding an empty results array.
 */
package com.tortator.quan.activity;

import static org.junit.Assert.assertEquals;

import cn.bmob.v3.b.What;
import cn.bmob.v3.b.a_2;
import cn.bmob.v3.b.method;
import cn.bmob.v3.b.name;
import cn.bmob.v3.http.This;
import cn.bmob.v3.http.b.of;
import cn.bmob.v3.http.darkness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The project's interceptor empties a reply that lacks its Response-Id. */
@RunWith(RobolectricTestRunner.class)
public class BmobInterceptorTest {

    @Test
    public void replyWithoutResponseIdIsEmptied() throws Exception {
        final What request = new What(darkness.Code().I(), "{}");
        a_2 reply = new of().Code(new method.This() {
            @Override
            public What Code() {
                return request;
            }

            @Override
            public a_2 Code(What r) {
                return new a_2(Collections.<String, String>emptyMap(), name.Code(This.Code, "{\"results\":[]}"));
            }
        });
        // The reply counts as emptied only when S().Z() has length zero, even though the body
        // passed in was not empty.
        assertEquals(0, reply.S().Z().length);
    }
}
