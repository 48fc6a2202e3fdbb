package com.wellatro.news.event;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * Marker of the events posted on the app's event bus; subscribers take it and check the event's
 * class. Ad views subscribe to IBaseAdEvent and pick app events such as FlagEvent out of it too,
 * so every app event is also an ad event.
 */
public interface IBaseEvent extends IBaseAdEvent {
}
