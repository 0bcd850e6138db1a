/*
 * Selects effective versions along a tree of properties: a provider builds an EffectiveVersions
 * from a type request, since/until bounds and property trees, which exposes its jOOQ table columns
 * and can be traversed by property. PropertyVersions forms that tree, built either from a type's
 * inherited standalone-accessible properties or by merging several trees by name, with recursive
 * properties pointing back to themselves. VersionsSelector pairs a tree with the bounds and hands
 * the same bounds to each child.
 */
package com.garnolor.one.metadata.md.intfc.transaction.versions;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.LevelId;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.md.intfc.selector.general.PropertiesTree;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Value;

import org.jooq.Field;
import org.jooq.Record;
import org.jooq.TableLike;

public interface EffectiveVersions {


  EffectiveVersionsTable getTable();

  EffectiveVersions traverse(IMmdProperty property);

  interface EffectiveVersionsProvider {

    EffectiveVersions get(TypeRequest typeRequest,
                          Long since,
                          Long until,
                          Collection<PropertiesTree> trees);
  }

  interface EffectiveVersionsTable extends TableLike<Record> {

    Field<LevelId> getLevelId();

    Field<LevelId> getParentLevelId();

    Field<Id> getId();

    Field<Id> getParentId();

    Field<Long> getFrom();

    Field<Long> getEffectiveFrom();

    Field<Long> getEffectiveTo();
  }

  @AllArgsConstructor
  class PropertyVersions {

    @Getter
    private final String property;
    private final boolean recursive;

    private final Collection<PropertyVersions> childProperties;

    /**
     * A recursive property returns a one-element list holding itself, so walking children repeats
     * the same node at every depth instead of expanding an endless tree; a non-recursive one
     * returns its stored children.
     */
    public Collection<PropertyVersions> getChildProperties() {
      if (recursive) {
        return List.of(this);
      }
      return childProperties;
    }

    /**
     * The roots' own names and flags are dropped: the children of every root are pooled, merged by
     * name, and wrapped in a nameless, non-recursive root. Example: roots {a{x}} and {a{y}, b}
     * give a root with a{x,y} and b.
     */
    public static PropertyVersions mergeRoots(Collection<PropertyVersions> propertyVersions) {
      return new PropertyVersions(null, false, merge(propertyVersions.stream().flatMap(ch -> ch.getChildProperties().stream())
              .collect(Collectors.toList())));
    }

    private static Collection<PropertyVersions> merge(Collection<PropertyVersions> propertyVersions) {

      // Reduces the child lists of one name group, starting from an empty list and merging each
      // concatenation again, so equal names are joined at every level down.
      Collector<Collection<PropertyVersions>, ?, Collection<PropertyVersions>> mergeChildCollector = Collectors.reducing(
              List.of(),
              (ch1, ch2) -> merge(Stream.concat(ch1.stream(), ch2.stream()).collect(Collectors.toList())));
      // Groups by name in first-seen order; a group keeps its first inserted key, so the merged
      // entry carries the first occurrence's recursive flag, and recursive entries add no
      // children.
      Map<PropertyKey, Collection<PropertyVersions>> propertyNameToChildProperties = propertyVersions.stream()
              .collect(Collectors.groupingBy(p -> new PropertyKey(p.property, p.recursive), LinkedHashMap::new,
                      Collectors.mapping(p -> p.recursive ? List.of() : p.getChildProperties(), mergeChildCollector)));

      return propertyNameToChildProperties
              .entrySet()
              .stream()
              .map(e -> new PropertyVersions(e.getKey().name, e.getKey().recursive, e.getValue()))
              .collect(Collectors.toList());
    }

    public static PropertyVersions allEmbedded(TypeRequest type) {
      // Properties of all concrete nodes go into a set, so duplicates, as the properties' own
      // equality judges them, become one child.
      return new PropertyVersions(null, false,
              computeChildProperties(type.getConcreteNodes().stream()
                      .flatMap(n -> getProperties(n))
                      .collect(Collectors.toSet())));
    }

    private static Stream<IMmdProperty> getProperties(IMmdNode n) {
      return n.getProperties(IMmdNode.PropertySource.INHERITED, IMmdProperty.STANDALONE_ACCESSIBLE)
              .map(Function.identity());
    }

    private static Collection<PropertyVersions> computeChildProperties(Collection<IMmdProperty> properties) {
      return properties
              .stream()
              .filter(IMmdProperty.STANDALONE_ACCESSIBLE)
              .map(p -> createPropertyVersions(p))
              .collect(Collectors.toList());
    }

    private static PropertyVersions createPropertyVersions(IMmdProperty p) {
      // A non-recursive property expands into its target node's properties, descending until a
      // recursive type is reached, which stores no children.
      boolean recursive = p.getType().asObject().isRecursive();
      return new PropertyVersions(p.getName(), recursive, recursive ? List.of() :
              computeChildProperties(getProperties(p.getType().asObject().getNode()).collect(Collectors.toList())));
    }

    // Grouping key; only the property name takes part in equality.
    @AllArgsConstructor
    @EqualsAndHashCode
    private static class PropertyKey {

      String name;
      @EqualsAndHashCode.Exclude
      boolean recursive;
    }
  }

  @Value
  class VersionsSelector {

    PropertyVersions propertyVersions;
    Long since;
    Long until;

    /**
     * Each child selector keeps this selector's since and until; for a recursive property, the
     * only child wraps the same PropertyVersions.
     */
    public Collection<VersionsSelector> getChildren() {
      return propertyVersions
              .getChildProperties()
              .stream()
              .map(pv -> new VersionsSelector(pv, since, until))
              .collect(Collectors.toList());
    }

    public static VersionsSelector allEmbedded(TypeRequest type, Long since, Long until) {
      return new VersionsSelector(PropertyVersions.allEmbedded(type), since, until);
    }

    public static VersionsSelector of(Long since, Long until,
                                      PropertyVersions mandatoryProperties,
                                      Collection<PropertyVersions> requiredPropertiesCollection) {

      PropertyVersions mergedProperties;

      // With no required trees, the result is the mandatory tree's children merged under a
      // nameless root; otherwise the required and mandatory trees are pooled with mandatory last,
      // so on a name clash the required tree's flag wins.
      if (requiredPropertiesCollection.isEmpty()) {
        mergedProperties = PropertyVersions.mergeRoots(
                List.of(new PropertyVersions(null, false, List.of()), mandatoryProperties));
      } else  {
        mergedProperties = PropertyVersions.mergeRoots(
                Stream.concat(
                        requiredPropertiesCollection.stream(),
                        Stream.of(mandatoryProperties)
                ).collect(Collectors.toList()));
      }

      return new VersionsSelector(mergedProperties, since, until);
    }
  }
}
