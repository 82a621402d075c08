// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq.QQ), which no registry serves:
// its name and share parameters; the platform itself is not installed here.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ {

    public static final String NAME = "QQ";

    public static class ShareParams extends Platform.ShareParams {
    }
}
