/*
 * Turns filter strings into Filter objects against a system validator model loaded from a bundled
 * resource file. The model is built once in the constructor, so each parseFilter call only parses
 * the string against that model's root.
 */
package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.core.StaticObjectProvider;
import com.garnolor.one.metadata.md.intfc.selector.Filter;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationRegistrar;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.impl.data.BootstrapMmdModelFactory;
import com.garnolor.one.metadata.mmd.impl.data.config.CoreMmdConfigResourceFiles;
import com.garnolor.one.metadata.mmd.impl.data.config.InputStreamMmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.search.SearchParser;

public class SystemValidatorFilterParser {
    private final SearchParser parser;
    private final IMmdModel systemValidatorModel;

    public SystemValidatorFilterParser(SearchParser parser, ScalarTypeContainer scalarTypeContainer) {
        this.parser = parser;
        MmdModelConfig aqlConfig = new InputStreamMmdModelConfigLoader(CoreMmdConfigResourceFiles.SYSTEM_VALIDATOR_MMD_RESOURCE_FILE, null).loadModelConfig();
        // No operations are registered, because the model serves only as the schema that
        // parseFilter resolves properties against.
        systemValidatorModel = new BootstrapMmdModelFactory(null, scalarTypeContainer, StaticObjectProvider.of(new OperationRegistrar[0])).createModelGet(aqlConfig);

    }


    public Filter parseFilter(String filter) {
        // A null string gives a null Filter, which SystemValidatorPredicate.toPredicate treats as
        // matching every validator.
        if (filter == null) {
            return null;
        }
        return parser.parse(filter, systemValidatorModel.getRoot());
    }
}
