/*
 * Mapping failure thrown when a proxy method cannot be served in the mode its proxy was created
 * in, carrying only a message.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.mmd.intfc.plugin.InvalidMappingException;

public class MethodCallNotAllowedException extends InvalidMappingException {
  public MethodCallNotAllowedException(String message) {
    super(message);
  }
}
