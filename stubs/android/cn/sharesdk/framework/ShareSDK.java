// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), which no registry serves: hands out
// platforms by name; none of them is installed here.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
