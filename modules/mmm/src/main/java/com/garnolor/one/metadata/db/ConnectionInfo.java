/*
 * Builds connection debug info as an insertion-ordered map: correlation id, then caller entries,
 * then thread name.
 */
package com.garnolor.one.metadata.db;

import com.garnolor.lib.logging.context.LoggingContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provided to {@link DbConnection} is used to debug connections.
 */
public interface ConnectionInfo {

	Map<String, String> getAsMap();

	static ConnectionInfo createDefaultWith(Map<String, String> infos) {
		Map<String, String> map = new LinkedHashMap<>();
		map.put("corr", LoggingContext.getCurrentContext().getCorrelationId());
		// A caller entry with key "corr" replaces the correlation id, and one with key "thread" is
		// replaced by the thread name.
		infos.forEach(map::put);
		map.put("thread", Thread.currentThread().getName());
		return () -> map;
	}
}
