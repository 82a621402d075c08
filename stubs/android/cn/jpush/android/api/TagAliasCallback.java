// Stand-in for the JPush alias callback type (cn.jpush.android.api.TagAliasCallback), which no
// registry serves: the app only ever passes null for it.
package cn.jpush.android.api;

public interface TagAliasCallback {
}
