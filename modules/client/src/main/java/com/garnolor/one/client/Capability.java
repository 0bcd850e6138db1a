/*
 * A named capability carrying a list of operation sets.
 */
package com.garnolor.one.client;

import java.util.List;

public interface Capability {
  String getName();
  List<OperationSet> getOperationSets();
}
