/*
 * Models one property of a metadata node, built from its JSON description. fromJson reads the
 * name, constraints and persistence trait, then picks the scalar constructor when a scalar
 * definition is present and the object constructor otherwise. For non-scalar properties objectType
 * stays null until resolveReference is given the map of nodes by entity name, and accept, toString
 * and objectType read that resolved value. accept turns the kind flags into exactly one visitor
 * callback, and equality uses the name alone.
 */
package com.garnolor.one.client.impl;

import static com.garnolor.one.client.json.JsonUtils.getJsonProp;

import com.garnolor.one.client.MmdNode;
import com.garnolor.one.client.MmdProperty;
import com.garnolor.one.client.PluginsContainer;
import com.garnolor.one.client.PropertyConstraints;
import com.garnolor.one.client.ScalarType;
import com.garnolor.one.client.json.JsonArray;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonObject;

import java.util.Map;

import lombok.Getter;

public class MmdPropertyImpl implements MmdProperty {

	private final MmdNode owner;
	private final String name;
	private final ScalarType scalarType;
	/**
	 * Not final because resolveReference fills it in after construction; until then it is null.
	 */
	private MmdNode objectType;
	/**
	 * Null for scalar properties; otherwise the key that resolveReference looks up in the node
	 * map.
	 */
	private final String entityName;

	private final boolean array;
	private final boolean reference;
	private final boolean arbitraryReference;
	private final PropertyConstraints cons;
	
	/**
	 * Lombok generates getPersistence for this field.
	 */
	@Getter
	private final MmdPropertyPersistence persistence;
	
	/**
	 * Scalar form: entityName is null and all three kind flags are false, so accept always takes
	 * the simple branch.
	 */
	private MmdPropertyImpl(MmdNode owner, String name, ScalarType scalarType, PropertyConstraints cons, MmdPropertyPersistence persistence) {
		this.owner = owner;
		this.name = name;
		this.scalarType = scalarType;
		this.entityName = null;
		this.array = false;
		this.reference = false;
		this.arbitraryReference = false;
		this.cons = cons;
		this.persistence = persistence;
	}

	/**
	 * Flags come from the JSON type name. ArrayArbitraryReferencePropertyMetadata sets array and
	 * arbitraryReference; SingleReferencePropertyMetadata sets only reference;
	 * SingleEmbeddedPropertyMetadata or ComplexPropertyMetadata leave all three false, so accept
	 * treats them as a single object.
	 */
	private MmdPropertyImpl(MmdNode owner, String name, String entityName, MmdPropertyType typeName, PropertyConstraints cons, MmdPropertyPersistence persistence) {
		this.owner = owner;
		this.name = name;
		this.scalarType = null;
		this.entityName = entityName;
		this.array = typeName == MmdPropertyType.ArrayEmbeddedPropertyMetadata || typeName == MmdPropertyType.ArrayArbitraryReferencePropertyMetadata;
		this.arbitraryReference = typeName == MmdPropertyType.SingleArbitraryReferencePropertyMetadata || typeName == MmdPropertyType.ArrayArbitraryReferencePropertyMetadata;
		this.reference = typeName == MmdPropertyType.SingleReferencePropertyMetadata;
		this.cons = cons;
		this.persistence = persistence;
	}
	
	/**
	 * The scalar check decides the form. Constraints may come back null for an empty or absent
	 * array. A missing persistence trait throws IllegalStateException, and a __typename that
	 * matches no MmdPropertyType constant makes Enum.valueOf throw IllegalArgumentException.
	 */
	public static MmdPropertyImpl fromJson(MmdNodeImpl owner, JsonObject json) {
		String name = getJsonProp(json, "name");
		PropertyConstraints cons = PropertyConstraintsImpl.fromJson(json.getAsJsonArray("constraints"));
		final MmdPropertyPersistence propertyPersistence = propertyPersistenceFromJson(json.getAsJsonArray("traits"));
		ScalarType scalarType = getScalarType(getJsonProp(json, "scalar", JsonElement::getAsJsonObject));
		if (scalarType == null) {
			String typename = getJsonProp(json, "__typename");
			String entityName = getJsonProp(json, "entityName");
			MmdPropertyType typeName = MmdPropertyType.valueOf(typename);
			return new MmdPropertyImpl(owner, name, entityName, typeName, cons, propertyPersistence);
		}
		return new MmdPropertyImpl(owner, name, scalarType, cons, propertyPersistence); 
	}

