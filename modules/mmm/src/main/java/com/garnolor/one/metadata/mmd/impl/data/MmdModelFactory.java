/*
 * Turns a model config into a model together with the operation container built for it. Each build
 * validates the config, creates a fresh container from the registrars and constructs MmdModel with
 * that container. The default path then collects operations from the finished model, while the
 * copy from withoutOperations skips that collection. The same relaxed JSON mapper also loads the
 * workflow and search files.
 */
package com.garnolor.one.metadata.mmd.impl.data;

import com.garnolor.one.metadata.core.config.constraints.ConstraintDefinitionFactory;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.impl.workflow.WorkflowsConfig;
import com.garnolor.one.metadata.md.intfc.transaction.operation.OperationRegistrar;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.impl.intfc.validator.MmdModelConfigValidator;
import com.garnolor.one.metadata.mmd.impl.intfc.validator.ValidationErrorsCollector;
import com.garnolor.one.metadata.mmd.impl.trait.TraitDefinitionContainer;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.operations.OperationContainerImpl;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.search.SearchConfig;
import com.garnolor.one.metadata.valueprovider.ValueProviderFromConfigFactory;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import lombok.AllArgsConstructor;
import lombok.Value;
import lombok.experimental.NonFinal;

import org.springframework.beans.factory.ObjectProvider;

@AllArgsConstructor
public class MmdModelFactory {
    private final MmdModelConfigValidator validator;
    private final ConstraintDefinitionFactory constraintDefinitionFactory;
    private final ValueProviderFromConfigFactory valueProviderFromConfigFactory;
    private final TraitDefinitionContainer traitDefinitionContainer;
    private final ObjectProvider<OperationRegistrar> operationRegistrars;
    private final CommonFieldTypeProvider commonFieldTypeProvider;

    private final ScalarTypeContainer scalarTypeContainer;

    public MmdModelFactory withoutOperations() {
        // Returns an anonymous subclass with the same dependencies. Overriding the protected
        // createModel makes every public entry point skip collectOperations.
        return new MmdModelFactory(validator, constraintDefinitionFactory, valueProviderFromConfigFactory, traitDefinitionContainer,
                                   operationRegistrars, commonFieldTypeProvider, scalarTypeContainer) {
            @Override
            protected CreatedModel createModel(MmdModelConfig config, ValidationErrorsCollector errorsProvider) {
                return doCreateModel(config, errorsProvider);
            }
        };
    }

    public IMmdModel createModelGet(MmdModelConfig config) {
        // A null errors collector is passed on to the validator when the caller supplies none.
        return createModelGet(config, null);
    }

    public IMmdModel createModelGet(MmdModelConfig config, ValidationErrorsCollector errorsProvider) {
        return createModel(config, errorsProvider).getMmdModel();
    }

    public CreatedModel createModel(MmdModelConfig config) {
        return createModel(config, null);
    }

    protected CreatedModel createModel(MmdModelConfig config, ValidationErrorsCollector errorsProvider) {
        final CreatedModel createdModel = doCreateModel(config, errorsProvider);
        // Runs only after the model is fully constructed, so all nodes and plugins are in place
        // when operations are gathered.
        createdModel.getOperationContainer().collectOperations(createdModel.mmdModel);
        return createdModel;
    }

    private CreatedModel doCreateModel(MmdModelConfig config, ValidationErrorsCollector errorsProvider) {
        // Validation runs before any node is built, so construction sees only config the validator
        // has checked.
        validator.validateMMDModel(config, errorsProvider);
        // A new container per model; MmdModel gets the same instance, so nodes and later
        // collection share it.
        final OperationContainerImpl operationContainer = new OperationContainerImpl(operationRegistrars);
        MmdModel mmdModel = new MmdModel(config, constraintDefinitionFactory, valueProviderFromConfigFactory, traitDefinitionContainer,
                                         operationContainer, commonFieldTypeProvider, scalarTypeContainer::getByName);
        return new CreatedModel(mmdModel, operationContainer);
    }

    public WorkflowsConfig loadWorkflows(File workflowsFile) {
        try {
            // Unlike loadSearch, there is no existence check. A missing or unreadable file
            // surfaces as an IOException and is rethrown as IllegalArgumentException with the
            // absolute path.
            return MmdObjectMapper.relaxedJsonMapper().readValue(new FileReader(workflowsFile), WorkflowsConfig.class);
        } catch (IOException e) {
            throw new IllegalArgumentException(String.format("Unable to load workflows file %s", workflowsFile.getAbsolutePath()), e);
        }
    }

    public SearchConfig loadSearch(File searchField) {
        // A missing path or a directory yields an empty SearchConfig instead of an error.
        if (!searchField.isFile()) {
            return new SearchConfig();
        }
        try {
            return MmdObjectMapper.relaxedJsonMapper().readValue(new FileReader(searchField), SearchConfig.class);
        } catch (IOException e) {
            throw new IllegalArgumentException(String.format("Unable to load search file %s", searchField.getAbsolutePath()), e);
        }
    }

    @Value
    @NonFinal
    public static class CreatedModel {
        IMmdModel mmdModel;
        OperationContainerImpl operationContainer;
    }
}
