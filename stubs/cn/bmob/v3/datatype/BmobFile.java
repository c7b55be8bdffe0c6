// Stand-in for the Bmob SDK's file reference (cn.bmob.v3.datatype.BmobFile), written for this project.
package cn.bmob.v3.datatype;

public class BmobFile {

    private String filename;
    private String url;

    public String getFileUrl() {
        return url;
    }
}
