// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface), which no registry
// serves: there is no push service here, so setting an alias does nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }
}
