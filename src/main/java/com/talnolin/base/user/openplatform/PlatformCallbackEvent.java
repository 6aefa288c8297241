/*
 * Carries a platform login outcome as a single object whose eventType picks complete, cancel or
 * error. The two factories fill different fields, so readers check eventType before using datas or
 * errorCode.
 */
package com.talnolin.base.user.openplatform;

import android.os.Bundle;

public class PlatformCallbackEvent{
	public static final int TYPE_COMPLETE=1;
	public static final int TYPE_CANCEL=2;
	public static final int TYPE_ERROR=3;

	private PlatformType type;
	private Bundle datas;
	private int eventType;
	private int errorCode;

	public PlatformType getType() {
		return type;
	}

	public void setType(PlatformType type) {
		this.type = type;
	}

	public Bundle getDatas() {
		return datas;
	}

	public void setDatas(Bundle datas) {
		this.datas = datas;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Used for complete or cancel outcomes; errorCode stays 0.
	 */
	public static PlatformCallbackEvent createEvent(PlatformType type, Bundle data, int eventType){
		PlatformCallbackEvent event = new PlatformCallbackEvent();
		event.setDatas(data);
		event.setEventType(eventType);
		event.setType(type);
		return event;
	}

	/**
	 * Always an error event; datas stays null and only the code is carried.
	 */
	public static PlatformCallbackEvent createEvent(PlatformType type, int errorCode){
		PlatformCallbackEvent event = new PlatformCallbackEvent();
		event.setErrorCode(errorCode);
		event.setEventType(TYPE_ERROR);
		event.setType(type);
		return event;
	}
}
