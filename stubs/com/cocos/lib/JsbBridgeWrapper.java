// Stand-in for the Cocos engine's JsbBridgeWrapper: the engine and its script are not here. It
// keeps both sides of the bridge in this process; the script side (addNativeEventListener,
// dispatchEventToNative) is what the example and the tests play.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsbBridgeWrapper {

    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    private static final JsbBridgeWrapper instance = new JsbBridgeWrapper();

    /** Native listeners, for events that script sends. */
    private final Map<String, List<OnScriptEventListener>> scriptEventListeners = new HashMap<>();
    /** Script listeners, for events that native code sends. */
    private final Map<String, List<OnScriptEventListener>> nativeEventListeners = new HashMap<>();

    public static JsbBridgeWrapper getInstance() {
        return instance;
    }

    public synchronized void addScriptEventListener(String eventName, OnScriptEventListener listener) {
        scriptEventListeners.computeIfAbsent(eventName, k -> new ArrayList<>()).add(listener);
    }

    public synchronized void addNativeEventListener(String eventName, OnScriptEventListener listener) {
        nativeEventListeners.computeIfAbsent(eventName, k -> new ArrayList<>()).add(listener);
    }

    /** Drops every listener of both sides, as a new engine start would. */
    public synchronized void removeAllListeners() {
        scriptEventListeners.clear();
        nativeEventListeners.clear();
    }

    /** Native to script. */
    public void dispatchEventToScript(String eventName, String arg) {
        // Calls listeners at once on the calling thread; the real wrapper hands the event to the
        // engine's script runtime.
        deliver(nativeEventListeners, eventName, arg);
    }

    /** Script to native. */
    public void dispatchEventToNative(String eventName, String arg) {
        deliver(scriptEventListeners, eventName, arg);
    }

    private void deliver(Map<String, List<OnScriptEventListener>> listeners, String eventName, String arg) {
        List<OnScriptEventListener> targets;
        synchronized (this) {
            targets = new ArrayList<>(listeners.getOrDefault(eventName, new ArrayList<>()));
        }
        for (OnScriptEventListener listener : targets) {
            listener.onScriptEvent(arg);
        }
    }
}
