// Stand-in for the Baidu face SDK's liveness actions (com.baidu.idl.face.platform.LivenessTypeEnum),
// which no registry serves.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadLeft, HeadRight
}
