package com.wellatro.ad.ui.event;

/**
 * Marker of the ad events posted on the event bus; ad views take it and check the event's class.
 */
public interface IBaseAdEvent {
}
