// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient), which no registry
// serves: there is no positioning service here, so start() delivers one fix taken from the
// settings below to the registered listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    // The location reported, each overridable by a system property of the same name.
    private static final String DEFAULT_LATITUDE = "39.915";     // baidu.location.lat
    private static final String DEFAULT_LONGITUDE = "116.404";   // baidu.location.lng
    private static final String DEFAULT_CITY = "北京市";          // baidu.location.city

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        final BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("baidu.location.lat", DEFAULT_LATITUDE)),
                Double.parseDouble(System.getProperty("baidu.location.lng", DEFAULT_LONGITUDE)),
                System.getProperty("baidu.location.city", DEFAULT_CITY));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
