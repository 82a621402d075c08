// Stand-in for the RongCloud IM client types (io.rong.imlib.RongIMClient), which no registry
// serves: only the connect callback and its error code, as the app's code uses them.
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        RC_NET_UNAVAILABLE
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
