/*
 * Process-wide observer registry. Screens register IListener objects, and sendBroadCast passes an
 * event type and payload to every registered listener in the order they were added.
 */
package com.talnolin.kefu;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {
    /**
     * CopyOnWriteArrayList lets a listener register or unregister while sendBroadCast is looping,
     * because the loop iterates over a snapshot taken when it started.
     */
    private List<IListener> iListenerList = new CopyOnWriteArrayList<>();
    public static ListenerManager instance;

    public static ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }

    public void registerListener(IListener iListener) {
        // The contains check keeps duplicates out, so each listener is notified once per
        // broadcast.
        if (!iListenerList.contains(iListener)) {
            iListenerList.add(iListener);
        }
    }

    public void unRegisterListener(IListener iListener) {
        if (iListenerList.contains(iListener)) {
            iListenerList.remove(iListener);
        }
    }

    public void sendBroadCast(String eventType, Object extraData) {
        for (IListener iListener : iListenerList) {
            iListener.notifyEvent(eventType, extraData);
        }
    }
}
