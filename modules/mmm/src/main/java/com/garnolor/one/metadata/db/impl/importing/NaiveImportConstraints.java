/*
 * Chooses which unique constraints of a metadata node can drive the duplicity check for one
 * imported data node. A constraint qualifies when each of its attributes appears among the data
 * node's simple property names or reference names. When the data node names its own
 * duplicity-check constraints, the qualifying list is narrowed to those. If none of them qualify,
 * it throws an exception listing what the data lacks.
 */
package com.garnolor.one.metadata.db.impl.importing;

import com.garnolor.one.metadata.core.constraints.unique.UniqueConstraintProperties;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.MmdConstraintDefinition;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;
import lombok.experimental.UtilityClass;

@UtilityClass
public class NaiveImportConstraints {

	/**
	 * Returns the unique constraints whose attributes are all present in the imported data.
	 * If the importer selected constraints for the duplicity check, only those are returned,
	 * and it fails when none of them can be used.
	 */
	static List<MmdConstraintDefinition> findConstraints(IMmdNode node, ImportMdDataNode dataNode) {
		List<MmdConstraintDefinition> uniqueConstrains = node.getConstraints().findByType("UNIQUE");
		List<MmdConstraintDefinition> candidates = new ArrayList<>();

		for (MmdConstraintDefinition constraint: uniqueConstrains) {
			UniqueConstraintProperties unique = (UniqueConstraintProperties) constraint.getProperties();
			// A constraint whose properties are null is skipped. For attributes {code, parent},
			// the constraint qualifies only if the data carries code and parent, each as either a
			// simple property or a reference.
			if (unique != null && uniqueAttributesCandidates(dataNode).containsAll(unique.getAttributes())) {
				candidates.add(constraint);
			}
		}

		// With no explicitly selected constraints, every qualifying candidate is returned, and the
		// list may be empty.
		if (!dataNode.getDuplicityCheckConstraints().isEmpty()) {
			List<MmdConstraintDefinition> result = candidates.stream().filter(c -> dataNode.getDuplicityCheckConstraints().contains(c)).collect(Collectors.toList());

			if (!result.isEmpty()) {
				return result;
			}

			// The error entries come from the selected constraints found among the node's UNIQUE
			// constraints, not from the candidates, so each entry shows exactly which attributes
			// the data lacks for that key.
			List<MmdConstraintDefinition> def = uniqueConstrains.stream().filter(c -> dataNode.getDuplicityCheckConstraints().contains(c)).collect(Collectors.toList());
			List<MissingAttributesInInput> missingAttributesInImportBatch = def.stream().map(f -> {
				UniqueConstraintProperties unique = (UniqueConstraintProperties) f.getProperties();
				// Copied into a new set, so removing the present attributes leaves the
				// constraint's own attribute collection untouched.
				Set<String> missingAttributesInData = new HashSet<>(unique.getAttributes());
				missingAttributesInData.removeAll(uniqueAttributesCandidates(dataNode));

				return new MissingAttributesInInput(f, missingAttributesInData);
			}).collect(Collectors.toList());

			throw new IllegalStateException(
					String.format(
							"Unique key %s on node %s cannot be used because imported data doesn't contain all attributes of the key. "
									+ "You must add the attribute(s) %s to data to use the key.",
							dataNode.getDuplicityCheckConstraints().stream().map(MmdConstraintDefinition::getId).sorted().collect(Collectors.toList()),
							node.getName(),
							missingAttributesInImportBatch
					)
			);
		}

		return candidates;
	}

	private static Set<String> uniqueAttributesCandidates(ImportMdDataNode dataNode) {
		// Simple property names and reference names share one set, so a unique attribute can be
		// satisfied by either kind of value.
		Set<String> props = new HashSet<>(dataNode.getSimpleProperties().keySet());
		props.addAll(dataNode.getReference().keySet());
		return props;
	}

	@RequiredArgsConstructor
	@EqualsAndHashCode
	@Getter
	private static final class MissingAttributesInInput {

		@NonNull
		private final MmdConstraintDefinition uniqueConstraint;

		@NonNull
		private final Set<String> missingAttributes;

		@Override
		public String toString() {
			// Appears in the exception message as one list element per constraint.
			return "Constraint: " + uniqueConstraint.getId() + ", attributes: " + missingAttributes;
		}
	}

}
