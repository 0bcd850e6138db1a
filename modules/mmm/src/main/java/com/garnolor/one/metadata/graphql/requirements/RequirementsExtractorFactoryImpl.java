/*
 * Builds one RequirementsExtractorImpl per call, combining three collaborators that Spring injects
 * once with the user supplied to each call. The bean is created only when the application level is
 * at least MMD_MODEL, because it passes the injected IMmdModel to every extractor.
 */
package com.garnolor.one.metadata.graphql.requirements;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevel;
import com.garnolor.one.metadata.intfc.InternalUser;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.scope.ConditionalOnApplicationLevel;
import com.garnolor.one.metadata.search.SearchExpressionEnhancers;
import com.garnolor.one.metadata.search.SearchParser;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
@ConditionalOnApplicationLevel(atLeast = CoreApplicationLevel.MMD_MODEL)
public class RequirementsExtractorFactoryImpl implements RequirementsExtractor.RequirementsExtractorFactory {

    private final SearchParser parser;
    private final SearchExpressionEnhancers searchExpressionEnhancers;
    private final IMmdModel model;

    @Override
    public RequirementsExtractor getRequirementsExtractor(InternalUser user) {
        // A new extractor is made on every call, so extractors for different users never share an
        // instance.
        return new RequirementsExtractorImpl(parser, searchExpressionEnhancers, model, user);
    }
}
