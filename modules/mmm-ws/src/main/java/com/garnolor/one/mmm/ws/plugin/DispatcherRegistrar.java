/*
 * PF4J extension point giving each plugin implementation the ServletContext.
 */
package com.garnolor.one.mmm.ws.plugin;

import javax.servlet.ServletContext;

import org.pf4j.ExtensionPoint;

public interface DispatcherRegistrar extends ExtensionPoint {

    /**
     * Returns nothing, so implementations must act on the given context.
     */
    void getServlet(ServletContext context);
}
