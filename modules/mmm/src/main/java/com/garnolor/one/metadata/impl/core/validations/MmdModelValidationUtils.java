/*
 * Loads the published model config and picks out the nodes whose persistence has an SQL-select
 * config, mapped from node name to node id. DbMmdModelConfigLoader fills the name-to-id map while
 * it loads, and the filter step then uses that map. validateComputedContentModel first builds the
 * model to collect its errors, reports each error, and leaves out the nodes marked invalid.
 * getComputedContentNodeIds skips validation and keeps every SQL-select node.
 */
package com.garnolor.one.metadata.impl.core.validations;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.transaction.MdReadOnlyTransaction;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodePersistenceConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeSqlSelectPersistenceConfig;
import com.garnolor.one.metadata.mmd.impl.data.MmdModelFactory;
import com.garnolor.one.metadata.mmd.impl.data.config.DbMmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.impl.intfc.validator.ValidationErrors;
import com.garnolor.one.metadata.mmd.impl.intfc.validator.ValidationErrorsCollector;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class MmdModelValidationUtils {

  /**
   * Passes an empty invalid set, so every node with an SQL-select config is returned, including
   * nodes that would fail validation.
   */
  public static Map<String, Id> getComputedContentNodeIds(IMmdModel mmdModel, MdReadOnlyTransaction transaction) {
    DbMmdModelConfigLoader nextConfigLoader = DbMmdModelConfigLoader.fromVersion(transaction, mmdModel, VersionType.PUBLISHED);
    Map<String, Id> nodesToId = new HashMap<>();
    final MmdModelConfig nextModelConfig = nextConfigLoader.loadModelConfig(nodesToId);
    return filterComputedContentNodes(nodesToId, nextModelConfig, Collections.emptySet());
  }

  public static Map<String, Id> validateComputedContentModel(IMmdModel mmdModel, MmdModelFactory mmdModelFactory, MdReadOnlyTransaction transaction, @Nullable final BiConsumer<Id, ValidationErrors.ModelConfigErrorMessage> onError) {
    DbMmdModelConfigLoader nextConfigLoader = DbMmdModelConfigLoader.fromVersion(transaction, mmdModel, VersionType.PUBLISHED);
    Map<String, Id> nodesToId = new HashMap<>();
    // loadModelConfig fills nodesToId as a side effect. It must run before validateModel and the
    // filter, because both look up ids in that map.
    final MmdModelConfig nextModelConfig = nextConfigLoader.loadModelConfig(nodesToId);
    Set<Id> invalidNodeIds = validateModel(mmdModelFactory, onError, nodesToId, nextModelConfig);
    return filterComputedContentNodes(nodesToId, nextModelConfig, invalidNodeIds);
  }

  private static Set<Id> validateModel(MmdModelFactory mmdModelFactory, @Nullable BiConsumer<Id, ValidationErrors.ModelConfigErrorMessage> onError, Map<String, Id> nodesToId, MmdModelConfig nextModelConfig) {
    Set<Id> invalidNodeIds = new HashSet<>();

    // createModelGet is called only for its error callbacks; the model it builds is thrown away.
    mmdModelFactory.createModelGet(nextModelConfig, new ValidationErrorsCollector() {
      @Override
      public void error(ValidationErrors.ModelConfigErrorMessage error) {
        // Errors with no path, or with a node name that has no id, are reported with a null id
        // and mark no node invalid.
        String nodeName = error.getPath() == null ? null : error.getPath().getNodeName();
        Id id = nodesToId.get(nodeName);
        if (onError != null) {
          onError.accept(id, error);
        }
        if (id != null) {
          invalidNodeIds.add(id);
        }
      }

      @Override
      public void finish(boolean errorOccurred) {
        // Only logs; the errors themselves were already passed on through error().
        if (errorOccurred) {
          log.error("MMD model validation failed");
        }
      }
    });
    return invalidNodeIds;
  }

  @Nonnull
  private static Map<String, Id> filterComputedContentNodes(Map<String, Id> nodesToId, MmdModelConfig nextModelConfig, Set<Id> invalidNodeIds) {
    // Example: node A has an SQL select and no errors, node B has an SQL select and an error, and
    // node C has no persistence. B is dropped as invalid and C as not SQL, so the result is {A:
    // idA}.
    return nextModelConfig.getNodes().entrySet().stream()
      .filter(entry -> !sqlPersistenceNodeTemplateInvalid(entry.getKey(), nodesToId, invalidNodeIds))
      .filter(entry -> isSqlPersistence(entry.getValue()))
      .collect(Collectors.toMap(entry -> entry.getKey(), entry -> nodesToId.get(entry.getKey())));
  }

  private static boolean sqlPersistenceNodeTemplateInvalid(String name, Map<String, Id> nodesToId, Set<Id> invalidNodeIds) {
    // A name with no id looks up null, and no null is ever added to invalidNodeIds, so such a node
    // is never treated as invalid here.
    return invalidNodeIds.contains(nodesToId.get(name));
  }

  /**
   * Returns true only when both the persistence config and its SQL-select config are non-null.
   */
  private static boolean isSqlPersistence(MmdNodeConfig nodeConfig) {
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
}
