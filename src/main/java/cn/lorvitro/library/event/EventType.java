package cn.lorvitro.library.event;

/**
 * The registry of the event types that may be sent; filled by addAllType on construction.
 */
public abstract class EventType {

	public EventType() {
		addAllType();
	}

	public abstract void addAllType();

	public abstract boolean contains(String eventType);
}
