/*
 * Validates the meta-model configuration when a publish changes nodes under the bootstrap MMD
 * path. For published-only validation points, createSession returns a Session; for any other point
 * it returns a session that does nothing. While changes are collected, the Session notes whether
 * any of them lies under MMD_NODE_PATH. On validate, if one did, it runs MmdModelValidationUtils
 * to record config errors as MMD_MODEL_VALID violations. It then test-runs the debug SQL of each
 * SQL-select persistence node that passed and records a SQL_FAILED violation for each node that
 * fails.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.db.impl.ValidationTransactionImpl;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.ConstraintViolationStore;
import com.garnolor.one.metadata.md.intfc.validations.MdNodeConstraintViolation;
import com.garnolor.one.metadata.md.intfc.validations.MetadataChange;
import com.garnolor.one.metadata.md.intfc.validations.ValidationSession;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodePersistenceConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectPersistenceConfig;
import com.garnolor.one.metadata.mmd.impl.data.MmdModelFactory;
import com.garnolor.one.metadata.mmd.impl.data.config.BootstrapMmdConstants;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.jooq.exception.DataAccessException;

@Slf4j
@RequiredArgsConstructor
public class MmdModelValidationFactory implements DbValidationFactory {

  /**
   * Static and mutable, so it is shared by every instance. While it is false, collect ignores all
   * changes, mmdPublished stays false and validate does nothing.
   */
  public static boolean enabled = true;

  private final IMmdModel mmdModel;

  private final MmdModelFactory mmdModelFactory;

  @Override
  public ValidationSession createSession(ValidationTransactionImpl readOnlyTransaction, ValidationPoint validationPoint) {

    // Model checks run only against published state. A draft point gets a session whose collect
    // and validate are both empty.
    if (validationPoint.isPublishedOnly()) {
      return new Session(readOnlyTransaction);
    }

    return new ValidationSession() {

      @Override
      public void validate(ConstraintViolationStore store) {

      }

      @Override
      public void collect(MetadataChange changes) {

      }
    };
  }

  @Override
  public MdNodeConstraintViolation deserialize(Id nodeId, String constraintId, String constraintType, String code, String entityName, String propertyName, ConstraintViolationStore.ValidationGroup validationGroup) {
    // Rebuilds only MMD_MODEL_VALID violations as node-type violations; any other group returns
    // null.
    if (ConstraintViolationStore.ValidationGroup.MMD_MODEL_VALID.equals(validationGroup)) {
      return MdNodeConstraintViolation.nodeType(nodeId, constraintId, constraintType, code, entityName);
    }
    return null;
  }

  @RequiredArgsConstructor
  class Session implements ValidationSession {

    private final ValidationTransactionImpl transaction;
    /**
     * Set to true by the first qualifying change and never reset, so a single system MMD change is
     * enough to trigger the full model check in validate.
     */
    private boolean mmdPublished;

    @Override
    public void collect(MetadataChange changes) {
      if (!enabled) {
        return;
      }
      if (isSystemMmdNodeInstance(changes.getNodeInstance())) {
        mmdPublished = true;
      }
    }

    private boolean isSystemMmdNodeInstance(IMmdNodeInstance nodeInstance) {
      return nodeInstance.getNodePath().isDescendantOf(BootstrapMmdConstants.MMD_NODE_PATH);
    }

    @Override
    public void validate(ConstraintViolationStore store) {
      if (mmdPublished) {
        // Wraps the store so that validateModel can tell whether anything was recorded before an
        // exception was thrown.
        var modelViolationStore = new ModelConstraintViolationsStore(store.getStore(null));
        validateModel(modelViolationStore);
      }
    }

    private void validateModel(ModelConstraintViolationsStore modelViolationStore) {
      try {
        // Each config error becomes one violation. Its entity is "mmdNode" when the error resolved
        // to a node id and "mmd" when it did not.
        final Map<String, Id> computedContentNodeIds = MmdModelValidationUtils.validateComputedContentModel(mmdModel, mmdModelFactory, transaction, (id, error) -> {
          modelViolationStore.insertViolation(new ConstraintViolation(id, ConstraintViolationStore.ValidationGroup.MMD_MODEL_VALID, "MMD_MODEL_VALID", "MMD_MODEL_VALID", error.getMessage(), id != null ? "mmdNode" : "mmd", null));
        });
        tryToRunSqls(computedContentNodeIds, modelViolationStore);
      } catch (Exception e) {
        log.error("Error occurred during MMD model validation", e);
        if (!modelViolationStore.hasViolation()) {
          modelViolationStore.insertViolation(new ConstraintViolation(null, ConstraintViolationStore.ValidationGroup.MMD_MODEL_VALID, "MMD_MODEL_VALID", "MMD_MODEL_VALID", getErrorMessage(e), "mmd", null));
        }
      }
    }

    private void tryToRunSqls(Map<String, Id> computedContentNodeIds, ModelConstraintViolationsStore violationsStore) {
      // Runs each node on its own, because tryToRunComputedContent catches its own exceptions. One
      // failing SQL therefore does not stop the remaining nodes from being checked.
      computedContentNodeIds.entrySet().forEach(entry -> tryToRunComputedContent(violationsStore, entry.getValue()));
    }

    private boolean sqlPersistenceNodeTemplateInvalid(String name, Map<String, Id> nodesToId, Set<Id> invalidNodeIds) {
      return invalidNodeIds.contains(nodesToId.get(name));
    }

    private boolean isSqlPersistence(MmdNodeConfig nodeConfig) {
      MmdNodePersistenceConfig persistence = nodeConfig.getPersistence();
      if (persistence == null) {
        return false;
      }
      MmdNodeSqlSelectPersistenceConfig sqlSelect = persistence.getSqlSelectPersistenceConfig();
      if (sqlSelect == null) {
        return false;
      }
      return true;
    }

    private void tryToRunComputedContent(ModelConstraintViolationsStore store, Id id) {
      try {
        transaction.tryToRunDebugSql(id);
      } catch (Exception e) {
        // The SQL failure is attached to the node id that was run, with the message taken from
        // getErrorMessage.
        store.insertViolation(new ConstraintViolation(
          id,
          ConstraintViolationStore.ValidationGroup.MMD_MODEL_VALID,
          "SQL_FAILED",
          "SQL_FAILED",
          getErrorMessage(e),
          "mmdNode",
          null
        ));
      }
    }

    private String getErrorMessage(Exception e) {
      // For a jOOQ DataAccessException, the message of the wrapped cause is used when there is
      // one; otherwise the exception's own message is used.
      if (e instanceof DataAccessException) {
        Throwable cause = e.getCause();
        if (cause != null) {
          return cause.getMessage();
        }
      }
      return e.getMessage();
    }

    @RequiredArgsConstructor
    private class ModelConstraintViolationsStore implements ConstraintViolationStore.NodeConstraintViolationsStore {

      private final ConstraintViolationStore.NodeConstraintViolationsStore delegate;

      private boolean hasViolation = false;

      @Override
      public void deleteViolations(Collection<Id> nodeIds, ConstraintViolationStore.ValidationGroup validationGroup, String constraintType, String targetId) {

      }

      @Override
      public void insertViolation(ConstraintViolation violation) {
        // The flag is set before the delegate call, so it reads true even if the delegate throws
        // afterwards.
        this.hasViolation = true;
        delegate.insertViolation(violation);
      }

      public boolean hasViolation() {
        return hasViolation;
      }
    }
  }
}
