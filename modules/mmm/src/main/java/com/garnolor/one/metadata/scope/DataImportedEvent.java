package com.garnolor.one.metadata.scope;

import com.garnolor.one.plugin.Spi;

import org.springframework.context.ApplicationEvent;

/**
 * Notification is published when data are imported to application.
 */
@Spi
public class DataImportedEvent extends ApplicationEvent
{
	/**
	 * The source is passed straight to ApplicationEvent, which rejects a null source.
	 */
	public DataImportedEvent(Object source)
	{
		super(source);
	}
}
