package com.garnolor.one.event.storage.client;

/**
 * Should be implemented by all classes representing some event that can be stored to event database.
 */
public interface Event {

}
