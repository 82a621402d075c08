// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends.Wechat), which no registry serves:
// its name and share parameters; the platform itself is not installed here.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat {

    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
    }
}
