/*
 * Wires the node-operation machinery into Spring, but only when the application level is at least
 * MMD_MODEL. One bean builds the executor from the operation container, the audit processor and
 * the meter registry. Another bean supplies a registrar that attaches the built-in operations to
 * model nodes. When a registry calls registerOperations, the registrar walks every node of the
 * registry's model and chooses operations from the node's persistence flags, plus a fixed workflow
 * set for the node named "mdNodeSet". @ComponentScan with no packages scans this class's package
 * and those below it.
 */
package com.garnolor.one.metadata.operations;

import com.garnolor.one.metadata.audit.AuditProcessor;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationExecutor;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationRegistrar;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationRegistry;
import com.garnolor.one.metadata.operations.internal.CopyOperation;
import com.garnolor.one.metadata.operations.internal.DeleteOperation;
import com.garnolor.one.metadata.operations.internal.DiscardOperation;
import com.garnolor.one.metadata.operations.internal.ManageAccessOperation;
import com.garnolor.one.metadata.operations.internal.PublishOperation;
import com.garnolor.one.metadata.operations.internal.RevertOperation;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetAddCommentOperation;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetAddNodesOperation;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetCancelOperation;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetCreateOperation;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetProgressWorkflowOperation;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetRemoveNodesOperation;
import com.garnolor.one.metadata.operations.internal.workflow.NodeSetRollbackWorkflowOperation;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import io.micrometer.core.instrument.MeterRegistry;

import lombok.NoArgsConstructor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan
public class OperationsConfiguration {

  /**
   * Both beans are defined only when the level condition holds, so below MMD_MODEL this
   * configuration provides neither an executor nor a registrar. Spring must find a bean of the
   * concrete type OperationContainerImpl to satisfy the first parameter.
   */
  @Bean
  @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
  OperationExecutor operationExecutor(
      OperationContainerImpl operationContainer,
      AuditProcessor auditProcessor,
      MeterRegistry meterRegistry) {
    return new OperationExecutorImpl(operationContainer, auditProcessor, meterRegistry);
  }

  @Bean
  @ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
  InternalOperationRegistrar operationRegistrar() {
    return new InternalOperationRegistrar();
  }

  @NoArgsConstructor
  public static class InternalOperationRegistrar implements OperationRegistrar {

    @Override
    public void registerOperations(OperationRegistry registry) {
      // The checks are independent ifs, not else-ifs, so one node can collect several groups. For
      // example, a node that is both publishable and standalone-editable gets five operations:
      // PUBLISH, DISCARD, REVERT, CREATE_DELETE_DRAFT and COPY.
      registry.getModel().getNodes().forEach(node -> {
        if (node.getPersistence().publishable()) {
          // all publishable nodes
          registry.assignOperationToNode(InternalOperations.PUBLISH, new PublishOperation(), node);
          registry.assignOperationToNode(InternalOperations.DISCARD, new DiscardOperation(), node);
          registry.assignOperationToNode(InternalOperations.REVERT, new RevertOperation(), node);
        }
        if (node.getPersistence().standaloneEditable()) {
          // nodes that are editable in standalone mode
          registry.assignOperationToNode(
              InternalOperations.CREATE_DELETE_DRAFT, new DeleteOperation(), node);
          registry.assignOperationToNode(InternalOperations.COPY, new CopyOperation(), node);
        }
        if (node.getPersistence().hasStandalonePermissions()) {
          // nodes that have direct permissions
          registry.assignOperationToNode(
              InternalOperations.MANAGE_ACCESS, new ManageAccessOperation(), node);
        }
        // Matching is by exact, case-sensitive name, independent of the persistence flags above.
        // Only this node gets the seven node-set workflow operations.
        if (node.getName().equals("mdNodeSet")) {
          registry.assignOperationToNode(
              InternalOperations.NODE_SET_CREATE, new NodeSetCreateOperation(), node);
          registry.assignOperationToNode(
              InternalOperations.NODE_SET_ADD_NODES, new NodeSetAddNodesOperation(), node);
          registry.assignOperationToNode(
              InternalOperations.NODE_SET_REMOVE_NODES, new NodeSetRemoveNodesOperation(), node);
          registry.assignOperationToNode(
              InternalOperations.NODE_SET_PROGRESS_WORKFLOW,
              new NodeSetProgressWorkflowOperation(),
              node);
          registry.assignOperationToNode(
              InternalOperations.NODE_SET_ROLLBACK_WORKFLOW,
              new NodeSetRollbackWorkflowOperation(),
              node);
          registry.assignOperationToNode(
              InternalOperations.NODE_SET_CANCEL, new NodeSetCancelOperation(), node);
          registry.assignOperationToNode(
              InternalOperations.NODE_SET_ADD_COMMENT, new NodeSetAddCommentOperation(), node);
        }
      });
    }
  }
}
