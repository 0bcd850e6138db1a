/*
 * Resolves the two compare queries for one node type. compare turns the left and right id sets,
 * version selectors and filters into a compare definition, starts it on the request's transaction
 * and returns only the resulting session id. getCompare later takes that session id and a path,
 * builds fetch requirements and an initial selector for the calling user, and maps the fetched
 * compared nodes to the GraphQL list. Both run as suppliers inside an audited READ operation named
 * by the field definition and the merged field.
 */
package com.garnolor.one.metadata.graphql.types.compare;

import com.garnolor.one.metadata.audit.AuditProcessor;
import com.garnolor.one.metadata.audit.AuditedActionType;
import com.garnolor.one.metadata.fetch.FetchRequirements;
import com.garnolor.one.metadata.fetch.FetchTransaction;
import com.garnolor.one.metadata.fetch.FutureFetch;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.dto.Mappers;
import com.garnolor.one.metadata.graphql.types.Constants;
import com.garnolor.one.metadata.graphql.requirements.RequirementsExtractor;
import com.garnolor.one.metadata.graphql.types.commons.FilterRequest;
import com.garnolor.one.metadata.graphql.types.node.RootListVersionSelector;
import com.garnolor.one.metadata.md.intfc.compare.CompareListResult;
import com.garnolor.one.metadata.md.intfc.compare.ComparedIdsSet;
import com.garnolor.one.metadata.md.intfc.compare.ComparedInput;
import com.garnolor.one.metadata.md.intfc.compare.ComparedNodeProperties;
import com.garnolor.one.metadata.md.intfc.compare.ComparedSetDefinition;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.VersionRequirement;
import com.garnolor.one.metadata.md.intfc.selector.VersionType;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.search.SearchParser;

import graphql.schema.DataFetchingEnvironment;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

/**
 * Resolvers for the queries compare{node.name} and getCompare{node.name}.
 */
@Slf4j
@RequiredArgsConstructor(onConstructor_ = {@ConstructorProperties({ "node", "parser", "requirementsExtractorFactory", "fetchTransactionFactory", "auditProcessor" })})
class RootCompareNodeResolvers {
    // The node type every request is built for: it gives the type request, the context filters are
    // parsed against and the full embedded property set that compare starts from.
    private final IMmdNode node;
    private final SearchParser parser;
    private final RequirementsExtractor.RequirementsExtractorFactory requirementsExtractorFactory;
    private final FetchTransaction.FetchTransactionFactory fetchTransactionFactory;
    private final AuditProcessor auditProcessor;

    /**
     * Schedules a compare of the left and right node sets in the current transaction.
     *
     * @param env data fetching environment
     * @param comparedNodes left and right sets of nodes to compare
     * @param compareDefinition definition of properties that should be compared
     * @return result holding the compare session id
     */
    public CompareResultGT compare(DataFetchingEnvironment env, ComparedNodesGT comparedNodes,
                            CompareNodeDefinitionGT compareDefinition) {
        // The whole compare is the supplier handed to auditOperation, recorded as READ under the
        // field definition name and the merged field name; the supplier's result is what this
        // method returns.
        return auditProcessor.auditOperation(AuditedActionType.READ, env.getFieldDefinition().getName(),
                                             env.getMergedField().getName(), () -> {
                    IMdTransaction transaction = GQLUtils.getTransaction(env);

                    // Each side gets its own version requirement, so the left set can be read as a
                    // draft while the right set is read at a fixed version.
                    VersionRequirement leftNode = getVersion(comparedNodes.getLeftVersionSelector());
                    VersionRequirement rightNode = getVersion(comparedNodes.getRightVersionSelector());
                    ComparedIdsSetGT leftIds = comparedNodes.getLeftIds();
                    ComparedIdsSetGT rightIds = comparedNodes.getRightIds();
                    // A side with no id set gets a null id and a null filter, but its version
                    // requirement is still built from that side's selector.
                    ComparedInput compareInput = new ComparedInput(TypeRequest.forNode(node),
                                                                   new ComparedIdsSet(leftIds == null ? null : leftIds.getId(),
                                                                                      leftNode,
                                                                                      getFilter(leftIds == null ? null : leftIds.getFilter(), node)),
                                                                   new ComparedIdsSet(rightIds == null ? null : rightIds.getId(),
                                                                                      rightNode,
                                                                                      getFilter(rightIds == null ? null : rightIds.getFilter(), node)));
                    // Without the compared properties argument every embedded property of the node
                    // is compared, with it only the properties it names.
                    ComparedSetDefinition definition = compareDefinition == null
                            ? ComparedSetDefinition.allEmbeddedProperties(compareInput, node, IMmdProperty.ALL)
                            : new ComparedSetDefinition(compareInput, comparedProperties(ComparedNodeProperties.allEmbeddedProperties(node, IMmdProperty.ALL),
                                                                                         env.getArgument(Constants.COMPARED_NODES_DEFINITION_INPUT_FIELD)), null);
                    // The session id is the only output kept; getCompare needs it to read the
                    // compared items later.
                    CompareSessionInfo.CompareSessionId sessionId = transaction.compare(definition);
                    // The anonymous result only returns the session id captured from the
                    // transaction call.
                    return new CompareResultGT() {
                        @Override
                        public CompareSessionInfo.CompareSessionId sessionId() {
                            return sessionId;
                        }
                    };
                });
    }

