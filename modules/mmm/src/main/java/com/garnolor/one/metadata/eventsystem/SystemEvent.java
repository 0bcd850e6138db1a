package com.garnolor.one.metadata.eventsystem;

/**
 * Marker of system-wide events (not about one entity), handled by {@link SystemEventHandler}s.
 */
public interface SystemEvent {
}
