package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypes;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * System property allowed in the search condition.
 */
@Getter
@AllArgsConstructor
public enum SystemProperty {
	/**
	 * Fulltext searching over string properties.
	 */
	FULLTEXT("fulltext", ScalarTypes.STRING),

	/**
	 * Node identifier.
	 */
	ID("id", ScalarTypes.ID),

	/**
	 * Node parent identifier.
	 */
	PARENT_ID("parentId", ScalarTypes.ID),

	/**
	 * Draft type.
	 */
	DRAFT_TYPE("draftType", ScalarTypes.STRING),

	/**
	 * Compare Type.
	 */
	COMPARE_TYPE("changeType", ScalarTypes.STRING),

	/**
	 * Node path.
	 */
	PATH("path", ScalarTypes.PATH),

	/**
	 * HCN the entity originates from.
	 */
	FROM_HCN("fromHcn", ScalarTypes.LONG),

	/**
	 * HCN the entity was created in.
	 */
	CREATED_HCN("createdHcn", ScalarTypes.LONG),

	/**
	 * Type of the searched entity.
	 */
	TYPE("type", ScalarTypes.TYPE),

	/**
	 * Whether to search recursively.
	 */
	RECURSIVE("recursive", ScalarTypes.BOOLEAN),

	/**
	 * Recursive depth when searching recursively.
	 */
	RECURSIVE_DEPTH("recursiveDepth", ScalarTypes.INTEGER);

	/**
	 * Marks a system identifier in query text, as in "$id"; the serializer writes the same "$"
	 * before the name.
	 */
	public static final char PREFIX = '$';

	private final String name;
	private final ScalarType<?> type;

	/**
	 * Gets system property from its string representation (e.g. {@code $id}).
	 *
	 * @param systemIdentifier string representation of the system property (e.g. {@code $id})
	 * @return system property found, or empty if the identifier is not prefixed or not known
	 */
	public static Optional<SystemProperty> fromIdentifier(String systemIdentifier) {
		// An empty string gives empty instead of throwing on charAt. A null string throws here.
		if (!systemIdentifier.isEmpty() && systemIdentifier.charAt(0) == PREFIX) {
			return column(systemIdentifier.substring(1));
		}
		return Optional.empty();
	}

	private static Optional<SystemProperty> column(String name) {
		for (SystemProperty column : SystemProperty.values()) {
			// The name is matched case-sensitively against the camel-case name ("parentId"), never
			// against the constant name.
			if (column.name.equals(name)) {
				return Optional.of(column);
			}
		}
		return Optional.empty();
	}

	@Nullable
	public Comparator<Object> getComparator(boolean ascending) {
		return this.type.getComparator(ascending);
	}

	/**
	 * Get scalar properties, that this system property pulls into search.
	 *
	 * @param systemProperty system property to check scalar properties
	 * @param mmdNode MMD node, whose properties will be looked at
	 * @return list of scalar properties to search index
	 */
	public static Collection<IMmdProperty> usedScalarProperties(SystemProperty systemProperty, IMmdNode mmdNode) {
		// Only FULLTEXT pulls in properties: every merged property whose type is simple STRING.
		// Every other system property uses none and gets an empty immutable list.
		return FULLTEXT == systemProperty
				? mmdNode.getProperties(IMmdNode.PropertySource.MERGED)
						.filter(property -> property.getType().isSimple() && ScalarTypes.STRING.equals(property.getType().asSimple()))
						.collect(Collectors.toList())
				: List.of();
	}
}
