/*
 * Converts SSO JSON into a NodesStorage of MemoryNode objects, converts such a storage back into
 * SSO JSON, and builds a "published" copy of SSO JSON. fromJson seeds the storage with a synthetic
 * outer node and then walks the JSON recursively. It creates one node per JSON object and descends
 * into the embedded object properties of each node's type. A draft interpretation, chosen once
 * from the outer change type, decides which nodes are kept and what change data they carry. toJson
 * walks back down from the parentless outer node, while publish works on JSON alone; all paths
 * share the model and the converter provider.
 */
package com.garnolor.one.metadata.db.impl.draft.sso;

import com.garnolor.one.metadata.db.impl.DbChange;
import com.garnolor.one.metadata.db.impl.SSOConstants;
import com.garnolor.one.metadata.db.impl.SSOConstants.DraftInterpretation;
import com.garnolor.one.metadata.intfc.Change;
import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.ChangeType;
import com.garnolor.one.metadata.md.intfc.node.DeepPermissions;
import com.garnolor.one.metadata.md.intfc.node.IMdNodeInfo;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode.PropertySource;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;
import com.garnolor.one.metadata.scalar.JsonType;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.scalar.ScalarTypes;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.RequiredArgsConstructor;

/**
 * Conversions between SSO JSON and in-memory node repositories.
 */
@RequiredArgsConstructor
public class JsonMemoryConvertor {

	/**
	 * Resolves node instances from the "path" values and node types from the "type" names found in
	 * the JSON.
	 */
	final private IMmdModel model;
	final private ScalarTypeContainer.ScalarTypeJsonConverterProvider scalarTypeJsonConverterProvider;

	/**
	 * Converts SSO JSON to a node repository.
	 * The resulting node repository stores a "synthetic" outer node, which pairs
	 * outer node info to the converted set of nodes.
	 */
	public NodesStorage fromJson(
			@Nonnull IMdNodeInfo outerNodeInfo,
			@Nonnull ChangeType changeType,
			@Nullable Change lastChange,
			@Nonnull DeepPermissions deepPermissions,
			@Nullable JsonType jsonType) {

		var nodesStorage = new NodesStorage(deepPermissions);
		// Only DELETE selects AS_DELETED; every other change type, NEW included, reads the draft
		// AS_IS, so AS_PUBLISHED is never chosen here.
		var interpretation = changeType == ChangeType.DELETE ? SSOConstants.DraftInterpretation.AS_DELETED : SSOConstants.DraftInterpretation.AS_IS;

		// The outer node has a null parent, which is how toJson finds it again; top-level JSON
		// nodes are only found by toJson if their parent_id equals this outer id.
		MemoryNode outerNode = nodesStorage.newNode(outerNodeInfo.getId(), null, outerNodeInfo.getNodeInstance(), outerNodeInfo.getConcreteType());
		outerNode.setChangeType(changeType);
		outerNode.setLastChange(lastChange);
		nodesStorage.upsert(outerNode);

		// A null jsonType and a JSON null both leave the storage holding only the outer node.
		JsonNode json = jsonType == null ? null : jsonType.getJson();
		fromJson(nodesStorage, json, interpretation, lastChange);
		return nodesStorage;

	}

	/**
	 * Array elements are cast to ObjectNode, so a non-object element fails with
	 * ClassCastException; a scalar at this level is rejected with IllegalArgumentException.
	 */
	private void fromJson(NodesStorage nodesStorage, JsonNode json, DraftInterpretation interpretation, @Nullable Change lastChange) {

		if (json == null || json.isNull()) {
			// Nothing to add
		} else if (json.isArray()) {
			json.forEach(n -> fromJson(nodesStorage, (ObjectNode) n, interpretation, lastChange));
		} else if (json.isObject()) {
			fromJson(nodesStorage, (ObjectNode) json, interpretation, lastChange);
		} else {
			throw new IllegalArgumentException("Invalid SSO Json; type of node(s) is " + json.getNodeType());
		}

	}

