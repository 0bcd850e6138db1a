/*
 * Checks the optional and mandatory string lookups of a parser built for id "v1" of type "regex"
 * that holds only "pattern".
 */
package com.garnolor.one.metadata.md.intfc.validations;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * An absent optional parameter gives its default, an absent mandatory one is a configuration error.
 */
class ConstraintParameterParserTest {

    final ConstraintParameterParser parser = ConstraintParameterParser.of("v1", "regex", Map.of("pattern", "[a-z]+"));

    @Test
    void absentOptionalParameterGivesDefault() {
        assertThat(parser.getStringOptional("flags", "i")).isEqualTo("i");
        // A parameter that is present wins over the given default.
        assertThat(parser.getStringOptional("pattern", "x")).isEqualTo("[a-z]+");
    }

    @Test
    void absentMandatoryParameterIsConfigurationError() {
        assertThat(parser.getStringMandatory("pattern")).isEqualTo("[a-z]+");
        // The message names the parameter, the validator type and the validator id.
        assertThatThrownBy(() -> parser.getStringMandatory("flags"))
                .isInstanceOf(IllegalArgumentException.class)
                .hasMessageContaining("Parameter flags of validator regex id:(v1). Parameter is mandatory.");
    }
}
