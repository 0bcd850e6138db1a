package com.garnolor.one.client.impl;

import java.time.OffsetDateTime;

import lombok.Value;

/**
 * History entry of a node version (the "_from"/"_to" of a version): its id, author and time.
 */
@Value
public class HistoryInfo {
	/**
	 * id and author may be null, since getHistoryFromJson reads them from optional JSON fields.
	 */
	Long id;
	String author;
	OffsetDateTime timestamp;
}