	private void fromJson(NodesStorage nodesStorage, ObjectNode node, DraftInterpretation interpretation, Change outerLastChange) {

		var changeType = SSOConstants.changeType(scalarTypeJsonConverterProvider, node);
		Change lastChange;
		switch (interpretation) {
			case AS_IS:
				// An UNCHANGED node carries no last change; any other node gets author and
				// timestamp read from its own change_author and change_timestamp keys.
				lastChange = changeType == ChangeType.UNCHANGED ? null :
					new DbChange(
							scalarTypeJsonConverterProvider.fromJson(ScalarTypes.STRING, node.get("change_author")),
							scalarTypeJsonConverterProvider.fromJson(ScalarTypes.TIMESTAMP, node.get("change_timestamp")));
				break;
			case AS_PUBLISHED:
				// Returning here skips the node together with its whole subtree, because its
				// children are only visited further down.
				if (changeType == ChangeType.DELETE) {
					return;
				} else {
					changeType = ChangeType.UNCHANGED;
					lastChange = null;
				}
				break;
			case AS_DELETED:
				// A NEW node is dropped with its subtree; every other node is marked DELETE and
				// stamped with the outer node's last change rather than its own.
				if (changeType == ChangeType.NEW) {
					return;
				} else {
					changeType = ChangeType.DELETE;
					lastChange = outerLastChange;
				}
				break;
			default:
				throw new IllegalStateException("Unexpected value: " + interpretation);
		}

		Id id = scalarTypeJsonConverterProvider.fromJson(ScalarTypes.ID, node.get("id"));
		IMmdNodeInstance nodeInstance = model.getRequiredNodeInstance(scalarTypeJsonConverterProvider.fromJson(ScalarTypes.PATH, node.get("path")));
		IMmdNode type = model.getRequiredNode(scalarTypeJsonConverterProvider.fromJson(ScalarTypes.STRING, node.get("type")));
		Id parentId = scalarTypeJsonConverterProvider.fromJson(ScalarTypes.ID, node.get("parent_id"));

		var memoryNode = nodesStorage.newNode(id, parentId, nodeInstance, type);
		memoryNode.setChangeType(changeType);
		memoryNode.setLastChange(lastChange);

		// The properties object is shared by the scalar and reference readers and by the recursion
		// into embedded children below.
		var properties = SSOConstants.findPropertiesNode(node);
		memoryNode.populateProperties(
				p -> SSOConstants.scalarProperty(scalarTypeJsonConverterProvider, properties, p),
				p -> SSOConstants.referenceProperty(scalarTypeJsonConverterProvider, properties, p));

		if (properties != null) {
			// Recurses into inherited object properties that are not references, passing the same
			// interpretation and outer last change down unchanged.
			type.getProperties(PropertySource.INHERITED, IMmdProperty.OBJECT.and(IMmdProperty.REFERENCE.negate()))
					.forEach(p -> fromJson(nodesStorage, properties.get(p.getName()), interpretation, outerLastChange));

		}

		// The upsert runs after the recursion, so child nodes enter the storage before their
		// parent.
		nodesStorage.upsert(memoryNode);
	}

	/**
	 * Converts a node repository to SSO JSON.
	 * The resulting JSON contains values of all properties of all nodes and no permissions.
	 * The node repository must contain a "synthetic" outer node, which is used to determine
	 * the outer property to which converted nodes will be assigned.
	 */
	public JsonType toJson(NodesStorage nodesStorage) {
		// If several nodes have a null parent, findAny picks any one of them as the outer node.
		var outerNode = nodesStorage.getAllNodesByParentId(null).stream().findAny()
				.orElseThrow(() -> new IllegalStateException("The outer node was not found."));

		var topLevelNodes = nodesStorage.getAllNodesByParentId(outerNode.getId());

		// No top-level nodes yields a null result rather than an empty JsonType.
		if (topLevelNodes.isEmpty()) {
			// No nodes means no jsonized data
			return null;
		} else {
			// All top level nodes must belong to the same outer property.
			Set<IMmdNodeInstance> topLevelNodeInstances = topLevelNodes.stream()
					.map(MemoryNode::getNodeInstance)
					.collect(Collectors.toSet());

			// For example, top-level nodes with instances A, A and B give a set of size 2 and
			// fail, while A, A and A give size 1 and succeed.
			if (topLevelNodeInstances.size() > 1) {
				throw new IllegalArgumentException("NodeStorage contain nodes from multiple outer properties: " + topLevelNodeInstances);
			} else {
				// The parent property of the shared instance is the outer property under which the
				// outer node's children are read.
				IMmdProperty parentProperty = topLevelNodeInstances.iterator().next().getParentProperty();
				var jsonNode = toJson(nodesStorage, outerNode, parentProperty);
				return JsonType.from(jsonNode);
			}
		}

	}

	private JsonNode toJson(NodesStorage nodesStorage, MemoryNode parentNode, IMmdProperty parentProperty) {
		// The child node instance under this property filters the children of the parent by both
		// parent id and instance.
		var childNodeInstance = parentNode.traverseEmbeddedProperty(parentProperty);

		if (parentProperty.getType().asObject().isArray()) {
			var arrayNode = MmdObjectMapper.relaxedJsonMapper().createArrayNode();
			nodesStorage.getNodesByParentId(parentNode.getId(), childNodeInstance)
					.forEach(n -> arrayNode.add(toJson(nodesStorage, n)));
			// An empty array becomes null, so the caller omits the property instead of writing [].
			return arrayNode.isEmpty() ? null : arrayNode;
		} else {
			return nodesStorage.getSingleNodeByParentId(parentNode.getId(), childNodeInstance)
					.map(n -> toJson(nodesStorage, n))
					.orElse(null);
		}

	}

