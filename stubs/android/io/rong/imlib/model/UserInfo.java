// Stand-in for the RongCloud IM user record (io.rong.imlib.model.UserInfo), which no registry
// serves: holds what the app's user-info provider hands back.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private final String userId;
    private final String name;
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }
}
