/*
 * Validates published metadata without writing to the database, gathering violations into an
 * in-memory result. The store given to the session returns one Result for every node instance, so
 * violations of all nodes are merged, de-duplicated by their key, deserialized and grouped by
 * constraint details. Each group keeps a capped sample of ids plus a total count.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.ValidationsResult;
import com.garnolor.one.metadata.md.intfc.transaction.ValidationsResult.ConstraintViolationGroupingKey;
import com.garnolor.one.metadata.md.intfc.transaction.ValidationsResult.Ids;
import com.garnolor.one.metadata.md.intfc.validations.ChangeCollector;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationDeserializer;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.PublishValidationsSession;
import com.garnolor.one.metadata.md.intfc.validations.ValidationSession;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.ToString;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@RequiredArgsConstructor
public class DbPublishValidationsSession implements PublishValidationsSession {

    private final ValidationSession validationSession;

    private final ConstraintViolationDeserializer constraintViolationDeserializer;

    @Override
    public ValidationsResult validatePublished() {
        Result result = new Result();
        // The lambda ignores the node instance, so every node writes into the same Result; each
        // call gets a new Result.
        validationSession.validate(nodeInstance -> result);
        return result;
    }

    @Override
    public ChangeCollector getCollector() {
        return validationSession;
    }

    private class Result implements ValidationsResult, ConstraintViolationStore.NodeConstraintViolationsStore {

        static final int MAX_IDS = 10;

        private final Map<ConstraintViolationGroupingKey, IdsInViolation> constraintViolations = new HashMap<>();

        private final Set<ConstraintViolation.ConstraintViolationUniqueKey> uniqueKeys = new HashSet<>();

        @Override
        public void deleteViolations(Collection<Id> ids, ConstraintViolationStore.ValidationGroup group, String propertyName, String id) {
            // nothing to do, we are computing separate in-memory state
        }

        @Override
        public void insertViolation(ConstraintViolation violation) {
            // The first violation with a given key wins; later ones with that key are dropped
            // before deserialization and raise no count.
            if (!uniqueKeys.add(violation.getKey()))
                return; // prevention from duplicities

            log.debug("Publish validation result: {}", violation);

            MdNodeConstraintViolation deserializedConstraintViolataion = constraintViolationDeserializer.deserialize(
                    violation.getId(),
                    violation.getConstraintId(),
                    violation.getConstraintType(),
                    violation.getValidationCode(),
                    violation.getEntityName(),
                    violation.getPropertyName(),
                    violation.getValidationGroup()
            );

            // Grouping uses the deserialized values, so violations from different node ids with
            // the same constraint, code, entity and property land in one group, and the node id is
            // only added as one of its ids.
            PublishConstraintViolationGroupingKey key = new PublishConstraintViolationGroupingKey(
                    deserializedConstraintViolataion.getConstraintId(),
                    deserializedConstraintViolataion.getConstraintType(),
                    deserializedConstraintViolataion.getCode(),
                    deserializedConstraintViolataion.getEntityName(),
                    deserializedConstraintViolataion.getPropertyName(),
                    deserializedConstraintViolataion.getPropertyNames()
            );
            constraintViolations.computeIfAbsent(key, k -> new IdsInViolation(MAX_IDS)).addId(violation.getId());
        }

        public boolean containsConstraintViolations() {
            return !constraintViolations.isEmpty();
        }

        public Map<ConstraintViolationGroupingKey, Ids> getConstraintViolations() {
            // A shallow copy: the map is new, but its IdsInViolation values are the live objects.
            return new HashMap<>(constraintViolations);
        }
    }

    /**
     * Lombok's generated equals and hashCode compare propertyNames by content, so equal keys built
     * from separate arrays meet in the HashMap.
     */
    @Value
    private static class PublishConstraintViolationGroupingKey implements ConstraintViolationGroupingKey {
        String constraintId;
        String constraintType;
        String code;
        String entityName;
        String propertyName;
        String[] propertyNames;
    }

    @ToString
    private static class IdsInViolation implements Ids {
        private final Set<Id> ids = new HashSet<>();
        private int totalCount = 0;

        private final int maxIds;

        private IdsInViolation(int maxIds) {
            this.maxIds = maxIds;
        }

        /**
         * Ids are sampled only while fewer than maxIds calls have been made, and null ids count
         * too: with maxIds 10, three nulls then twelve real ids keep the first seven real ones and
         * a total of 15. A repeated id is counted but stored once.
         */
        void addId(Id id) {
            if (id != null && totalCount < maxIds) {
                ids.add(id);
            }
            totalCount++;
        }

        public Set<Id> getIds() {
            // Returns a copy, so callers cannot change the sample.
            return new HashSet<>(ids);
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
