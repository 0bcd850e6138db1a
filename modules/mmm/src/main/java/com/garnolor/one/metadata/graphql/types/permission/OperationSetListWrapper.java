/*
 * Wraps a ListResult of OperationSetEdgeWrapper entries as a list type; the constructor only hands
 * the result to AbstractListWrapperType, which supplies the behaviour.
 */
package com.garnolor.one.metadata.graphql.types.permission;

import com.garnolor.one.metadata.graphql.types.listing.AbstractListWrapperType;
import com.garnolor.one.metadata.graphql.types.listing.ListWrapperType;
import com.garnolor.one.metadata.md.intfc.transaction.result.ListResult;

public class OperationSetListWrapper extends AbstractListWrapperType<OperationSetEdgeWrapper> implements ListWrapperType<OperationSetEdgeWrapper> {

  public OperationSetListWrapper(ListResult<OperationSetEdgeWrapper> values) {
    super(values);
  }
}
