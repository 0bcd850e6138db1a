package com.garnolor.one.metadata.support.validations;

import com.garnolor.one.metadata.bootstrap.CoreApplicationLevelHolder;
import com.garnolor.one.metadata.db.impl.tables.MmdDbTablesContainer;
import com.garnolor.one.metadata.db.impl.tables.ValidatedTable;
import com.garnolor.one.metadata.impl.core.validations.MmdModelValidationUtils;
import com.garnolor.one.metadata.md.intfc.IMdModel;
import com.garnolor.one.metadata.md.intfc.transaction.TransactionDescriptor;
import com.garnolor.one.metadata.mmd.impl.data.MmdModelFactory;
import com.garnolor.one.metadata.scalar.ScalarTypeContainer;
import com.garnolor.one.metadata.search.SearchParser;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Holds all {@link SystemValidator}s, can use them to filter and search and {@link #getByName(String)} them.
 */
public class SystemValidatorRegistry {
    /**
     * TreeMap keeps validators sorted by name, so filter() returns them in name order.
     */
    private final Map<String, SystemValidator> validators;
    private final SystemValidatorFilterParser filterParser;

    public SystemValidatorRegistry(MmdDbTablesContainer tablesContainer, ScalarTypeContainer scalarTypeContainer,
                                   IMdModel mdModel, MmdModelFactory mmdModelFactory,
                                   CoreApplicationLevelHolder coreApplicationLevelHolder) {
        SearchParser searchParser = new SearchParser(scalarTypeContainer::getAQLConverter);
        this.filterParser = new SystemValidatorFilterParser(searchParser, scalarTypeContainer);

        validators = tablesContainer.getTables(ValidatedTable.class::isInstance).stream()
                .flatMap(t -> ((ValidatedTable) t).getValidators().stream())
                .collect(Collectors.toMap(SystemValidator::getValidatorName, v -> v,
                        (a, b) -> a,
                        TreeMap::new));

        tablesContainer.getTables(ValidatedTable.class::isInstance).stream()
                .forEach(table -> {
                    var tableSchemaValidator = new TableSchemaValidator(table);
                    // Schema and computed-content validators are added with put, so they replace a
                    // table validator that has the same name.
                    validators.put(tableSchemaValidator.getValidatorName(), tableSchemaValidator);
                });
        // Computed-content node ids are read in a system user transaction, once, when the registry
        // is built; later model changes are not picked up.
        mdModel.runInTransaction(transaction -> {
            MmdModelValidationUtils.getComputedContentNodeIds(mdModel.getMmdModel(), transaction).entrySet()
                    .forEach(entrySet -> {
                        var computedContentValidator = new ComputedContentValidator(entrySet.getValue(), entrySet.getKey());
                        validators.put(computedContentValidator.getValidatorName(), computedContentValidator);
                    });
        }, TransactionDescriptor.asSystemUser());
    }

    /**
     * Get a {@link SystemValidator} by its name.
     *
     * @param   validatorName hopefully existing validator name.
     * @return  the found validator by the supplied name or {@link SystemValidator#unknownSystemValidator(String)} if not found.
     */
    @Nonnull
    public SystemValidator getByName(String validatorName) {
        var systemValidator = validators.get(validatorName);
        if (systemValidator != null) {
            return systemValidator;
        }
        // Never returns null, so callers always get a placeholder for names that are not
        // registered.
        return SystemValidator.unknownSystemValidator(validatorName);
    }

    /**
     * Get a {@link SystemValidator} by its name.
     *
     * @param   validatorName hopefully existing validator name.
     * @return  the found system validator or null if not found.
     */
    @Nullable
    public SystemValidator getByNameOrNull(String validatorName) {
        return validators.get(validatorName);
    }

    /**
     * Filter all validators by an AQL filter; a null filter matches all of them.
     *
     * @param   filter AQL filter condition for system validators.
     * @return  filtered list of the system validators.
     */
    public List<SystemValidator> filter(String filter) {
        // The filter is parsed again on every call; invalid or unsupported conditions throw
        // IllegalArgumentException.
        var predicate = SystemValidatorPredicate.toPredicate(filterParser.parseFilter(filter));
        return validators.values().stream()
                .filter(predicate)
                .collect(Collectors.toList());
    }
}
