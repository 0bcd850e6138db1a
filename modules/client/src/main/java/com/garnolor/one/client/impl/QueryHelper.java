/*
 * Builds GraphQL queries and mutations for the node service, sends them through a ConnectionImpl
 * and turns the JSON replies into client objects. On the read side, populateNodeSelection shapes a
 * selection with node-level fields plus a draft version, an aliased version or both, and
 * createNodeVersionsFromJson reads those same keys back into a two-slot array. On the write side,
 * ModelNode edit state becomes patch or creation objects sent as mutations aliased root, and the
 * returned draft is rebuilt through the same read path. getAllMmdNodes loads and links the MmdNode
 * metadata that describes entities and their properties.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.Capability;
import com.garnolor.one.client.CommonSelector;
import com.garnolor.one.client.Connection;
import com.garnolor.one.client.DraftChangeType;
import com.garnolor.one.client.IdWithHcn;
import com.garnolor.one.client.MdNode;
import com.garnolor.one.client.MdNodeRequest;
import com.garnolor.one.client.MdProperty;
import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MmdProperty;
import com.garnolor.one.client.MutationResult;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.OperationSet;
import com.garnolor.one.client.Policy;
import com.garnolor.one.client.ScalarType;
import com.garnolor.one.client.edit.ModelArrayProperty;
import com.garnolor.one.client.edit.ModelEmbeddingProperty;
import com.garnolor.one.client.edit.ModelNode;
import com.garnolor.one.client.edit.ModelProperty;
import com.garnolor.one.client.edit.ModelReferenceProperty;
import com.garnolor.one.client.edit.ModelSimpleProperty;
import com.garnolor.one.client.gql.GQLArrayValue;
import com.garnolor.one.client.gql.GQLDirective;
import com.garnolor.one.client.gql.GQLField;
import com.garnolor.one.client.gql.GQLObjectValue;
import com.garnolor.one.client.gql.GQLQuery;
import com.garnolor.one.client.gql.GQLQueryType;
import com.garnolor.one.client.gql.GQLSelectionSet;
import com.garnolor.one.client.gql.GQLValue;
import com.garnolor.one.client.json.JsonArray;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonObject;
import com.garnolor.one.client.json.JsonUtils;
import com.garnolor.one.client.transport.GQLResponse;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

/**
 * Holds only static helpers; the mapper fields below are stateless functions, so all data passes
 * through arguments and return values.
 */
public class QueryHelper {

