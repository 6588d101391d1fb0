/*
 * Event object that carries only the source passed to its constructor.
 */
package com.fenririo.event;

import java.util.EventObject;

/**
 * 事件专用事件对象。
 *
 */
public class EventEventObject extends EventObject {

	public EventEventObject(Object source) {
		super(source);
	}

}
