// Stand-in for the AppTracker ad SDK's module listener: it reaches no ad network.
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleCached(String placement);

    void onModuleLoaded(String placement);

    void onModuleFailed(String placement, String error, boolean cached);

    void onModuleClosed(String placement);

    void onModuleClicked(String placement);

    void onMediaFinished(boolean viewed);
}