	/**
	 * Asks for the build version and reports true only when a non-empty version string comes back;
	 * any exception, including a transport failure or a missing _buildInfo object, yields false
	 * instead of propagating.
	 */
	public static boolean ping(ConnectionImpl connection) {
		GQLQuery query = new GQLQuery();
		GQLSelectionSet selection = query.addField("_buildInfo")
				.createSelection();
		selection.addField("buildVersion");

		try {
			GQLResponse resp = connection.sendQuery(query);
			JsonObject buildInfo = resp.getDataAsObject("_buildInfo", OneClientException::new);
			String version = JsonUtils.getJsonProp(buildInfo, "buildVersion");
			return version != null && ! version.isEmpty();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Fills the caller's map with every entity in the metadata reply, keyed by name, links them to
	 * each other, and returns the metadata root after removing it from the map.
	 */
	public static MmdNode getAllMmdNodes(ConnectionImpl connection,
			Map<String, MmdNode> nodes) throws OneClientException {

		GQLQuery query = new GQLQuery();

		GQLSelectionSet sel = query.addField("_modelMetadata")
				.createSelection();
		GQLField meta = sel.addField("entities").addArgument("entityName", "metadata");

		sel = meta.createSelection();
		sel.addField("entityName");
		sel.addField("superEntities");
		sel.addField("subEntities")
				.addArgument("recursive", false);
		sel.addField("traits").createSelection()
				.addFields("traitName")
				.addInline("PersistenceTrait")
				.addField("standaloneAccessible");
		sel.addField("traits").createSelection()
				.addFields("traitName")
				.addInline("MmdNodePublicApiCapability")
				.addField("standaloneAccessible");

		// From here sel is the per-property selection: scalar properties report their scalar
		// definition name, complex ones the target entity name, and the persistence trait tells
		// whether the property is read-only.
		sel = sel.addField("properties").createSelection();
		sel.addField("name");
		sel.addField("__typename");
		sel.addInline("ScalarPropertyMetadata").addField("scalar")
				.createSelection().addField("definitionName");
		sel.addInline("ComplexPropertyMetadata").addField("entityName");
		sel.addField("traits").createSelection()
				.addFields("traitName")
				.addInline("PropertyPersistenceTrait")
				.addField("readOnly");

		// Each constraint carries its id, type and message; regular-expression constraints add
		// their pattern.
		sel = sel.addField("constraints")
				.createSelection();
		sel.addField("__typename");
		sel.addField("id");
		sel.addField("type");
		sel.addField("message");
		sel.addInline("RegExpConstraint")
				.addField("pattern");

		GQLResponse resp = connection.sendQuery(query);
		JsonObject metadata = resp.getDataAsObject("_modelMetadata",
				OneClientException::new);

		JsonArray entities = metadata.getAsJsonArray("entities");

		// Every node must be in the map before any references are resolved, because a property may
		// point at an entity that appears later in the array.
		for (JsonElement elm : entities) {
			MmdNode node = MmdNodeImpl.fromJson(elm.getAsJsonObject());
			nodes.put(node.getName(), node);
		}

		// References are resolved across all nodes before the hierarchy pass starts, which then
		// works on nodes that already point at each other.
		for (MmdNode node : nodes.values()) {
			((MmdNodeImpl) node).resolveReferences(nodes);
		}

		for (MmdNode node : nodes.values()) {
			((MmdNodeImpl) node).resolveHierarchy(nodes);
		}

		// The reply must contain an entity named metadata; otherwise root is null and the loop
		// below throws a NullPointerException.
		MmdNode root = nodes.remove("metadata");
		
		// Each object-typed property of the root marks its target entity as a main entity; scalar
		// properties have a null objectType and are skipped.
		for (MmdProperty prop : root.getProperties()) {
			if (prop.objectType() != null) {
				MmdNode node = prop.objectType();
				((MmdNodeImpl) node).setMainEntity();
			}
		}

		return root;
	}

	/**
	 * Populates internal structure in GraphQL request.
	 *
	 * @param sel             Root level selection
	 * @param selection       What to select from root level object
	 */
	public static void populateNodeSelection(GQLSelectionSet sel, PropertySelection selection, boolean embedded) {
		// The stored version is aliased versionAlias, the same key that published versions use, so
		// createNodeVersionsFromJson puts it in the second slot of its result.
		addCommonNodeFields(sel, selection);

		populateVersionSelector(sel.addField("storedVersion")
				.setAlias("versionAlias")
				.createSelection(), selection, embedded);
	}

	/**
	 *
	 * @param sel             Root level selection
	 * @param selection       What to select from root level object
	 * @param draft           Select draft version?
	 * @param published       Select published version?
	 * @param hcn             Specific HCN of the published version
	 */
	public static void populateNodeSelection(GQLSelectionSet sel, PropertySelection selection, boolean draft, boolean published, Long hcn, boolean embedded) {
		// Node-level fields are added once even when both versions are requested, because they
		// belong to the node and not to a version.
		addCommonNodeFields(sel, selection);

		if (draft) {
			// The draft keeps its own field name draftVersion, which createNodeVersionsFromJson
			// reads into slot 0.
			populateVersionSelector(sel.addField("draftVersion")
					.createSelection(), selection, embedded);
		}

		if (published) {
			// Without an hcn the current published version is selected; with one, versionAt
			// returns the version at that change number. Both use the alias versionAlias, so the
			// reader does not need to know which was chosen.
			if (hcn == null) {
				populateVersionSelector(sel.addField("publishedVersion")
						.setAlias("versionAlias")
						.createSelection(), selection, embedded);
			} else {
				populateVersionSelector(sel.addField("versionAt")
						.setAlias("versionAlias")
						.addArgument("at", hcn)
						.createSelection(), selection, embedded);
			}
		}
	}


	private static void populateVersionSelector(GQLSelectionSet sel, PropertySelection selection, boolean embedded) {
		// Every version selection gets display name, draft type, history and ancestors, whatever
		// properties are requested.
		addCommonVersionFields(sel);

		// The selection is walked in its own iteration order, and each property's kind decides
		// what is fetched.
		for (Map.Entry<MmdProperty, PropertySelection> me : selection) {
			MmdProperty prop = me.getKey();
			prop.accept(new MmdProperty.PropertyTypeVisitor<Void>() {
				@Override
				public Void simple(ScalarType simple) {
					sel.addField(prop.getName());
					return null;
				}

				@Override
				public Void reference(MmdNode reference) {
					// For references only the target gid is fetched; getPropertiesFromJson wraps
					// it in an IdWithHcnImpl with no hcn.
					sel.addField(prop.getName())
							.createSelection()
							.addField("gid");
					return null;
				}

				// Embedded single and array objects are not fetched here; getPropertiesFromJson
				// installs accessors that load them later using the parent gid.
				@Override
				public Void singleObject(MmdNode object) {
					return null;
				}

				@Override
				public Void arrayObject(MmdNode object) {
					return null;
				}

  // Arbitrary references add nothing to the query, although reading them back in
  // getPropertiesFromJson throws UnsupportedOperationException.
  @Override
  public Void singleArbitraryReference() {
    return null;
  }

        @Override
        public Void arrayArbitraryReference() {
          return null;
        }
			});
		}
	}

	private static void addCommonVersionFields(GQLSelectionSet sel) {
		sel.addField("_displayName");
		sel.addField("_draftType");
		// _from and _to share one history shape; the _from id later becomes the hcn of the
		// version's IdWithHcn.
		addHistoryField(sel, "_from");
		addHistoryField(sel, "_to");

		// Each ancestor's type and childProperty are resolved against metadata by
		// getPropertyPath(Connection, JsonArray).
		GQLSelectionSet ancSel = sel.addField("_ancestors").createSelection();
		ancSel.addField("gid");
		ancSel.addField("type");
		ancSel.addField("childProperty");
	}


	private static void addCommonNodeFields(GQLSelectionSet sel, PropertySelection propertySelection) {
		// These four identity fields are always requested, even when no property selection is
		// given, as in mutation results.
		sel.addField("gid");
		sel.addField("parentGid");
		sel.addField("type");
		sel.addField("nodePath");

		if (propertySelection == null) {
			return;
		}

		// Two shapes are requested: the node's operation sets, and its permitted operation names
		// nested under operationsPermissions._operations, which mapPermissions flattens.
		if (propertySelection.isIncludePermissions()) {
			GQLSelectionSet operationsSelection = sel.addField("operationSets").createSelection();
			operationsSelection.addField("id");
			operationsSelection.addField("node");

			sel.addField("operationsPermissions")
					.createSelection().addField("_operations")
					.createSelection().addField("operation");
		}

		// Assignable capabilities each carry a name plus operation sets in the same id/node shape
		// that mapOperations reads.
		if (propertySelection.isIncludeCapabilities()) {
			GQLSelectionSet capabilitiesSelection = sel.addField("assignableCapabilities").createSelection();
			capabilitiesSelection.addField("name");
			GQLSelectionSet operationsSelection = capabilitiesSelection.addField("operationSets").createSelection();
			operationsSelection.addField("id");
			operationsSelection.addField("node");
		}

		// Policies come back as one object with an application and a list of applied names, which
		// mapPolicies turns into a single-element list.
		if (propertySelection.isIncludePolicies()) {
			GQLSelectionSet policiesSelection = sel.addField("policies").createSelection();
			policiesSelection.addField("application");
			policiesSelection.addField("appliedPolicyNames");
		}
	}

	private static void addHistoryField(GQLSelectionSet sel, String name) {
		sel = sel.addField(name).createSelection();
		sel.addField("id");

    GQLSelectionSet authSel = sel.addField("author").createSelection();
		// A Service author's module is aliased to username, so getHistoryFromJson reads one key
		// for both Person and Service authors.
		authSel.addInline("Person").addField("username");
		authSel.addInline("Service").addField("module").setAlias("username");

		sel.addField("timestamp");
	}

	/**
	 * Converts an array of {id, node} objects into OperationSetImpl values, silently dropping
	 * entries where either field is missing.
	 */
	private static final Function<JsonElement, List<OperationSet>> mapOperations = element -> {
		List<OperationSet> operations = new ArrayList<>();
		for (JsonElement item : element.getAsJsonArray()) {
			String id = JsonUtils.getJsonProp(item, "id");
			String node = JsonUtils.getJsonProp(item, "node");
			if (id == null || node == null) {
				continue;
			}
			operations.add(new OperationSetImpl(id, node));
		}
		return operations;
	};

	/**
	 * Returns null when _operations is absent; otherwise collects every operation string, keeping
	 * nulls for entries that lack one.
	 */
	private static final Function<JsonElement, List<String>> mapPermissions = element ->
		JsonUtils.getJsonProp(element.getAsJsonObject(), "_operations", (array) -> {
			List<String> permissions = new ArrayList<>();

			for (JsonElement e : array.getAsJsonArray()) {
				permissions.add(JsonUtils.getJsonProp(e.getAsJsonObject(), "operation"));
			}

			return permissions;
		});

	/**
	 * A capability is kept only when it has a name and an operationSets array; each array is
	 * converted by mapOperations.
	 */
	private static final Function<JsonElement, List<Capability>> mapCapabilities = element -> {
		List<Capability> capabilities = new ArrayList<>();
		for (JsonElement item : element.getAsJsonArray()) {
			String name = JsonUtils.getJsonProp(item, "name");
			List<OperationSet> operations = JsonUtils.getJsonProp(item, "operationSets", mapOperations);

			if (name == null || operations == null) {
				continue;
			}

			capabilities.add(new CapabilityImpl(name, operations));
		}
		return capabilities;
	};

	/**
	 * A JSON null gives an empty list; an object gives exactly one PolicyImpl; an array or
	 * primitive also gives an empty list because only objects are read.
	 */
	private static final Function<JsonElement, List<Policy>> mapPolicies = element -> {
		List<Policy> policies = new ArrayList<>();
		if (element.isJsonNull()) {
			return policies;
		}

		if (element instanceof JsonObject) {
			JsonObject object = element.getAsJsonObject();
			List<String> appliedNames = new ArrayList<>();
			// Inside an object, both appliedPolicyNames and application must be present, since get
			// returns null for a missing key and the chained call would throw.
			for (JsonElement el : object.get("appliedPolicyNames").getAsJsonArray()) {
				appliedNames.add(el.getAsString());
			}
			policies.add(new PolicyImpl(object.get("application").getAsString(), appliedNames));
		}

		return policies;
	};

	/**
	 * Returns [draft, aliased version], where either slot is null when that version was not
	 * selected or was null in the reply; the node-level lists are parsed once and shared by both
	 * builders.
	 */
	public static MdNodeBase[] createNodeVersionsFromJson(Connection connection, CommonSelector<?> selector, JsonObject json) {
		String gid = JsonUtils.getJsonProp(json, "gid");
		String type = JsonUtils.getJsonProp(json, "type");

		// Missing node-level sections become empty lists, so built nodes never hold null for
		// permissions, operation sets, capabilities or policies.
		List<String> operationsPermissions = Optional.ofNullable(
				JsonUtils.getJsonProp(json, "operationsPermissions", mapPermissions))
				.orElse(Collections.emptyList());

		List<OperationSet> operationSets = Optional.ofNullable(
				JsonUtils.getJsonProp(json, "operationSets", mapOperations))
				.orElse(Collections.emptyList());

		List<Capability> capabilities = Optional.ofNullable(
				JsonUtils.getJsonProp(json, "assignableCapabilities", mapCapabilities))
				.orElse(Collections.emptyList());

		List<Policy> policies = Optional.ofNullable(
				JsonUtils.getJsonProp(json, "policies", mapPolicies))
				.orElse(Collections.emptyList());

		// Without a type there is no metadata to interpret the versions, so both slots stay null.
		MdNodeBase[] out = new MdNodeBase[2];
		if (type == null) {
			return out;
		}

		String parentGid = JsonUtils.getJsonProp(json, "parentGid");

		MmdNode meta = connection.getMmdNode(type);
		out[0] = createNodeVersionFromJson(connection, selector, meta, gid,
				JsonUtils.getJsonProp(json, "draftVersion", JsonElement::getAsJsonObject))
				.map(builder -> builder
						.operationSets(operationSets)
						.operationsPermissions(operationsPermissions)
						.assignableCapabilities(capabilities)
						.policies(policies)
						.parentGid(parentGid).build())
				.orElse(null);
		// versionAlias holds whichever of storedVersion, publishedVersion or versionAt was
		// selected.
		out[1] = createNodeVersionFromJson(connection, selector, meta, gid,
				JsonUtils.getJsonProp(json, "versionAlias", JsonElement::getAsJsonObject))
				.map(builder -> builder
						.operationSets(operationSets)
						.operationsPermissions(operationsPermissions)
						.assignableCapabilities(capabilities)
						.policies(policies)
						.parentGid(parentGid).build())
				.orElse(null);
		return out;
	}

	private static MmdProperty[] getPropertyPath(Connection connection, String nodePath) {
		// A leading slash yields an empty first part, which the loop skips by starting at 1; for
		// "/a/b" the parts are "", "a", "b", so out has length 2, with a at index 1 and b at index
		// 0.
		String[] parts = nodePath.split("/");
		MmdNode meta = connection.getMmdRoot();
		MmdProperty[] out = new MmdProperty[parts.length-1];

		// Parts are in ancestor->descendant order, the result is stored in reverse order
		for(int i=1; i<parts.length; ++i) {
			MmdProperty prop = meta.getProperty(parts[i]);
			out[out.length-i] = prop;
			// Each step descends into the object type of the property just found, so every segment
			// but the last must name an object property.
			meta = prop.objectType();
		}
		return out;
	}

	/**
	 * Keeps the server's ancestor order and maps each entry to a gid plus the child property's
	 * metadata, resolved by looking up the ancestor's type.
	 */
	private static MdAncestor[] getPropertyPath(Connection connection, JsonArray ancestors) {
		MdAncestor[] out = new MdAncestor[ancestors.size()];

		for(int i=0; i<out.length; ++i) {
			JsonElement element = ancestors.get(i);
			// Null entries leave their slot in the result null.
			if (element == null) {
				continue;
			}
			JsonObject anc = element.getAsJsonObject();

			String gid = JsonUtils.getJsonProp(anc, "gid");
			String type = JsonUtils.getJsonProp(anc, "type");
			String prop = JsonUtils.getJsonProp(anc, "childProperty");

			MmdNode nodeMeta = connection.getMmdNode(type);
			out[i] = new MdAncestor(gid, nodeMeta.getProperty(prop));
		}
		return out;
	}

	/**
	 * Returns empty when the version object is absent, so the caller's map and orElse turn a
	 * missing version into a null slot.
	 */
	private static Optional<MdNodeBase.MdNodeBaseBuilder> createNodeVersionFromJson(Connection connection, CommonSelector<?> selector, MmdNode meta, String gid, JsonObject json) {
		if (json == null) {
			return Optional.empty();
		}

		MdAncestor[] ancestors = getPropertyPath(connection, json.getAsJsonArray("_ancestors"));

		HistoryInfo from = getHistoryFromJson(json, "_from");
		HistoryInfo to = getHistoryFromJson(json, "_to");

		DraftChangeType changeType = getEnumSafe(DraftChangeType.class, JsonUtils.getJsonProp(json, "_draftType"));

		// The version's hcn is the id of its _from history entry, or null when there is none; for
		// example gid g with _from.id 42 gives IdWithHcnImpl(g, 42).
		return Optional.of(MdNodeBase.builder()
				.meta(meta)
				.id(new IdWithHcnImpl(gid, from == null ? null : from.getId()))
				.displayName(JsonUtils.getJsonProp(json, "_displayName"))
				.propMap(getPropertiesFromJson(connection, selector, meta, gid, json))
				.ancestors(ancestors)
				.changeType(changeType)
				.from(from)
				.to(to));
	}

	/**
	 * Builds one MdProperty for each metadata property, in the metadata's order, kept in a
	 * LinkedHashMap; properties absent from the JSON still get an entry with a null value.
	 */
	private static Map<String, MdProperty> getPropertiesFromJson(Connection connection, CommonSelector<?> selector, MmdNode meta, String parentId, JsonObject json) {
		if (json == null) {
			return  Collections.emptyMap();
		}

		Map<String, MdProperty> out = new LinkedHashMap<>();
		for(MmdProperty propMeta : meta.getProperties()) {
			String name = propMeta.getName();

			propMeta.accept(new MmdProperty.PropertyTypeVisitor<Void>() {
				@Override
				public Void simple(ScalarType simple) {
					// Scalars are converted by the scalar type in metadata rather than by the JSON
					// value's own type.
					out.put(name, new MdPropertyImpl(propMeta, getJsonProp(json, name, propMeta.scalarType())));
					return null;
				}

				@Override
				public Void reference(MmdNode reference) {
					JsonObject nodeObj = JsonUtils.getJsonProp(json, name, JsonElement::getAsJsonObject);

					if (nodeObj == null) {
						// A missing or null reference is stored as an explicit null IdWithHcn, so
						// the property is present but empty.
						out.put(name, new MdPropertyImpl(propMeta, (IdWithHcn)null));
					} else {
						out.put(name, new MdPropertyImpl(propMeta, new IdWithHcnImpl(JsonUtils.getJsonProp(nodeObj, "gid"))));
					}
					return null;
				}

				@Override
				public Void arrayObject(MmdNode object) {
					// Array items are not in the reply; the fetcher loads them on demand for this
					// parent gid, property and selector.
					LazyArrayAccessor.Fetcher<MdNode> fetcher = new ArrayPropertyFetcher(connection, meta, parentId, selector, propMeta);
					out.put(name, new MdPropertyImpl(propMeta, new LazyArrayAccessor(fetcher)));
					return null;
				}

				@Override
				public Void singleObject(MmdNode object) {
					// A single embedded object is likewise loaded lazily through an accessor bound
					// to the parent gid and property.
					out.put(name, new MdPropertyImpl(propMeta, new NodeAccessorImpl(connection, meta, parentId, selector, propMeta)));
					return null;
				}

        @Override
        public Void singleArbitraryReference() {
          // Any entity with an arbitrary-reference property makes the whole read fail, because the
          // visitor throws instead of skipping it.
          throw new UnsupportedOperationException("Arbitrary reference is not yet supported by client");
        }

        @Override
        public Void arrayArbitraryReference() {
          throw new UnsupportedOperationException("Arbitrary reference is not yet supported by client");
        }
			});
		}
		return out;
	}

	private static Object getJsonProp(JsonObject obj, String name, ScalarType type) {
		JsonElement elm = obj.get(name);
		// A missing key and an explicit JSON null both map to null, before the type switch is
		// reached.
		if (elm == null || elm.isJsonNull()) {
			return null;
		}

		switch(type.getType()) {
			case INT: return elm.getAsInt();
			case LONG: return elm.getAsLong();
			case FLOAT: return elm.getAsDouble();
			case BOOLEAN: return elm.getAsBoolean();
			case STRING: return elm.getAsString();
			// Timestamps must be ISO offset date-times such as 2000-01-01T10:00:00+02:00, which is
			// parsed and converted to a java.util.Date at the same instant; other formats make the
			// parse throw.
			case TIMESTAMP:
				OffsetDateTime offset = OffsetDateTime.parse(elm.getAsString());
				return Date.from(offset.toInstant());
			default:
				// Scalar kinds outside the six handled ones fail loudly instead of returning a
				// guess.
				throw new IllegalStateException("??? unsupported type " + type);
		}
	}

	/**
	 * Returns null when the named history object is missing; when present, its timestamp must be
	 * set, since OffsetDateTime.parse throws on null.
	 */
	public static HistoryInfo getHistoryFromJson(JsonObject json, String propName) {
		json = JsonUtils.getJsonProp(json, propName, JsonElement::getAsJsonObject);
		if (json == null) {
			return null;
		}

		JsonObject author = JsonUtils.getJsonProp(json, "author", JsonElement::getAsJsonObject);
		// A missing author leaves the name null instead of failing.
		String authorName = (author == null) ? null : JsonUtils.getJsonProp(author, "username");
        return new HistoryInfo(JsonUtils.getJsonProp(json, "id", JsonElement::getAsLong),
				authorName,
				OffsetDateTime.parse(JsonUtils.getJsonProp(json, "timestamp")));
	}

	/**
	 * Only null is mapped to null; any other string must match a constant name exactly, otherwise
	 * Enum.valueOf throws IllegalArgumentException.
	 */
	public static <E extends Enum<E>> E getEnumSafe(Class<E> enumType, String value) {
		if (value == null) {
			return null;
		}
		return Enum.valueOf(enumType, value);
	}
	
	private static void setTransactionArgument(ConnectionImpl connection, GQLQuery query) {
		// For dry connections every mutation gets a transaction directive of type DRY_RUN; other
		// connections send the mutation without a directive.
		if (connection.isDry()) {
			GQLDirective directive = new GQLDirective("transaction");
			directive.addArgument("type", TransactionType.DRY_RUN);
			query.addDirective(directive);
		}
	}


	/**
	 * Get draft version of the MD node
	 */
	protected static MdNode getDraftNode(Connection connection, String nodeName, String gid) throws OneClientException {
        MdNodeRequest req = connection.createMdNodeRequest(nodeName, gid);
        req.setVersionSelector(VersionSelectorImpl.draft());
        // The draft is loaded with every embedded property, but the requests for capabilities,
        // policies and permissions are switched off to keep the query small.
        req.setProvidedProperties().addAllEmbeddedProperties();

        req.withCapabilities(false);
        req.withPolicies(false);
        req.withPermissions(false);

        return req.get();
	}


	public static Collection<MutationResult> executePlainMutation(ConnectionImpl connection, String nodeName, Collection<IdWithHcn> ids, MdNodeMutationType type) throws OneClientException {

		// An empty id collection returns immediately without sending a request.
		if (ids.isEmpty()) {
			return Collections.emptyList();
		}

		GQLQuery query = new GQLQuery(GQLQueryType.MUTATION);
		setTransactionArgument(connection, query);
		String target = type.getTargetName(nodeName);

		Map<String, String> aliases = new HashMap<>();
		for (IdWithHcn id : ids) {
			// Aliases are op_0, op_1 and so on, so each mutation can be matched to its gid in the
			// reply; for ids [A, B], op_0 maps to A and op_1 to B.
			String aliasName = "op_" + aliases.size();
			aliases.put(aliasName, id.getId());
			GQLField fld = query.addField(target)
					.addArgument("gid", id.getId())
					.setAlias(aliasName);

			fld.createSelection()
					.addField("success");
		}

		GQLResponse response = connection.sendQuery(query);
		response.getData();
		JsonArray errors = response.getErrors();

		// Every gid gets a result up front, so ids without errors still appear; duplicate gids
		// share one result because the map is keyed by gid.
		Map<String, MutationResult> out = new HashMap<>(aliases.size());
		for (Map.Entry<String, String> alias : aliases.entrySet()) {
			out.put(alias.getValue(), new MutationResultImpl(alias.getValue()));
		}

		if (errors != null) {
			for (JsonElement errorElement : errors) {
				JsonObject errorObject = errorElement.getAsJsonObject();
				JsonArray path = errorObject.getAsJsonArray("path");
				// Only errors whose path is exactly one alias are attached; for path ["op_1"] the
				// error goes to B's result, and errors with longer or unknown paths are ignored.
				if (path.size() == 1 && aliases.containsKey(path.get(0).getAsString())) {
					String gid = aliases.get(path.get(0).getAsString());
					out.get(gid).addErrors(errorObject);
				}
			}
		}

		return out.values();
	}

	public static MdNodeBase executeNodeCreate(ConnectionImpl connection, ModelNode editNode, String parentNode, String parentProperty, String parentId) throws OneClientException {
		MmdNode meta = editNode.getMeta();
		String name = meta.getName();

		// The creation object is built before the query so that read-only properties are already
		// excluded from it.
		GQLObjectValue nodePatch = createNodeNew(editNode);

		GQLQuery query = new GQLQuery(GQLQueryType.MUTATION);
		setTransactionArgument(connection, query);
		GQLField fld = query
				.addField(MdNodeMutationType.CREATE.getTargetName(name))
				.setAlias("root");
		// A node created directly under metadata without a parent id gets the fixed parent gid
		// shown here.
		if ("metadata".equals(parentNode) && parentId == null) {
			parentId = "00000000-0000-0000-0000-000000000001";
		}
		fld.addArgument("parentNode", parentNode);
		fld.addArgument("parentGid", parentId);
		fld.addArgument("parentProperty", parentProperty);
		fld.addArgument("new", nodePatch);
		// The reply's result carries the node's identity fields plus its full draft version, which
		// getNodeFromResult reads back.
		populateResultSelector(fld.createSelection(), meta);

		GQLResponse response = connection.sendQuery(query);
		JsonObject root = response.getDataAsObject("root", OneClientException::new);
		return getNodeFromResult(connection, root);
	}

	public static MdNodeBase executeNodeUpdate(ConnectionImpl connection, ModelNode editNode) throws OneClientException {
		MmdNode meta = editNode.getMeta();
		String name = meta.getName();
		String id = editNode.getId();

		// Only changed properties make it into the patch; when nothing changed, null is returned
		// and no request is sent.
		GQLObjectValue nodePatch = createNodePatch(editNode);
		if (nodePatch.isEmpty()) {
			return null;
		}

		GQLQuery query = new GQLQuery(GQLQueryType.MUTATION);
		setTransactionArgument(connection, query);
		GQLField fld = query
				.addField(MdNodeMutationType.UPDATE.getTargetName(name))
				.setAlias("root");
		fld.addArgument("gid", id);
		fld.addArgument("patch", nodePatch);
        populateResultSelector(fld.createSelection(), meta);

		GQLResponse response = connection.sendQuery(query);
		JsonObject root = response.getDataAsObject("root", OneClientException::new);
		return getNodeFromResult(connection, root);
	}


	/**
	 * The returned node is requested under result; with a null meta only identity fields come back
	 * and no draft version is read.
	 */
	private static void populateResultSelector(GQLSelectionSet sel, MmdNode meta) {
		sel = sel.addField("result")
				.createSelection();
		addCommonNodeFields(sel, null);

		if (meta != null) {
			sel = sel.addField("draftVersion")
					.createSelection();
			populateVersionSelector(sel, PropertySelection.createFullSelection(meta), true);
		}
	}

	private static MdNodeBase getNodeFromResult(ConnectionImpl connection, JsonObject json) {
		if (json == null || json.isJsonNull()) {
			return null;
		}
		// The node sits under result inside the aliased root object.
		json = json.getAsJsonObject("result");

        // A draft-only selector is enough, because the mutation reply selects only draftVersion,
        // which fills slot 0.
        MdNodeBase[] versions = createNodeVersionsFromJson(connection, new MdNodesSelectorImpl().setVersionSelector(VersionSelectorImpl.draft()), json);
        return versions[0];
	}


	/**
	 * Each property goes to one of four patch builders; a property that yields null is unchanged
	 * and left out, so an empty object means no changes.
	 */
	private static GQLObjectValue createNodePatch(ModelNode node) {
		GQLObjectValue out = new GQLObjectValue();
		for (ModelProperty prop : node.getProperties()) {
			GQLValue patch = null;
			if (prop.isSimple()) {
				patch = createSimplePatch(prop.getAsSimple());
			}  else if(prop.isArray()) {
				patch = createArrayPatch(prop.getAsArray());
			} else if(prop.isReference()) {
				patch = createReferencePatch(prop.getAsReference());
			} else {
				patch = createEmbeddingPatch(prop.getAsObject());
			}

			if (patch != null) {
				out.addValue(prop.getName(), patch);
			}
		}
		return out;
	}


	private static GQLObjectValue createSimplePatch(ModelSimpleProperty prop) {
		// Objects.equals treats two nulls as equal; a value of 5 against an original of 5 gives no
		// patch, while 6 against 5 gives {kind: UPDATE, new: 6}.
		if (! Objects.equals(prop.getValue(), prop.getOriginalValue())) {
			return new GQLObjectValue()
					.addValue("kind", MdNodePatchKind.UPDATE)
					.addValue("new", prop.getValue());
		}
		return null;
	}


	/**
	 * Collects item operations in a fixed order: updates of loaded items that changed, then
	 * creations of added items, then deletions of removed ids.
	 */
	private static GQLArrayValue createArrayPatch(ModelArrayProperty prop) {
		GQLArrayValue out = new GQLArrayValue();

		for (ModelNode item : prop.getLoadedItems()) {
			GQLObjectValue nodePatch = createNodePatch(item);
			// Loaded items without changes add no entry.
			if (! nodePatch.isEmpty()) {
				GQLObjectValue itemPatch = new GQLObjectValue()
						.addValue("kind", MdNodePatchKind.UPDATE)
						.addValue("gid", item.getId())
						.addValue("patch", nodePatch);
				out.addItem(itemPatch);
			}
		}

		for (ModelNode item : prop.getAddedItems()) {
			out.addItem(new GQLObjectValue()
					.addValue("kind", MdNodePatchKind.CREATE)
					.addValue("new", createNodeNew(item)));
		}

		for (String id : prop.getRemovedIds()) {
			out.addItem(new GQLObjectValue()
					.addValue("kind", MdNodePatchKind.DELETE)
					.addValue("gid", id));
		}

		// An array with no operations returns null, so createNodePatch leaves the property out.
		return out.isEmpty() ? null : out;
	}


	private static GQLObjectValue createReferencePatch(ModelReferenceProperty prop) {
		String id = prop.getId();

		// Clearing a reference that was only just set sends nothing; clearing an existing one
		// sends DELETE.
		if (id == null) {
			return prop.isNew() ? null : new GQLObjectValue()
					.addValue("kind", MdNodePatchKind.DELETE);
		}

		// A newly set reference is sent as CREATE with the target gid.
		if (prop.isNew()) {
			return new GQLObjectValue()
					.addValue("kind", MdNodePatchKind.CREATE)
					.addValue("new", new GQLObjectValue().addValue("gid", id));
		}

		// An existing reference whose gid differs from the original becomes UPDATE; an unchanged
		// gid sends nothing.
		if (! Objects.equals(id, prop.getOriginalValue())) {
			return new GQLObjectValue()
					.addValue("kind", MdNodePatchKind.UPDATE)
					.addValue("new", new GQLObjectValue().addValue("gid", id));
		}

		return null;
	}


	private static GQLObjectValue createEmbeddingPatch(ModelEmbeddingProperty prop) {
		ModelNode newObj = prop.get();

		// Mirrors the reference rules: an absent object is a DELETE unless the property is new.
		if (newObj == null) {
			return prop.isNew() ? null : new GQLObjectValue()
					.addValue("kind", MdNodePatchKind.DELETE);
		}

		GQLObjectValue nodePatch;
		// A new embedded object is sent whole through createNodeNew instead of as a patch.
		if (prop.isNew()) {
			return new GQLObjectValue()
					.addValue("kind", MdNodePatchKind.CREATE)
					.addValue("new", createNodeNew(newObj));
		}

		// An existing object is patched recursively, and an empty nested patch means the property
		// is left out.
		nodePatch = createNodePatch(newObj);
		return nodePatch.isEmpty() ? null : new GQLObjectValue()
				.addValue("kind", MdNodePatchKind.UPDATE)
				.addValue("patch", nodePatch);
	}


	private static GQLObjectValue createNodeNew(ModelNode node) {
		// A null node yields a null value, so an unset single embedded object is sent as an
		// explicit null.
		if (node == null) {
			return null;
		}

		GQLObjectValue out = new GQLObjectValue();
		// Every created node states its concrete type in _type.
		out.addValue("_type", node.getNodeType());

		for (ModelProperty prop : node.getProperties()) {
			MmdProperty meta = prop.getMeta();
			// Read-only properties are never sent on creation.
			if (meta.getPersistence().isReadOnly()) {
				continue;
			}

			meta.accept(new MmdProperty.PropertyTypeVisitor<Void>() {
				@Override
				public  Void simple(ScalarType simple) {
					// Simple values are sent as they are, including null.
					out.addValue(meta.getName(), prop.getAsSimple().getValue());
					return null;
				}

				@Override
				public  Void reference(MmdNode reference) {
					// References without a target are left out rather than sent as null.
					String id = prop.getAsReference().getId();
					if (id != null) {
						out.addValue(meta.getName(), new GQLObjectValue().addValue("gid", id));
					}
					return null;
				}

				@Override
				public  Void singleObject(MmdNode object) {
					out.addValue(meta.getName(), createNodeNew(prop.getAsObject().get()));
					return null;
				}

				@Override
				public  Void arrayObject(MmdNode object) {
					GQLArrayValue arr = new GQLArrayValue();
					// A new node's arrays contain only added items, each built recursively the
					// same way.
					for (ModelNode item : prop.getAsArray().getAddedItems()) {
						arr.addItem(createNodeNew(item));
					}
					out.addValue(meta.getName(), arr);
					return null;
				}

        @Override
        public Void singleArbitraryReference() {
          throw new UnsupportedOperationException("Arbitrary reference is not yet supported by client");
        }

        @Override
        public Void arrayArbitraryReference() {
          throw new UnsupportedOperationException("Arbitrary reference is not yet supported by client");
        }
			});
		}
		return out;
	}

}
