// Stand-in for the Baidu face SDK's tracked face (com.baidu.idl.facesdk.FaceInfo), which no registry
// serves: the box fields the app reads.
package com.baidu.idl.facesdk;

public class FaceInfo {
    public int mWidth;
    public int mCenter_x;
    public int mCenter_y;
}
