/*
 * Lets a source reached through an object-typed property find its node and the id columns that
 * link it to its parent. Both renderers pick their column kind from whether the property's object
 * usage is a reference. The alias is ignored here and is passed to render later.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeUsage;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

public interface PropertySource extends Source {
	default IMmdNode getNode() {
		return getProperty().getType().asObject().getNode();
	}

	@Override
	default IdFieldRenderer getChildIdRenderer(String alias) {
		IMmdNodeUsage childSourceUsage = getProperty().getType().asObject();
		IdFieldType fieldType;
		// For a reference the child side is the child node's own id column; otherwise it is the
		// child's parent column.
		if (childSourceUsage.isReference()) {
			fieldType = IdFieldType.ID;
		} else {
			fieldType = IdFieldType.PARENT_ID;
		}
		return new IdFieldRenderer(
				new IdProperty(null, fieldType),
				childSourceUsage.getNode()
		);
	}

	@Override
	default IdFieldRenderer getParentIdRenderer(String alias, Source parentSource) {
		IMmdNodeUsage aggregatedObjectsRelation = getProperty().getType().asObject();
		IdProperty idProperty;
		// For a reference the parent side is this property's reference column on the parent node;
		// otherwise it is the parent's id column.
		if (aggregatedObjectsRelation.isReference()) {
			idProperty = new IdProperty(getProperty(), IdFieldType.REFERENCE);
		} else {
			idProperty = new IdProperty(null, IdFieldType.ID);
		}
		return new IdFieldRenderer(
				idProperty,
				parentSource.getNode()
		);
	}

	IMmdProperty getProperty();

	TypeRequest getType();
}
