// Stand-in for the Bmob SDK's update callback (cn.bmob.v3.listener.UpdateListener), written for this project.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UpdateListener {

    public abstract void done(BmobException e);
}
