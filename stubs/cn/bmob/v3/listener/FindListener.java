// Stand-in for the Bmob SDK's query callback (cn.bmob.v3.listener.FindListener), written for this project.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

import java.util.List;

public abstract class FindListener<T> {

    public abstract void done(List<T> list, BmobException e);
}
