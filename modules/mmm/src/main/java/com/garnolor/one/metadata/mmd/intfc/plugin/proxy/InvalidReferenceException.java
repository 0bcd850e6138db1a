/*
 * Proxy mapping failure about a reference, whose message is the given text followed by the string
 * forms of the node and the property.
 */
package com.garnolor.one.metadata.mmd.intfc.plugin.proxy;

import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;

public class InvalidReferenceException extends InvalidProxyMappingException {

  public InvalidReferenceException(String message, IMdNode node, IMdProperty property) {
    super(message + String.format("MdNode: '%s', MdProperty: '%s'", node, property));
  }

}
