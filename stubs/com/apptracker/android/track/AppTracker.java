// Stand-in for the AppTracker ad SDK: it reaches no ad network. A placement is cached on request
// and a cached one is shown once.
package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;

import java.util.HashSet;
import java.util.Set;

public class AppTracker {

    public static final boolean ENABLE_AUTO_CACHE = true;

    private static AppModuleListener listener;
    private static final Set<String> cached = new HashSet<>();

    public static void setModuleListener(AppModuleListener l) {
        listener = l;
    }

    public static void startSession(Context context, String key, boolean cache) {
    }

    public static boolean isAdReady(String placement) {
        return cached.contains(placement);
    }

    public static void loadModuleToCache(Context context, String placement) {
        cached.add(placement);
        listener.onModuleCached(placement);
    }

    public static void loadModule(Context context, String placement) {
        if (cached.remove(placement)) {
            listener.onModuleLoaded(placement);
        } else {
            listener.onModuleFailed(placement, "no cached module", false);
        }
    }
}
