/*
 * Registers the boundary node trait and parses its JSON configuration into a tree of named
 * properties. Jackson builds PropertiesConfig through a delegating creator that receives the whole
 * JSON value. Each field of that object becomes a Property whose name is the field key and whose
 * children are parsed the same way from the field's value. Every conversion to a map goes through
 * the relaxed mapper from MmdObjectMapper.
 */
package com.garnolor.one.metadata.core.config.traits;

import com.garnolor.one.metadata.core.traits.CoreTraits;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdTraitRegistrar;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdTraitRegistry;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

import java.beans.ConstructorProperties;
import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;

import org.springframework.stereotype.Component;

@Component
public class BoundaryTraitRegistrar implements MmdTraitRegistrar {

  @Override
  public void registerTraits(MmdTraitRegistry registry) {
    registry.registerNodeTrait(CoreTraits.BOUNDARY_TRAIT_NAME, PropertiesConfig.class);
  }

  @Getter
  public static class PropertiesConfig {
    private final Collection<Property> properties;

    /**
     * Delegating mode hands the raw JsonNode to this constructor instead of binding JSON fields to
     * constructor parameters one by one.
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public PropertiesConfig(JsonNode jsonNode) {
      this.properties = getProperties(jsonNode);
    }

    private static Collection<Property> getProperties(JsonNode json) {
      return getProperties(toMap(json));
    }

    private static Collection<Property> getProperties(Map<String, JsonNode> properties) {
      return properties.entrySet().stream().map(PropertiesConfig::toProperty).collect(Collectors.toList());
    }

    /**
     * Recursion stops at a value that converts to an empty map. For example, {"a":{"b":{}}} yields
     * Property a with one child b, and b has no children.
     */
    private static Property toProperty(Map.Entry<String, JsonNode> nameAndProperties) {
      return new Property(
          nameAndProperties.getKey(),
          getProperties(toMap(nameAndProperties.getValue()))
      );
    }

    private static Map<String, JsonNode> toMap(JsonNode jsonNode) {
      return MmdObjectMapper.relaxedJsonMapper().convertValue(jsonNode, new MapTypeReference());
    }
  }

  /**
   * The anonymous-style subclass keeps the generic Map<String, JsonNode> type available at
   * runtime, so convertValue produces JsonNode values rather than plain objects.
   */
  private static class MapTypeReference extends TypeReference<Map<String, JsonNode>> {
  }

  @Data
  @AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"name", "properties"})))
  public static class Property {
    String name;

    Collection<Property> properties;
  }
}
