/*
 * Carries one event: its type string and a Bundle, which is null when the one-argument constructor
 * is used. Neither field has a setter.
 */
package cn.lorvitro.library.event;

import android.os.Bundle;

/**
 * An event: its type and an optional Bundle.
 */
public class NotifyInfo {

	private String eventType;
	private Bundle bundle;

	public NotifyInfo(String eventType) {
		this(eventType, null);
	}

	public NotifyInfo(String eventType, Bundle bundle) {
		this.eventType = eventType;
		this.bundle = bundle;
	}

	public String getEventType() {
		return eventType;
	}

	public Bundle getBundle() {
		return bundle;
	}
}