	/**
	 * Returns null when there is no scalar object or it has no definitionName; that null sends
	 * fromJson to the object branch.
	 */
	private static ScalarType getScalarType(JsonObject dataType) {
		String definitionName = dataType == null ? null : getJsonProp(dataType, "definitionName");
		return definitionName == null ? null : ScalarType.byDefinitionName(definitionName); 
	}

	/**
	 * The first trait named core:propertyPersistence wins. Its readOnly value is captured once and
	 * returned by the anonymous implementation.
	 */
	private static MmdPropertyPersistence propertyPersistenceFromJson(JsonArray traits) {
		for (JsonElement traitEl : traits) {
			JsonObject trait = traitEl.getAsJsonObject();
			String traitName = getJsonProp(trait, "traitName");
			if (traitName.equals("core:propertyPersistence")) {
				final Boolean readOnly = getJsonProp(trait, "readOnly", JsonElement::getAsBoolean);
				return new MmdPropertyPersistence() {
					@Override
					public boolean isReadOnly() {
						return readOnly;
					}
				};
			}
		}
		throw new IllegalStateException("No property persistence found.");
	}

	/**
	 * Only the three object-like callbacks look entityName up, and they ignore their argument,
	 * which is the still-unresolved objectType. The other property kinds go to the visitor's
	 * inherited methods.
	 */
	protected void resolveReference(final Map<String, MmdNode> nodes) {
		objectType = accept(new PropertyTypeVisitor<MmdNode>() {
			
			@Override
			public MmdNode singleObject(MmdNode object) {
				return nodes.get(entityName);
			}
			
			@Override
			public MmdNode arrayObject(MmdNode object) {
				return nodes.get(entityName);
			}
			
			@Override
			public MmdNode reference(MmdNode reference) {
				return nodes.get(entityName);
			}
		});
	}

	@Override
	public MmdNode owner() {
		return owner;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public ScalarType scalarType() {
		return scalarType;
	}
	
	@Override
	public MmdNode objectType() {
		return objectType;
	}
	
	@Override
	public boolean array() {
		return array;
	}
	
	@Override
	public boolean reference() {
		return reference;
	}
	
	@Override
	public boolean arbitraryReference() {
		return arbitraryReference;
	}
	
	@Override
	public PropertyConstraints constraints() {
		return cons;
	}
	
	@Override
	public PluginsContainer plugins() {
		throw new IllegalStateException("not implemented yet");
	}

	/**
	 * Order matters: scalar first, then arbitrary references split by array, then reference, then
	 * embedded array, and finally single object as the fallback.
	 */
	@Override
	public <T> T accept(PropertyTypeVisitor<T> visitor) {
		if (scalarType != null) {
			return visitor.simple(scalarType);
		} else if (arbitraryReference) {
			if (array) {
				return visitor.arrayArbitraryReference();
			} else {
				return visitor.singleArbitraryReference();
			}
		} else if (reference) {
			return visitor.reference(objectType);
		} else if (array) {
			return visitor.arrayObject(objectType);
		} else {
			return visitor.singleObject(objectType);
		}
	}

	/**
	 * Hash and equality use only the name, so same-named properties of different owners compare
	 * equal.
	 */
	@Override
	public int hashCode() {
		return name.hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof MmdPropertyImpl) {
			return name.equals(((MmdPropertyImpl) obj).name);
		} else {
			return false;
		}
	}
	
	/**
	 * Example outputs: "title:" plus the scalar type, "owner->Person", "items[Item]", "link->(*)",
	 * "links->[*]". The object forms read the resolved node's name, so resolveReference has to
	 * have run first.
	 */
	@Override
	public String toString() {
		final String propName = name;
		return accept(new PropertyTypeVisitor<String>() {
			@Override
			public String singleArbitraryReference() {
				return propName + "->(*)";
			}
			
			@Override
			public String simple(ScalarType simple) {
				return propName + ":" + scalarType;
			}
			
			@Override
			public String singleObject(MmdNode object) {
				return propName + "(" + objectType.getName() + ")";
			}
			
			@Override
			public String reference(MmdNode reference) {
				return propName + "->" + entityName;
			}
			
			@Override
			public String arrayObject(MmdNode object) {
				return propName + "[" + objectType.getName() + "]";
			}
			
			@Override
			public String arrayArbitraryReference() {
				return propName + "->[*]";
			}
		});
	}
}
