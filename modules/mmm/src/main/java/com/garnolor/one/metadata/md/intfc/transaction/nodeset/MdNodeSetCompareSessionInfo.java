package com.garnolor.one.metadata.md.intfc.transaction.nodeset;

import com.garnolor.one.metadata.intfc.MdNodeCoordinate;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;

import lombok.Value;

/**
 * Holds info that is needed for compare UI.
 *
 */
@Value
public class MdNodeSetCompareSessionInfo {
  CompareSessionInfo.CompareSessionId sessionId;
  MdNodeCoordinate commonParentCoordinate;
}
