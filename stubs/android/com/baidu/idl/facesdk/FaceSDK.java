// Stand-in for the Baidu face SDK's native entry (com.baidu.idl.facesdk.FaceSDK), which no registry
// serves: only the image-type constant the app passes.
package com.baidu.idl.facesdk;

public class FaceSDK {

    public enum ImgType {
        ARGB
    }
}
