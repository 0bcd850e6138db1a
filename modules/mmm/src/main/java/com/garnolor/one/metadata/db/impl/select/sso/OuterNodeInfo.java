/*
 * Immutable bundle of an outer node's draft interpretation, change data, history markers and deep
 * permissions. Lombok makes the fields private and final and generates getters, an all-args
 * constructor, equals, hashCode and toString.
 */
package com.garnolor.one.metadata.db.impl.select.sso;

import com.garnolor.one.metadata.db.impl.SSOConstants;
import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.HistoryChange;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.DeepPermissions;

import lombok.Value;

@Value
public class OuterNodeInfo {

  SSOConstants.DraftInterpretation interpretation;
  ChangeType changeType;
  Change lastChange;
  HistoryChange from;
  HistoryChange created;
  HistoryChange to;
  DeepPermissions deepPermissions;
}