    // Keeps the properties the definition names: a scalar set to true, an embedded object with the
    // properties its own definition names (the definitions given for an array are merged).
    @SuppressWarnings("unchecked")
    private static Collection<ComparedNodeProperties> comparedProperties(Collection<ComparedNodeProperties> properties, Map<String, Object> definition) {
        // Trace: for properties a, b and c with definition {a: true, b: false, c: {x: true}}, the
        // result holds a and c, and c keeps only its own property x. Properties the definition
        // leaves out, or sets to anything but true, a map or a list, are dropped.
        Collection<ComparedNodeProperties> compared = new ArrayList<>();
        for (ComparedNodeProperties property : properties) {
            Object value = definition.get(property.getProperty().getName());
            if (value instanceof List) {
                // An array of definitions is merged into one map; a later entry overwrites an
                // earlier one with the same key, so [{x: true}, {x: false}] becomes {x: false} and
                // x is dropped.
                Map<String, Object> merged = new HashMap<>();
                ((List<Map<String, Object>>) value).forEach(merged::putAll);
                value = merged;
            }
            if (value instanceof Map) {
                // The recursion runs on the property's own nested properties. An empty map still
                // adds the embedded property, with an empty nested collection.
                compared.add(new ComparedNodeProperties(comparedProperties(property.getComparedProperties(), (Map<String, Object>) value),
                                                        property.getProperty()));
            } else if (Boolean.TRUE.equals(value)) {
                compared.add(property);
            }
        }
        return compared;
    }

    // The draft flag is checked first, so draft and published both true gives DRAFT_OR_PUBLISHED;
    // when neither is true the requirement is taken at the selector's versionAt value.
    private static VersionRequirement getVersion(RootListVersionSelector versionSelector) {
        if (Boolean.TRUE.equals(versionSelector.getDraftVersion())) {
            return VersionType.DRAFT_OR_PUBLISHED;
        }
        if (Boolean.TRUE.equals(versionSelector.getPublishedVersion())) {
            return VersionType.PUBLISHED;
        }
        return VersionRequirement.at(versionSelector.getVersionAt());
    }

    // With no filter request the side has a null Filter; otherwise the filter text is parsed
    // against the given node type.
    private Filter getFilter(FilterRequest filterRequest, IMmdNode node) {
        if (filterRequest != null) {
            return parser.parse(filterRequest.getFilter(), node);
        } else {
            return null;
        }
    }

    /**
     * Get a list of items for an existing compare.
     *
     * @param env data fetching environment
     * @param sessionId session identifier from the session
     * @param pathToSelect path that should be expanded and compared
     * @return list of compared nodes
     */
    public CompareListGT getCompare(DataFetchingEnvironment env, CompareSessionInfo.CompareSessionId sessionId,
                             PathToComparedNodeItemGT pathToSelect) {
        return auditProcessor.auditOperation(AuditedActionType.READ, env.getFieldDefinition().getName(),
                                             env.getMergedField().getName(), () -> {

                    // The extractor is obtained for the user taken from the environment, so the
                    // requirements are built per caller.
                    RequirementsExtractor requirementsExtractor = requirementsExtractorFactory.getRequirementsExtractor(GQLUtils.getUser(env));

                    // The requirements come from the query's selection in the environment, and the
                    // initial selector comes from the requested path, resolved against the same
                    // node type.
                    FetchRequirements.CompareNodesRequirements compareRequirements = requirementsExtractor.extractCompareNodesRequirements(env, node);
                    FetchRequirements.CompareInitialSelector initialSelector = requirementsExtractor.extractCompareInitialSelector(node, pathToSelect);
                    // The fetch runs on the transaction taken from the environment and gives back
                    // a Future, which is passed to the mapper as is; this method never calls get
                    // on it.
                    Future<CompareListResult<FutureFetch.ComparedNode>> comparedSet = fetchTransactionFactory.getFetchTransaction(GQLUtils.getTransaction(env))
                                                                                                 .fetch(compareRequirements, sessionId, initialSelector);
                    return Mappers.toComparedNodeListWrapper(comparedSet);
                });
    }
}
