package com.garnolor.one.metadata.scope;

import com.garnolor.one.metadata.RequestId;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.plugin.Spi;

/**
 * Each method takes the name of the requester; restart and level switch return a RequestId for the
 * request they create.
 */
@Spi
public interface ModelRefreshEventPublisher
{
	/**
	 * @param publisher
	 * 		refresh request publisher
	 */
	void requestModelRefresh(String publisher);

	/**
	 * @param publisher
	 * 		refresh request publisher
	 */
	void requestModelReinitialize(String publisher);

	/**
	 * @param publisher
	 * 		refresh request publisher
	 */
	RequestId requestApplicationRestart(String publisher);

	/**
	 * @param publisher
	 * 		refresh request publisher
	 */
	RequestId requestApplicationLevelSwitch(CoreApplicationLevel applicationLevel, String publisher);

	/**
	 * @param publisher
	 * 		refresh request publisher
	 */
	void requestModelSetReadOnly(String publisher);
}
