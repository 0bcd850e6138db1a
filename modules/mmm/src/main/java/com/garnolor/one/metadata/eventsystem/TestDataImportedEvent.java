package com.garnolor.one.metadata.eventsystem;

import lombok.Value;

/**
 * Published once the test data import has written its data.
 */
@Value
public class TestDataImportedEvent implements SystemEvent {
}
