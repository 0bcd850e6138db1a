/*
 * Turns filter text into a Filter for the metadata search. Each text is lexed and parsed by the
 * generated ANTLR grammar, with one error listener feeding a NodeErrorReporter. If there are
 * syntax errors, the SearchVisitor is skipped and an empty SearchWrapper holding the reporter
 * comes back; otherwise the visitor builds one condition per root super node. The public overloads
 * then either take the condition for the requested root node and AND the filters together, or give
 * the whole node-to-condition map to Filter.fromCondition. Reported errors surface as a
 * SearchParserException thrown by returnOrThrow.
 */
package com.garnolor.one.metadata.search;

import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;
import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.search.Search.NodeConditionWrapper;
import com.garnolor.one.metadata.search.antlr.SearchBaseListener;
import com.garnolor.one.metadata.search.antlr.SearchLexer;
import com.garnolor.one.metadata.search.error.SearchError;
import com.garnolor.one.metadata.search.error.SearchParserException;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.antlr.v4.runtime.ANTLRErrorListener;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

@RequiredArgsConstructor
public class SearchParser {

    /**
     * Handed to every SearchVisitor that doParse creates.
     */
    private final ScalarTypeContainer.ScalarTypeAQLConverterProvider scalarTypeAQLConverters;

    public Filter parse(String filter, IMmdNode node) {
        return parse(filter, TypeRequest.forNode(node));
    }

    public Filter parse(String filter, TypeRequest typeRequest) {
        return parse(Collections.singletonList(filter), typeRequest);
    }

    /**
     * A null list returns null and null entries are skipped. Each remaining filter is parsed on
     * its own against the request's concrete nodes and instances. The reduction starts from null,
     * so an empty or all-null list also returns null.
     */
    public Filter parse(List<String> filters, TypeRequest typeRequest) {
        if (filters == null) {
            return null;
        }
        IMmdNode node = typeRequest.getRootSuperNode();

        return filters.stream()
                .filter(Objects::nonNull)
                .map(filter -> {
                    // The node looked up below must be a root super node produced by the visitor's
                    // TypeTracker grouping, or the lookup finds nothing.
                    SearchVisitor.SearchWrapper searchWrapper = doParse(filter, typeRequest.getConcreteNodes(), typeRequest.getNodeInstances());

                    // returnOrThrow throws first if any error was reported. A missing entry means
                    // the visitor dropped the root node because every one of its types was
                    // rejected.
                    NodeConditionWrapper nodeConditionWrapper = searchWrapper.returnOrThrow(filter)
                            .getOrDefault(node, null);

                    if (nodeConditionWrapper == null) {
                        // The exception explains the rejection with the errors collected by the
                        // root node's own type tracker, flattened through SearchError::allErrors.
                        throw new SearchParserException(filter, searchWrapper
                                .getTypeTrackers()
                                .get(node)
                                .getCombinedErrors()
                                .stream()
                                .flatMap(SearchError::allErrors)
                                .collect(Collectors.toList()));
                    }

                    return Filter.fromCondition(nodeConditionWrapper);
                })
                .reduce(null, Filter::and);
    }

    /**
     * Unlike the list overload, this keeps the conditions of every root node found among the
     * candidates rather than picking one node. A null filter returns null.
     */
    public Filter parse(String filter, Collection<? extends IMmdNode> candidateConcreteNodes, Collection<? extends IMmdNodeInstance> candidateNodeInstances) {
        if (filter == null) {
            return null;
        }
        SearchVisitor.SearchWrapper searchWrapper = doParse(filter, candidateConcreteNodes, candidateNodeInstances);

        Map<IMmdNode, NodeConditionWrapper> nodeToConditionWrappers = searchWrapper.returnOrThrow(filter);

        return Filter.fromCondition(nodeToConditionWrappers);
    }

    private SearchVisitor.SearchWrapper doParse(String filter, Collection<? extends IMmdNode> candidateConcreteNodes, Collection<? extends IMmdNodeInstance> candidateNodeInstances) {
        final NodeErrorReporter reporter = new NodeErrorReporter();
        // Parsing must come first: it is what fills the reporter checked below.
        final com.garnolor.one.metadata.search.antlr.SearchParser.SearchContext searchContext = parse(filter, reporter);

        // Walking with the empty base listener performs no actions. Syntax errors reach the
        // reporter through the listener registered on the lexer and the parser.
        ParseTreeWalker walker = new ParseTreeWalker();
        SearchBaseListener baseListener = new SearchBaseListener();
        walker.walk(baseListener, searchContext);

        // Stopping here keeps the visitor away from a broken tree. Because the reporter has
        // errors, returnOrThrow on this empty wrapper always throws with them.
        if (reporter.hasErrors()) {
            return new SearchVisitor.SearchWrapper(Collections.emptyMap(), Collections.emptyMap(), reporter);
        }

        // A new visitor is built on each call.
        var visitor = new SearchVisitor(scalarTypeAQLConverters);
        return visitor.search(searchContext, candidateConcreteNodes, candidateNodeInstances, reporter);
    }

    /**
     * The generated parser class shares this class's simple name, hence the fully qualified type.
     * One listener instance is registered on both lexer and parser, so lexical and syntax errors
     * land in the same reporter. parser.search() parses the top-level search rule.
     */
    private com.garnolor.one.metadata.search.antlr.SearchParser.SearchContext parse(String filter, NodeErrorReporter reporter) {
        var lexer = new SearchLexer(CharStreams.fromString(filter));
        ANTLRErrorListener errorListener = new ANTLRErrorListenerImpl(reporter);
        lexer.addErrorListener(errorListener);
        var parser = new com.garnolor.one.metadata.search.antlr.SearchParser(new CommonTokenStream(lexer));
        parser.addErrorListener(errorListener);
        return parser.search();
    }

}
