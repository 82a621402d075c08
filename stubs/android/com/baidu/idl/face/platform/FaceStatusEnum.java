// Stand-in for the Baidu face SDK's liveness outcomes (com.baidu.idl.face.platform.FaceStatusEnum),
// which no registry serves.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK, Error_DetectTimeout, Error_LivenessTimeout, Error_Timeout
}
