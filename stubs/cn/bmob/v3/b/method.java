// Stand-in for the Bmob SDK's interceptor interface (cn.bmob.v3.b.method), written for this project.
package cn.bmob.v3.b;

import java.io.IOException;

public interface method {

    a_2 Code(This chain) throws IOException;

    interface This {
        What Code();

        a_2 Code(What request) throws IOException;
    }
}
