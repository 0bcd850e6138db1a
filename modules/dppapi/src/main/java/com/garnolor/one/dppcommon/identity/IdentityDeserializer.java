/*
 * Turns a JSON object into one of three Identity kinds by first reading the whole input into a
 * tree, so the order of fields in the input does not matter. The shared fields roles, id and
 * identitySource are read before the identityType text chooses which builder to use. An
 * impersonated user's serviceIdentity goes back through deserialize. identitySource is converted
 * recursively into plain maps, lists and scalars.
 */
package com.garnolor.one.dppcommon.identity;

import com.garnolor.lib.authentication.commonapi.Identity;
import com.garnolor.lib.authentication.commonapi.Identity.ImpersonatedUserIdentity;
import com.garnolor.lib.authentication.commonapi.Identity.ServiceIdentity;
import com.garnolor.lib.authentication.commonapi.Identity.SimpleUserIdentity;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.fasterxml.jackson.databind.node.ValueNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Deserializer for polymorphic {@link Identity}.
 * <p>
 * Supports deserialization of all {@link Identity} types.
 */
public class IdentityDeserializer extends StdDeserializer<Identity> {

	public IdentityDeserializer() {
		super(Identity.class);
	}

	@Override
	public Identity deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		ObjectCodec codec = p.getCodec();
		// Reading the full tree up front lets the fields below be looked up by name in any order.
		TreeNode root = codec.readTree(p);

		// A missing roles field gives an empty set rather than null. If roles is present but is
		// not an array, the cast throws ClassCastException.
		Set<String> roles = deserializeRoles((ArrayNode) root.get("roles"));
		String id = getTextValue(root, "id");
		Object source = deserializeSource(root.get("identitySource"));
		TextNode identityTypeNode = (TextNode) root.get("identityType");
		if (identityTypeNode == null) {
			throw new IllegalArgumentException("Missing field: identityType");
		}
		// valueOf matches the exact enum name, such as "SERVICE", and throws
		// IllegalArgumentException for any other text.
		IdentityType identityType = IdentityType.valueOf(identityTypeNode.asText());

		switch (identityType) {
			case USER:
				return handleSimpleUser(id, getTextValue(root, "username"), roles, source);
			case IMPERSONATED_USER:
				// The nested service node runs through this same method, so its own identityType
				// decides what is built before the cast to ServiceIdentity.
				return handleImpersonated(id, getTextValue(root, "username"), roles, source, getService(root, codec, ctxt));
			case SERVICE:
				return handleService(id, getTextValue(root, "module"), roles, source);
			default:
				throw new IllegalArgumentException("Unknown identity type: " + identityType);
		}
	}

	/**
	 * The LinkedHashSet keeps roles in array order and drops repeated names. For example,
	 * ["a","b","a"] becomes {a, b}.
	 */
	private Set<String> deserializeRoles(ArrayNode rolesNode) {
		Set<String> roles = new LinkedHashSet<>();
		if (rolesNode != null) {
			rolesNode.forEach(arrayNode -> roles.add(arrayNode.textValue()));
		}
		return roles;
	}

	/**
	 * Returns null when the field is absent. A field holding an object or array fails the
	 * ValueNode cast.
	 */
	private String getTextValue(TreeNode node, String name) {
		return Optional.ofNullable(node.get(name))
				.map(userNode -> ((ValueNode) userNode).asText())
				.orElse(null);
	}

	private SimpleUserIdentity handleSimpleUser(String id, String username, Set<String> roles, Object source) {
		return SimpleUserIdentity.builder()
				.id(id)
				.username(username)
				.roles(roles)
				.identitySource(source)
				.build();
	}

	private ImpersonatedUserIdentity handleImpersonated(String id, String name, Set<String> roles, Object source, ServiceIdentity service) {
		return ImpersonatedUserIdentity.builder()
				.id(id)
				.username(name)
				.roles(roles)
				.identitySource(source)
				.serviceIdentity(service)
				.build();
	}

	private ServiceIdentity getService(TreeNode node, ObjectCodec codec, DeserializationContext ctx) throws IOException {
		TreeNode serviceNode = node.get("serviceIdentity");
		if (serviceNode == null) {
			return null;
		}
		// traverse gives a fresh parser over the subtree, so the nested object is decoded exactly
		// like a top-level one.
		return (ServiceIdentity) deserialize(serviceNode.traverse(codec), ctx);
	}

	private ServiceIdentity handleService(String id, String module, Set<String> roles, Object source) {
		return ServiceIdentity.builder()
				.id(id)
				.module(module)
				.roles(roles)
				.identitySource(source)
				.build();
	}

	private Object deserializeSource(TreeNode source) {
		if (source == null) {
			return null;
		}
		return handleUnknown(source);
	}

	/**
	 * Recurses through the tree. For example, {"k":[1,"x"]} becomes a map with k mapped to a list
	 * holding Integer 1 and String "x".
	 */
	private Object handleUnknown(TreeNode node) {
		if (node.isArray()) {
			return handleArray((ArrayNode) node);
		} else if (node.isObject()) {
			return handleObject((ObjectNode) node);
		} else if (node.isValueNode()) {
			return handleValue((ValueNode) node);
		}
		throw new IllegalArgumentException("Unknown node type: " + node.getClass());
	}

	private List<Object> handleArray(ArrayNode node) {
		List<Object> array = new ArrayList<>();
		node.forEach(i -> array.add(handleUnknown(i)));
		return array;
	}

	private Map<String, Object> handleObject(ObjectNode node) {
		Map<String, Object> object = new LinkedHashMap<>();
		// The LinkedHashMap keeps the JSON field order.
		node.fields().forEachRemaining(e -> object.put(e.getKey(), handleUnknown(e.getValue())));
		return object;
	}

	private Object handleValue(ValueNode node) {
		if (node.isNull()) {
			return null;
		} else if (node.isTextual()) {
			return node.textValue();
		} else if (node.isBoolean()) {
			// Numbers are checked narrowest first. A number parsed as int, such as 7, becomes an
			// Integer, while 5000000000 becomes a Long. Numbers that are neither int, long nor
			// floating point, such as big integers, reach the throw below.
			return node.asBoolean();
		} else if (node.isInt()) {
			return node.asInt();
		} else if (node.isLong()) {
			return node.asLong();
		} else if (node.isFloatingPointNumber()) {
			return node.asDouble();
		}
		throw new IllegalArgumentException("Unknown node type: " + node.getClass());
	}
}
