package com.garnolor.one.metadata.scope;

/**
 * Application-wide; call only after all node TypesFactories are loaded.
 */
public interface PermissionsEventPublisher
{
	/**
	 * This is an application wide event API and should be called when all node TypesFactories are load.
	 *
	 * @param publisher
	 * 		reinit request publisher
	 */
	void requestReinitializePermissions(String publisher);
}