	private ObjectNode toJson(NodesStorage nodesStorage, MemoryNode node) {

		var object = MmdObjectMapper.relaxedJsonMapper().createObjectNode();
		// parent_id is written for every node, including top-level nodes whose parent is the outer
		// node.
		object.set("id", scalarTypeJsonConverterProvider.toJson(ScalarTypes.ID, node.getId()));
		object.set("path", scalarTypeJsonConverterProvider.toJson(ScalarTypes.PATH, node.getNodeInstance().getNodePath()));
		object.set("type", scalarTypeJsonConverterProvider.toJson(ScalarTypes.STRING, node.getConcreteType().getName()));
		object.set("parent_id", scalarTypeJsonConverterProvider.toJson(ScalarTypes.ID, node.getParentId()));
		object.set("change_type", scalarTypeJsonConverterProvider.toJson(ScalarTypes.CHANGE_TYPE, node.getChangeType()));

		// Author and timestamp are written only when a last change exists, matching fromJson,
		// which reads them only for nodes that are not UNCHANGED.
		if (node.getLastChange() != null) {
			object.set("change_author", scalarTypeJsonConverterProvider.toJson(ScalarTypes.STRING, node.getLastChange().getAuthor()));
			object.set("change_timestamp", scalarTypeJsonConverterProvider.toJson(ScalarTypes.TIMESTAMP, node.getLastChange().getTimestamp()));
		}

		// A properties object is created for every node, even one without properties.
		final var properties = object.with("properties");

		node.getProperties(IMmdProperty.SCALAR).forEach(p -> SSOConstants.setScalar(scalarTypeJsonConverterProvider, properties, p.getMmd(), p.getValue()));
		node.getProperties(IMmdProperty.REFERENCE).forEach(p -> SSOConstants.setReference(scalarTypeJsonConverterProvider, properties, p.getMmd(), p.getReferencedId()));

		node.getProperties(IMmdProperty.OBJECT.and(IMmdProperty.REFERENCE.negate())).forEach(p -> {
			JsonNode children = toJson(nodesStorage, node, p.getMmd());
			if (children == null) {
				return;
			}
			properties.set(p.getMmd().getName(), children);
		});

		return object;
	}

	public JsonType publish(JsonType jsonType) {
		JsonNode json = jsonType == null ? null : jsonType.getJson();
		return JsonType.from(publish(json));
	}

	/**
	 * Returns null for null input, and also for an array whose elements are all deleted.
	 */
	private JsonNode publish(JsonNode json) {
		if (json == null || json.isNull()) {
			// Nothing to add
			return null;
		} else if (json.isArray()) {
			var container = MmdObjectMapper.relaxedJsonMapper().createArrayNode();
			json.forEach(n -> {
				var published = publishNode((ObjectNode) n);
				if (published == null) {
					return;
				}
				container.add(published);
			});
			return container.isEmpty() ? null : container;
		} else if (json.isObject()) {
			return publishNode((ObjectNode) json);
		} else {
			throw new IllegalArgumentException("Invalid SSO Json; type of node(s) is " + json.getNodeType());
		}
	}

	private JsonNode publishNode(ObjectNode json) {

		// A DELETE node is dropped with its whole subtree, because its properties are never
		// visited.
		ChangeType changeType = scalarTypeJsonConverterProvider.fromJson(ScalarTypes.CHANGE_TYPE, json.get("change_type"));
		if (changeType == ChangeType.DELETE) {
			return null;
		}

		var type = model.getRequiredNode(scalarTypeJsonConverterProvider.fromJson(ScalarTypes.STRING, json.get("type")));

		// Only id, path, type and parent_id are copied, so change_author, change_timestamp and any
		// other keys are left out of the published node.
		var copy = MmdObjectMapper.relaxedJsonMapper().createObjectNode();
		copy.set("id", json.get("id"));
		copy.set("path", json.get("path"));
		copy.set("type", json.get("type"));
		copy.set("parent_id", json.get("parent_id"));
		copy.set("change_type", scalarTypeJsonConverterProvider.toJson(ScalarTypes.CHANGE_TYPE, ChangeType.UNCHANGED));

		// The properties object is always present in the copy, even if the source has none.
		ObjectNode copyProperties = copy.with("properties");

		var properties = SSOConstants.findPropertiesNode(json);
		if (properties != null) {
			// Only properties declared on the type are examined, so unknown keys are dropped;
			// scalars and references are copied as they are, embedded objects are published
			// recursively, and a null result leaves the key out.
			type.getProperties(PropertySource.INHERITED)
					.forEach(p -> {
						JsonNode value = properties.get(p.getName());
						if (value == null) {
							return;
						}
						if (IMmdProperty.SCALAR.or(IMmdProperty.REFERENCE).test(p)) {
							copyProperties.set(p.getName(), value);
						} else {
							var published = publish(value);
							if (published != null) {
								copyProperties.set(p.getName(), published);
							}
						}
					});
		}

		return copy;
	}

}
