/*
 * Tests the MMD processor built for a CompoundChangeOperation. Helpers make a model whose catalog
 * node has one property, build AddPropertyOperations, and wrap them in a single Change. The first
 * processor the MmdChangeOperationVisitor yields is then run on the model. One run shows a later
 * operation placing its property relative to one an earlier operation added; another shows an
 * operation on an absent node ending in ConflictException.
 */
package com.garnolor.one.metadata.impl.core.upgrade.mmd;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.garnolor.one.metadata.impl.core.upgrade.Change;
import com.garnolor.one.metadata.impl.core.upgrade.ChangeOperation;
import com.garnolor.one.metadata.impl.core.upgrade.Changes;
import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.operations.AddPropertyOperation;
import com.garnolor.one.metadata.impl.core.upgrade.operations.CompoundChangeOperation;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.config.MmdNodeConfig;
import com.garnolor.one.metadata.mmd.config.MmdPropertyConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A compound change checks its operations for conflicts in order, each on the config the earlier ones leave.
 */
class CompoundChangeOperationMmdProcessorTest {

    @Test
    void aCompoundReportsConflictsOfItsOperationsAndAcceptsOnesThatBuildOnEachOther() {
        // The starting model holds only the catalog node, with the single property "name".
        MmdModelConfig config = modelWithCatalogOf("name");
        // "label" goes before "code", which the compound itself adds first
        MmdModelConfig result = compoundOf(addProperty("catalog", "code", null), addProperty("catalog", "label", "code")).process(config);
        // "code" is appended after "name", then "label" is inserted before "code", which gives
        // name, label, code in the ordered property map.
        assertThat(result.getNodes().get("catalog").getProperties().keySet()).containsExactly("name", "label", "code");

        // The model has no node "item", so that conflict is the only message reported.
        assertThatThrownBy(() -> compoundOf(addProperty("item", "code", null)).process(modelWithCatalogOf("name")))
                .isInstanceOfSatisfying(ConflictException.class, e -> assertThat(e.getConflicts().asStringCollection())
                        .containsExactly("Target node item does not exists"));
    }

    private static MmdProcessor<?> compoundOf(ChangeOperation... operations) {
        Change change = new Change();
        change.setOperations(List.of(new CompoundChangeOperation(List.of(operations))));
        // The compound is the only operation of the only change, so the first result's first
        // processor is the compound's processor.
        return new MmdChangeOperationVisitor().processChanges(new Changes(List.of(change))).get(0).getMmdProcessors().get(0);
    }

    private static AddPropertyOperation addProperty(String node, String name, String beforeProperty) {
        MmdPropertyConfig property = new MmdPropertyConfig();
        property.setName(name);
        // A null beforeProperty places the property last, as the first assertion shows for "code".
        return new AddPropertyOperation(new AddPropertyOperation.Args(node, property, beforeProperty));
    }

    private static MmdModelConfig modelWithCatalogOf(String propertyName) {
        MmdPropertyConfig property = new MmdPropertyConfig();
        property.setName(propertyName);
        MmdNodeConfig catalog = new MmdNodeConfig();
        catalog.setName("catalog");
        // The LinkedHashMap copy is mutable and keeps insertion order, and the containsExactly on
        // property keys depends on that order.
        catalog.setProperties(new LinkedHashMap<>(Map.of(propertyName, property)));
        MmdModelConfig config = new MmdModelConfig();
        // The node map is copied into a HashMap so it is mutable, unlike the Map.of result.
        config.setNodes(new HashMap<>(Map.of("catalog", catalog)));
        return config;
    }
}
