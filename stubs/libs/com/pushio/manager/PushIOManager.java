/*
 * Stand-in for Oracle Responsys PushIO (com.pushio.manager), which no registry here serves: only the
 * members the app calls. It keeps the registered user id in memory and shows nothing itself; a
 * message counts as a Responsys push when its data carries the key "responsys".
 */
package com.pushio.manager;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

public class PushIOManager {
    private static PushIOManager instance;
    private String registeredUserId;

    public static synchronized PushIOManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushIOManager();
        }
        return instance;
    }

    public void registerApp(boolean useLocation) {
    }

    public void unregisterApp() {
    }

    public void setDefaultSmallIcon(int icon) {
    }

    public String getRegisteredUserId() {
        return registeredUserId;
    }

    public void registerUserId(String userId) {
        registeredUserId = userId;
    }

    public void unregisterUserId() {
        registeredUserId = null;
    }

    public void trackEmailConversion(Intent intent) {
    }

    public boolean isResponsysPush(RemoteMessage message) {
        return message.getData().containsKey("responsys");
    }

    public void handleMessage(RemoteMessage message) {
    }
}
