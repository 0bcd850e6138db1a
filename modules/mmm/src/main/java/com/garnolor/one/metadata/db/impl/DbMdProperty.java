/*
 * Holds one metadata property read from the database, typed by its IMmdProperty, and returns
 * either a plain value, a referenced id, nodes stored inline with the parent, or a selector that
 * loads the related nodes on demand. Each static factory presets mmd plus one payload on a Lombok
 * builder. The caller must still set permissionMode, and may set permissions and forbidden, before
 * build(). The selector getters check the mmd type, return null when forbidden, and otherwise call
 * the matching provider with mmd and pass permissionMode on.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;
import com.garnolor.one.metadata.md.intfc.node.IMdProperty;
import com.garnolor.one.metadata.md.intfc.node.MdPropertySimplyStored;
import com.garnolor.one.metadata.md.intfc.node.PropertyPermissions;
import com.garnolor.one.metadata.md.intfc.selector.PermissionsMode;
import com.garnolor.one.metadata.md.intfc.selector.concrete.ListNodesByParentAndPropertySelector;
import com.garnolor.one.metadata.md.intfc.selector.concrete.NodeByParentAndPropertySelector;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.List;
import java.util.function.Function;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/**
 * Equality and text form cover only mmd and the payload fields, so two properties that differ only
 * in permissions, forbidden flag, mode or providers compare equal.
 */
@Builder
@ToString(of = {"mmd", "value", "simplyStoredMdNode", "simplyStoredArray", "referencedId"})
@EqualsAndHashCode(of = {"mmd", "value", "simplyStoredMdNode", "simplyStoredArray", "referencedId"})
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public class DbMdProperty implements IMdProperty, MdPropertySimplyStored {
	@Getter
	@NonNull
	IMmdProperty mmd;

	// Each factory sets at most one of these payload fields; the rest stay null unless set on the
	// builder directly.
	Object value;
	IMdNode simplyStoredMdNode;
	List<IMdNode> simplyStoredArray;
	IdWithHcn referencedId;

	@Getter
	PropertyPermissions permissions;

	@Getter
	boolean forbidden;

	// No factory sets this, so build() throws NullPointerException unless the caller supplies it.
	@NonNull
	PermissionsMode permissionMode;
	// A provider is applied only when a selector is requested, so related nodes are not loaded
	// before then; a property needs the provider that matches its array-ness.
	Function<IMmdProperty, NodeByParentAndPropertySelector<?>> singlePropertySelectorProvider;
	Function<IMmdProperty, ListNodesByParentAndPropertySelector<?>> listPropertySelectorProvider;

	@Override
	public NodeByParentAndPropertySelector<?> getNodeSelector() {
		// The type checks run before the forbidden check, so calling the wrong getter throws even
		// on a forbidden property.
		if (mmd.getType().asObject().isArray()) {
			throw new IllegalStateException("Method getNodeSelector() can be called for non-array property only. For array properties call getNodesSelector().");
		}

		if (mmd.getType().asObject().getNode().getPersistence().simplyStored()) {
			throw new IllegalStateException("The property points to simply stored node. Use cast to MdPropertySimplyStored and then getSingle().");
		}

		// Forbidden yields null rather than an exception, so callers must check for null.
		if (isForbidden()) {
			return null;
		}

		// The selector gets this property's permission mode, so the nodes it loads follow the same
		// mode.
		return singlePropertySelectorProvider.apply(mmd)
			.permissionsMode(permissionMode);
	}

	@Override
	public ListNodesByParentAndPropertySelector<?> getNodesSelector() {
		if (!mmd.getType().asObject().isArray()) {
			throw new IllegalStateException("Method getNodesSelector() can be called for array property only. For non-array properties call getNodeSelector().");
		}

		if (mmd.getType().asObject().getNode().getPersistence().simplyStored()) {
			throw new IllegalStateException("The property points to simply stored node. Use cast to MdPropertySimplyStored and then getArray().");
		}

		if (isForbidden()) {
			return null;
		}

		return listPropertySelectorProvider.apply(mmd)
			.permissionsMode(permissionMode);
	}

	// Unlike getSingle and getArray, the id and value getters run a type check on mmd before
	// returning the field.
	@Override
	public IdWithHcn getReferencedId() {
		mmd.getType().asObject().checkReference();
		return referencedId;
	}

	@Override
	public Object getValue() {
		mmd.getType().checkSimple();
		return value;
	}

	// Example: simpleProperty(p, 5).permissionMode(m).build() gives a property whose getValue()
	// returns 5.
	public static DbMdProperty.DbMdPropertyBuilder simpleProperty(
		IMmdProperty mmdProperty,
		Object value
	) {
		return builder()
			.mmd(mmdProperty)
			.value(value);
	}

	public static DbMdProperty.DbMdPropertyBuilder singleProperty(
		IMmdProperty mmdProperty,
		Function<IMmdProperty, NodeByParentAndPropertySelector<?>> selectorProvider
	) {
		return builder()
			.mmd(mmdProperty)
			.singlePropertySelectorProvider(selectorProvider);
	}

	public static DbMdProperty.DbMdPropertyBuilder referenceProperty(
		IMmdProperty mmdProperty,
		IdWithHcn referenceId,
		Function<IMmdProperty, NodeByParentAndPropertySelector<?>> selectorProvider
	) {
		// A reference keeps both the target id and a single-node provider, so the target can be
		// read as an id or loaded through getNodeSelector.
		return builder()
			.mmd(mmdProperty)
			.referencedId(referenceId)
			.singlePropertySelectorProvider(selectorProvider);
	}

	public static DbMdProperty.DbMdPropertyBuilder listProperty(
		IMmdProperty mmdProperty,
		Function<IMmdProperty, ListNodesByParentAndPropertySelector<?>> selectorProvider
	) {
		return builder()
			.mmd(mmdProperty)
			.listPropertySelectorProvider(selectorProvider);
	}

	public static DbMdProperty.DbMdPropertyBuilder singleStoredAsSimpleProperty(IMmdProperty property, IMdNode simplyStoredMdNode) {
		return builder()
			.mmd(property)
			.simplyStoredMdNode(simplyStoredMdNode);
	}

	public static DbMdProperty.DbMdPropertyBuilder arrayStoredAsSimpleProperty(IMmdProperty property, List<IMdNode> simplyStoredNodes) {
		return builder()
			.mmd(property)
			.simplyStoredArray(simplyStoredNodes);
	}

	// Returns the inline node without any type or forbidden check, and null when built by a
	// factory other than singleStoredAsSimpleProperty.
	@Override
	public IMdNode getSingle() {
		return simplyStoredMdNode;
	}

	@Override
	public List<IMdNode> getArray() {
		return simplyStoredArray;
	}

	// Lombok merges these methods into its generated builder, letting code that assembles a
	// property read the forbidden flag and permissions before build().
	public static class DbMdPropertyBuilder {
		public boolean isForbidden() {
			// The field is a primitive, so it reads false until set.
			return forbidden;
		}

		/**
		 * This reads the permissions set on the builder so far, or EMPTY when none were set.
		 */
		public PropertyPermissions getPermissions() {
			return permissions != null ? permissions : PropertyPermissions.EMPTY;
		}
	}
}
