/*
 * Adds a GraphQL query field that starts a compare on one node set and returns the compare result.
 * registerTypes registers the result interface as an object type and extends the root Query type
 * with the resolver object. The resolver looks up the node set by id in the transaction taken from
 * the request environment and calls compare() on it. It then wraps the returned session info in an
 * anonymous result whose getters read from that info each time they are called.
 */
package com.garnolor.one.metadata.graphql.types.workflow;

import com.garnolor.one.graphql.TypeReference;
import com.garnolor.one.graphql.TypeRegistry;
import com.garnolor.one.graphql.annotations.Argument;
import com.garnolor.one.graphql.annotations.GraphQLField;
import com.garnolor.one.graphql.root.Query;
import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.graphql.GQLUtils;
import com.garnolor.one.metadata.graphql.spi.TypeRegistrar;
import com.garnolor.one.metadata.graphql.types.commons.NodeCoordinateGT;
import com.garnolor.one.metadata.graphql.types.compare.CompareResultGT;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.transaction.CompareSessionInfo;
import com.garnolor.one.metadata.md.intfc.transaction.IMdTransaction;
import com.garnolor.one.metadata.md.intfc.transaction.nodeset.MdNodeSetCompareSessionInfo;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;

import graphql.schema.DataFetchingEnvironment;

import org.springframework.stereotype.Component;

/**
 * Adds support for {@code compare} operations on node set level.
 */
@Component
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MD_MODEL)
public class NodeSetTypeExtensions implements TypeRegistrar {

	/**
	 * Name of the query field that the compare method below is exposed under.
	 */
	public static final String COMPARE_NODE_FIELD = "mdNodeSetCompare";
	/**
	 * Field name of the compared root node on the result type, shared with the interface
	 * annotation below.
	 */
	public static final String COMPARE_NODE_SET_ROOT_NODE = "rootNode";

	@Override
	public void registerTypes(TypeRegistry registry) {
		TypeReference query = registry.typeReference(Query.class);
		registry.registerObjectType(NodeSetCompareResultGT.class);
		query.extendByObject(new NodeSetCompareQueryExtensions());
	}

	/**
	 * Result type of the compare field; it adds the root node to the fields declared by
	 * CompareResultGT.
	 */
	private interface NodeSetCompareResultGT extends CompareResultGT {

		/**
		 * The root node, from which the compare starts.
		 *
		 * The node set corresponds to this node.
		 */
		@GraphQLField(COMPARE_NODE_SET_ROOT_NODE)
		NodeCoordinateGT rootNode();
	}

	private static class NodeSetCompareQueryExtensions {

		@GraphQLField(COMPARE_NODE_FIELD)
		public NodeSetCompareResultGT compare(
				@Argument("nodeSetId") Id nodeSetId,
				DataFetchingEnvironment env
		) {
			// The compare runs inside the transaction bound to the current GraphQL request.
			IMdTransaction t = GQLUtils.getTransaction(env);
			MdNodeSetCompareSessionInfo info = t.getNodeSet(nodeSetId).compare();
			// When compare() gives no session info, the query field resolves to null instead of an
			// empty result object.
			if (info == null) {
				return null;
			}

			return new NodeSetCompareResultGT() {
				@Override
				public NodeCoordinateGT rootNode() {
					// The root node is built from the session's common parent coordinate.
					return NodeCoordinateGT.from(info.getCommonParentCoordinate());
				}

				// Exposes the identifier of the compare session started above.
				public CompareSessionInfo.CompareSessionId sessionId() {
					return info.getSessionId();
				}
			};
		}

	}
}
