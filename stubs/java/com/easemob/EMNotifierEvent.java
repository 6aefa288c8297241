/*
 * Stand-in for the Easemob chat SDK event (com.easemob.EMNotifierEvent).
 * getData is an EMMessage for EventNewMessage and a List<EMMessage> for EventOfflineMessage.
 */
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        EventNewMessage,
        EventOfflineMessage
    }

    private final Event mEvent;

    private final Object mData;

    public EMNotifierEvent(Event event, Object data) {
        mEvent = event;
        mData = data;
    }

    public Event getEvent() {
        return mEvent;
    }

    public Object getData() {
        return mData;
    }
}
