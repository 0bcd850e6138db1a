package com.garnolor.one.metadata.search;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.garnolor.one.metadata.scalar.ScalarType;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer.ScalarTypeAQLConverter;
import com.garnolor.one.metadata.scalar.ScalarTypes;
import com.garnolor.one.metadata.search.antlr.SearchLexer;
import com.garnolor.one.metadata.search.error.ErrorCode;
import com.garnolor.one.metadata.search.error.SearchError;
import com.garnolor.one.metadata.search.error.SearchParserException;

import java.util.List;
import java.util.function.Function;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.junit.jupiter.api.Test;

/**
 * The search grammar (Search.g4, rebuilt) read by the visitors of 041.
 */
class SearchGrammarTest {

    /**
     * Strings only, as the STRING scalar type registers its AQL converter; numbers as longs.
     */
    static final ScalarTypeContainer.ScalarTypeAQLConverterProvider CONVERTERS = new ScalarTypeContainer.ScalarTypeAQLConverterProvider() {
        @Override
        @SuppressWarnings("unchecked")
        public <C> ScalarTypeAQLConverter<C> getConverter(ScalarType<C> type) {
            // Every type except LONG is converted as a string, so the tests here pass only STRING
            // or LONG.
            return ScalarTypes.LONG.equals(type)
                    ? (ScalarTypeAQLConverter<C>) ScalarTypeAQLConverter.ofSingle(Long::valueOf, ScalarTypeAQLConverter.AQLType.NUMBER)
                    : (ScalarTypeAQLConverter<C>) ScalarTypeAQLConverter.ofSingle(Function.identity(), ScalarTypeAQLConverter.AQLType.STRING);
        }
    };

    static com.garnolor.one.metadata.search.antlr.SearchParser.SearchContext parse(String query, NodeErrorReporter reporter) {
        var parser = new com.garnolor.one.metadata.search.antlr.SearchParser(new CommonTokenStream(new SearchLexer(CharStreams.fromString(query))));
        // The default console listener is removed so that syntax errors reach only the reporter,
        // where the tests check them.
        parser.removeErrorListeners();
        parser.addErrorListener(new ANTLRErrorListenerImpl(reporter));
        // Parse errors are reported, not thrown; a failed parse still returns a partial tree.
        return parser.search();
    }

    static Search.ScalarCondition scalarCondition(String query, ScalarType<?> type) {
        NodeErrorReporter reporter = new NodeErrorReporter();
        // This chain assumes the whole query is one scalar property condition. Any other shape
        // gives null and a NullPointerException here.
        var propertyCondition = parse(query, reporter).nodeConditionWithAlias().nodeCondition().simpleNodeCondition().scalarPropertyCondition();
        assertThat(reporter.getErrors()).isEmpty();
        ScalarErrorReporter scalarErrors = new ScalarErrorReporter();
        Search.ScalarCondition condition = new ScalarConditionVisitor(CONVERTERS).scalarCondition(propertyCondition.scalarCondition(), scalarErrors, type);
        assertThat(scalarErrors.getErrors()).isEmpty();
        return condition;
    }

    @Test
    void fulltextFallbackQueryParsesToTheConditionItWasBuiltFrom() {
        // The apostrophe becomes \' and the backslash is doubled, inside single quotes: it's a \
        // test becomes 'it\'s a \\ test'.
        String query = FulltextUtils.toFulltextExpression("it's a \\ test");
        assertThat(query).isEqualTo("$fulltext LIKE 'it\\'s a \\\\ test'");

        Search.ScalarCondition condition = scalarCondition(query, ScalarTypes.STRING);
        assertThat(condition).isEqualTo(new Search.OperatorCondition<>(SearchOperator.LIKE, "it's a \\ test"));
        // and back to the same text
        String serialized = SearchSerializer.serialize(new Search.ScalarSystemPropertyCondition(SystemProperty.FULLTEXT, condition), SearchSerializer.TO_STRING);
        assertThat(serialized).isEqualTo(query);
    }

    @Test
    void compoundScalarConditionsAliasesAndInLists() {
        // 0x0A reads as 10L. ">=" and "lte" map to GE and LE, and the parenthesized parts are
        // joined by AND.
        assertThat(scalarCondition("size (>= 0x0A) AND (lte 20)", ScalarTypes.LONG)).isEqualTo(new Search.AndCondition<>(
                new Search.OperatorCondition<>(SearchOperator.GE, 10L), new Search.OperatorCondition<>(SearchOperator.LE, 20L)));
        // Both quote styles are accepted and the duplicate 'a' is dropped. Order is not checked.
        assertThat(scalarCondition("name IN ('a', \"b\", 'a')", ScalarTypes.STRING)).isInstanceOfSatisfying(Search.InCondition.class,
                in -> assertThat(in.getValues()).containsExactlyInAnyOrder("a", "b"));
        // Lower-case keywords are accepted. "is not" maps to NE and "=" maps to EQ.
        assertThat(scalarCondition("name is not 'x' or = 'y'", ScalarTypes.STRING)).isEqualTo(new Search.OrCondition<>(
                new Search.OperatorCondition<>(SearchOperator.NE, "x"), new Search.OperatorCondition<>(SearchOperator.EQ, "y")));
    }

    @Test
    void nodeConditionStructureAndSyntaxErrors() {
        NodeErrorReporter reporter = new NodeErrorReporter();
        var search = parse("(name = 'x') AND NOT ($parent { columns { count(type IS NULL) > 2 } })", reporter);
        assertThat(reporter.getErrors()).isEmpty();
        var and = search.nodeConditionWithAlias().nodeCondition();
        assertThat(and.AND()).isNotNull();
        // The path runs through the right operand of AND, then under NOT, then inside the
        // parentheses.
        var parent = and.nodeCondition(1).nodeCondition(0).nodeCondition(0).simpleNodeCondition().singleNodeCondition();
        assertThat(parent.identifier().SYSTEM_IDENTIFIER().getText()).isEqualTo("$parent");
        var count = parent.traverseNodeWithAlias().nodeCondition().simpleNodeCondition().arrayNodesCondition()
                .traverseNodes().nodesCondition().simpleNodesCondition();
        assertThat(count.COUNT()).isNotNull();
        // IS NULL is read as an equality null condition.
        assertThat(count.nodeConditionWithAlias().nodeCondition().simpleNodeCondition().propertyNull().nullCondition().EQ_OPERATOR()).isNotNull();

        NodeErrorReporter failing = new NodeErrorReporter();
        // A trailing OR with no right operand gives exactly one parser error, not a lexer error.
        parse("name ~ 'a' OR", failing);
        assertThat(failing.getErrors()).extracting(SearchError::getErrorCode).containsExactly(ErrorCode.SYNTAX_PARSER);
    }

    @Test
    void characterTheLexerCannotReadFailsTheFilter() {
        // "!" cannot be tokenized. Unlike the bare parse above, SearchParser throws for it, with a
        // lexer error code.
        assertThatThrownBy(() -> new SearchParser(CONVERTERS).parse("! (name = 'a')", List.of(), List.of())).isInstanceOfSatisfying(SearchParserException.class,
                failure -> assertThat(failure.getErrors()).extracting(SearchError::getErrorCode).containsExactly(ErrorCode.SYNTAX_LEXER));
    }
}
