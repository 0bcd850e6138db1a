/*
 * Holds a select that is still open for joins, together with its join fields, and joins a parent
 * composed select's table on the condition the join fields build from the parent's table join
 * fields.
 */
package com.garnolor.one.metadata.db.impl.compare;

import lombok.Value;

import org.jooq.Record;
import org.jooq.SelectJoinStep;

@Value
public class CompareJoinStep {

	CompareSelectComposer.CompareJoinFields joinFields;

	SelectJoinStep<Record> select;

	public SelectJoinStep<Record> joinParent(CompareSelectComposer.CompareComposedSelect parentSelect) {
		return select.join(parentSelect.getTable())
				.on(joinFields.createParentIdsToIdsCondition(parentSelect.getTableJoinFields()));
	}
}
