// Stand-in for the Bmob SDK's login/sign-up callback (cn.bmob.v3.listener.SaveListener), written for this project.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {

    public abstract void done(T result, BmobException e);
}
