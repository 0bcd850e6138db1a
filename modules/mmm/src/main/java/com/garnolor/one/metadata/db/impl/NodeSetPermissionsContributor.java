/*
 * Adds workflow-based node operations to permission loading for selectors whose root super node is
 * the mdNodeSet node and that ask for node permissions. The constructor looks up that node and its
 * four properties once, and every loader this contributor creates shares them.
 * createPermissionLoader uses supports to decide whether to wrap the delegate loader. The wrapper
 * merges operations from MdNodeSetPermissionResolver with the delegate's node operations. Property
 * permission calls pass straight to the delegate.
 */
package com.garnolor.one.metadata.db.impl;

import com.garnolor.one.metadata.db.impl.select.PermissionLoader;
import com.garnolor.one.metadata.db.impl.select.nodes.RawSelectDataAccessor;
import com.garnolor.one.metadata.db.impl.tables.JooqTable;
import com.garnolor.one.metadata.db.impl.workflow.MdNodeSetPermissionResolver;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.md.intfc.node.NodePermissions;
import com.garnolor.one.metadata.md.intfc.node.PropertyPermissions;
import com.garnolor.one.metadata.md.intfc.selector.MetadataSelector;
import com.garnolor.one.metadata.md.intfc.selector.Selector;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetShape;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.operations.OperationName;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.jooq.Record;

public class NodeSetPermissionsContributor implements PermissionsContributor {

    private final InternalUser user;

    private final IMmdNode mdNodeSetNode;

    private final IMmdProperty statusProp;
    private final IMmdProperty ownerProp;
    private final IMmdProperty computedAssigneesProp;
    private final IMmdProperty workflowStateProp;

    NodeSetPermissionsContributor(final IMmdModel mmdModel, InternalUser user) {
        this.user = user;

        mdNodeSetNode = mmdModel.getRequiredNode("mdNodeSet");

        statusProp = mdNodeSetNode.getRequiredProperty("status");
        ownerProp = mdNodeSetNode.getRequiredProperty("owner");
        computedAssigneesProp = mdNodeSetNode.getRequiredProperty("nodeSetAssignees");
        workflowStateProp = mdNodeSetNode.getRequiredProperty("workflowState");
    }

    @Override
    public boolean supports(final Selector<?> selector) {
        // Only UltimateMetadataSelector carries permission requirements, so any other selector
        // type is reported as unsupported.
        if (selector instanceof UltimateMetadataSelector) {
            return selector.getType().getRootSuperNode().equals(mdNodeSetNode)
                    && ((UltimateMetadataSelector) selector).getPermissionRequirements().isWithNodePermissions();
        }
        return false;
    }

    @Override
    public <T extends Selector<T>> T enhanceSelector(T selector) {
        // Does not call supports itself. It returns a copy of the selector with node requirements
        // set to ALL and leaves the argument as it is.
        return selector.copy().nodeRequirements(Selector.NodeRequirements.ALL);
    }

    @Override
    public PermissionLoader createPermissionLoader(PermissionLoader delegate, MetadataSelector<?> selector) {
        // An unsupported selector gets the delegate back unchanged, so its permission loading
        // costs nothing extra.
        if (!supports(selector)) {
            return delegate;
        }

        return new PermissionLoader() {

            @Override
            public NodePermissions loadNodePermissions(IMmdNode nodeType, Record nodeContentRecord, @Nullable RawSelectDataAccessor dataAccessor) {
                // Result is the union of the workflow operations and the delegate's operations,
                // and the HashSet removes duplicates. For example, extra {A} plus delegate {A, B}
                // gives {A, B}.
                Set<OperationName> nodeSetOperations = resolveExtraNodePermissions(nodeContentRecord, dataAccessor);

                HashSet<OperationName> resultOperations = new HashSet<>(nodeSetOperations);

                NodePermissions nodePermissions = delegate.loadNodePermissions(nodeType, nodeContentRecord, dataAccessor);
                resultOperations.addAll(nodePermissions.getOperations());

                return new NodePermissions(resultOperations);
            }

            private Set<OperationName> resolveExtraNodePermissions(final Record record, RawSelectDataAccessor dataAccessor) {
                MdNodeSetShape.Status status = getStatus(dataAccessor);
                // A missing status or a resolved one yields no extra operations, so only open node
                // sets gain anything beyond the delegate's grant.
                if (status == null || status.isResolved()) {
                    return Collections.emptySet();
                }

                String ownerUserName = dataAccessor.dataValue(ownerProp);

                // assignee roles are stored as a comma separated list in a computed field
                String assigneesComputedContentField = JooqTable.createSpecialFieldName(computedAssigneesProp.getName(), "s");
                // The value is read from the raw record under a special field name built from the
                // property name and "s", not through the data accessor.
                String assigneeRolesStr = (String) record.getValue(assigneesComputedContentField);

                // Splitting is deferred until the resolver asks for the roles, and empty segments
                // are dropped, so "a,,b" gives {a, b}.
                Supplier<Set<String>> assigneeRoles = () -> Arrays.stream(assigneeRolesStr.split(","))
                        .filter(s -> !s.isEmpty())
                        .collect(Collectors.toSet());

                MdNodeSetPermissionResolver resolver = new MdNodeSetPermissionResolver(user, ownerUserName, assigneeRoles,
                        dataAccessor.referenceValue(workflowStateProp) != null);
                return new HashSet<>(resolver.getOperations());
            }

            private MdNodeSetShape.Status getStatus(RawSelectDataAccessor dataAccessor) {
                String statusStr = dataAccessor.dataValue(statusProp);
                if (statusStr == null) {
                    return null;
                }
                // Enum valueOf throws IllegalArgumentException for a stored status that matches no
                // constant.
                return MdNodeSetShape.Status.valueOf(statusStr);
            }

            @Override
            public PropertyPermissions loadPropertyPermissions(IMmdProperty property, Record nodeContentRecord) {
                return delegate.loadPropertyPermissions(property, nodeContentRecord);
            }

            @Override
            public boolean hasPropertyPermission(IMmdProperty property, OperationName operationNamePrefix, Record nodeContentRecord) {
                return delegate.hasPropertyPermission(property, operationNamePrefix, nodeContentRecord);
            }

        };
    }

}
