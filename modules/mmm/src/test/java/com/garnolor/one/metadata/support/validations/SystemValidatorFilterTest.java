/*
 * Tests SystemValidatorFilterParser end to end. A scalar type container that registers only STRING
 * backs a SearchParser, parseFilter turns AQL text into a filter, and
 * SystemValidatorPredicate.toPredicate makes it a predicate over three stub validators. select
 * applies that predicate and returns the names that pass, in list order. The second test checks
 * that an unknown property and an incomplete expression raise SearchParserException with the
 * matching error codes.
 */
package com.garnolor.one.metadata.support.validations;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.garnolor.one.metadata.core.StaticObjectProvider;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeAQLConverter;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeImportExportConverter;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeJsonConverter;
import com.garnolor.one.metadata.scalar.ScalarTypeContainerImpl;
import com.garnolor.one.metadata.scalar.ScalarTypeRegistrar;
import com.garnolor.one.metadata.scalar.ScalarTypes;
import com.garnolor.one.metadata.search.SearchParser;
import com.garnolor.one.metadata.search.error.ErrorCode;
import com.garnolor.one.metadata.search.error.SearchError;
import com.garnolor.one.metadata.search.error.SearchParserException;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;

import org.jooq.impl.SQLDataType;
import org.junit.jupiter.api.Test;

/**
 * The filter of a system validation run: AQL parsed against the system validator model (systemValidatorMmd.json5)
 * by the search grammar and visitors, then applied to the validators.
 */
class SystemValidatorFilterTest {

    /**
     * STRING uses identity conversions for AQL values and import/export, JSON text nodes for JSON,
     * and VARCHAR as its SQL type.
     */
    static final ScalarTypeRegistrar STRING = registry -> registry.registerType(ScalarTypes.STRING,
            ScalarTypeAQLConverter.ofSingle(Function.identity(), ScalarTypeAQLConverter.AQLType.STRING),
            ScalarTypeImportExportConverter.of(Function.identity(), Function.identity()),
            ScalarTypeJsonConverter.of(JsonNode::asText, JsonNodeFactory.instance::textNode),
            SQLDataType.VARCHAR,
            Function.identity());

    /**
     * The registrar array is the container's only source, so converters exist only for STRING.
     */
    final ScalarTypeContainerImpl scalarTypes = new ScalarTypeContainerImpl(StaticObjectProvider.of(new ScalarTypeRegistrar[]{STRING}));
    /**
     * The method reference makes SearchParser ask the container for a converter each time it needs
     * one.
     */
    final SystemValidatorFilterParser filterParser = new SystemValidatorFilterParser(new SearchParser(scalarTypes::getAQLConverter), scalarTypes);

    static SystemValidator validator(String name, String... tags) {
        return new SystemValidator() {
            @Override
            public String getValidatorName() {
                return name;
            }

            @Override
            public SystemValidatorTags getTags() {
                // Each tag string goes through SystemValidatorTag.valueOf, so tags must be written
                // in a form it accepts, such as "type:NODE".
                return SystemValidatorTags.of(List.of(tags).stream().map(SystemValidatorTag::valueOf).toArray(SystemValidatorTag[]::new));
            }
        };
    }

    final List<SystemValidator> validators = List.of(
            validator("node-catalog", "type:NODE", "node:catalog"),
            validator("node-attribute", "type:NODE", "node:attribute"),
            validator("schema-catalog", "type:SCHEMA", "table:catalog"));

    /**
     * Validators keep their list order, which the containsExactly assertions depend on.
     */
    List<String> select(String filter) {
        return validators.stream()
                .filter(SystemValidatorPredicate.toPredicate(filterParser.parseFilter(filter)))
                .map(SystemValidator::getValidatorName)
                .collect(Collectors.toList());
    }

    @Test
    void filtersValidatorsByNameAndTags() {
        // The upper-case pattern "NODE-" must match the lower-case "node-" names while
        // schema-catalog stays out.
        assertThat(select("name ~ 'NODE-'")).containsExactly("node-catalog", "node-attribute");
        // any() holds when at least one tag meets the inner condition; together with the name
        // match through OR, two validators pass.
        assertThat(select("tags { any(name = 'type:SCHEMA') } OR name = 'node-attribute'")).containsExactly("node-attribute", "schema-catalog");
        // node-catalog and schema-catalog each have a tag in the list, so NOT keeps only
        // node-attribute.
        assertThat(select("NOT (tags { any(name IN ('node:catalog', 'table:catalog')) })")).containsExactly("node-attribute");
        // A null filter keeps all three validators.
        assertThat(select(null)).hasSize(3);
    }

    @Test
    void unknownPropertiesAndSyntaxErrorsAreReported() {
        // "owner" is not a property of the validator model; the error may be nested, hence the
        // flattening through allErrors.
        assertThatThrownBy(() -> filterParser.parseFilter("owner = 'x'"))
                .isInstanceOfSatisfying(SearchParserException.class, e -> assertThat(e.getErrors().stream().flatMap(SearchError::allErrors))
                        .extracting(SearchError::getErrorCode).contains(ErrorCode.PROPERTY_MISSING));
        // The top-level errors must be exactly one syntax error.
        assertThatThrownBy(() -> filterParser.parseFilter("name = "))
                .isInstanceOfSatisfying(SearchParserException.class, e -> assertThat(e.getErrors())
                        .extracting(SearchError::getErrorCode).containsExactly(ErrorCode.SYNTAX_PARSER));
    }
}
