/*
 * An event message made of a required EventType and two optional payload slots: a single dataMain
 * object and a dataList. Both slots stay null unless a constructor or setter fills them. Setters
 * return the same instance, so calls can be chained. A list passed in is stored by reference and
 * not copied; only the varargs constructor builds its own list.
 */
package com.raldebex.app.eventbus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventBusEvent {

	private Object dataMain = null;

	private List<Object> dataList = null;

	private EventType eventType;

	public EventBusEvent(EventType eventType) {
		this.eventType = eventType;
	}

	public EventBusEvent(EventType eventType, List<Object> dataList){

		this.eventType = eventType;
		this.dataList = dataList;
	}

	/**
	 * Java overload resolution picks this constructor for any second argument that is not
	 * statically a List<Object>. A List<String> therefore lands here as dataMain, not as dataList,
	 * because it is not a List<Object>.
	 */
	public EventBusEvent(EventType eventType, Object dataMain) {

		this.eventType = eventType;
		this.dataMain = dataMain;
	}

	/**
	 * Reached only with three or more arguments, unless an array is passed explicitly; a
	 * two-argument call binds to the fixed-arity constructors first. For example, (type, main, a,
	 * b) gives dataList [a, b].
	 */
	public EventBusEvent(EventType eventType, Object dataMain, Object ... primaryData){

		this.eventType = eventType;
		this.dataMain = dataMain;
        // The check covers an explicit null or empty array, leaving dataList null. Copying into an
        // ArrayList gives a resizable list, unlike the fixed-size Arrays.asList view.
        if (primaryData != null && primaryData.length > 0)
		    this.dataList = new ArrayList<>(Arrays.asList(primaryData));
	}

	/**
	 * For a List<String> third argument this constructor does not apply, so the varargs one runs
	 * and dataList becomes a one-element list holding that list.
	 */
	public EventBusEvent(EventType eventType, Object dataMain, List<Object> dataList){

		this.eventType = eventType;
		this.dataMain = dataMain;
		this.dataList = dataList;
	}

	public EventType getEventType() {
		return eventType;
	}

	public EventBusEvent setEventType(EventType eventType) {
		this.eventType = eventType;
		return this;
	}

	public Object getDataMain() { return dataMain; }

	public EventBusEvent setDataMain(Object dataMain) {
		this.dataMain = dataMain;
		return this;
	}

	public List<Object> getDataList() {
		return dataList;
	}

	public EventBusEvent setDataList(List<Object> dataList) {
		this.dataList = dataList;
		return this;
	}

	public enum EventType {
		EVENT_PLAY, EVENT_PAUSE, EVENT_NEXT, EVENT_PREVIOUS, EVENT_STOP, EVENT_SEEK, EVENT_RESUME,
		EVENT_VOLUME_UP, EVENT_VOLUME_DOWN, EVENT_CLOSE, EVENT_REFRESH, EVENT_BOOK_PLAY, EVENT_BOOK_PAUSE, EVENT_BOOK_RESUME, EVENT_BOOK_CLOSE, EVENT_BOOK_REFRESH,
        EVENT_BOOK_COMPLETION, EVENT_BOOK_SLEEP_TIMER_ARRIVAL,
		EVENT_RADIO_PLAY, EVENT_RADIO_PAUSE, EVENT_RADIO_CLOSE, EVENT_RADIO_REFRESH,
        EVENT_NEW_PALETTE_GENERATED,
		EVENT_PLAYLIST_UPDATED, EVENT_OPTION_CLICKED, EVENT_OFFLINE_MODE_TABS_REFRESH, EVENT_NEW_MEDIA_DOWNLOADED
	}

}
