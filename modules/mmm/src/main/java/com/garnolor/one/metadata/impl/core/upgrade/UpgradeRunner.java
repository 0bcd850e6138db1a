/*
 * Applies an ordered set of changes to an MMD model config, either to the config alone or together
 * with database migrations. Each call builds a Run. The Run derives change definitions from the
 * changes, then replays their MMD processors against the loaded config, validating the model after
 * every step and collecting warnings and errors. Any error ends the run with no result config. In
 * migrate mode the steps are replayed a second time, each with a DB processor whose table
 * migrations are executed, and the post actions then run with the final and original models; a
 * failure rolls the executor back and returns the original config.
 */
package com.garnolor.one.metadata.impl.core.upgrade;

import com.garnolor.one.metadata.core.config.extension.ModelUtils;
import com.garnolor.one.metadata.db.DbSource;
import com.garnolor.one.metadata.db.MmdDbStructuresProvider;
import com.garnolor.one.metadata.db.impl.tables.CommonFieldTypeProvider;
import com.garnolor.one.metadata.impl.core.upgrade.db.TableMigration;
import com.garnolor.one.metadata.impl.core.upgrade.exception.ConflictException;
import com.garnolor.one.metadata.impl.core.upgrade.mmd.DbProcessor;
import com.garnolor.one.metadata.impl.core.upgrade.mmd.DbProcessor.DbProcessorParameters;
import com.garnolor.one.metadata.impl.core.upgrade.mmd.MmdChangeOperationVisitor;
import com.garnolor.one.metadata.impl.core.upgrade.mmd.MmdChangeOperationVisitor.ChangeDefinition;
import com.garnolor.one.metadata.impl.core.upgrade.mmd.MmdProcessor;
import com.garnolor.one.metadata.impl.security.PermissionsConfig;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.impl.data.MmdModelFactory;
import com.garnolor.one.metadata.mmd.impl.data.MmdObjectMapper;
import com.garnolor.one.metadata.mmd.impl.data.config.MmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.impl.intfc.validator.InvalidMmdModelException;
import com.garnolor.one.metadata.mmd.intfc.IMmdModel;
import com.garnolor.one.metadata.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class UpgradeRunner {
    /**
     * Model factory used both for quick validation builds and for the final full model handed to
     * post actions.
     */
    private final MmdModelFactory factory;
    private final CommonFieldTypeProvider commonFieldTypeProvider;
    /**
     * Supplies the version layer for table structures and the connection the migration executor
     * works on.
     */
    private final DbSource dbSource;

    /**
     * Upgrades MMD config only without executing any migrations or side-effects.
     */
    public UpgradeRunResult upgradeMmdOnly(Changes changes, MmdModelConfigLoader currentConfigLoader) {
        // No post actions are needed because nothing touches the database in this mode.
        return new Run(Mode.MMD_CONFIG_ONLY, currentConfigLoader, List.of()).run(changes);
    }

    /**
     * Execute upgrade and perform all the required migrations.
     */
    public UpgradeRunResult upgradeAndMigrate(Changes changes, MmdModelConfigLoader currentConfigLoader, List<UpgradePostAction> postActions) {
        return new Run(Mode.MIGRATE, currentConfigLoader, postActions).run(changes);
    }

    private enum Mode {MMD_CONFIG_ONLY, MIGRATE}

    /**
     * Holds per-call settings; being an inner class, it also uses the outer runner's factory,
     * field type provider and data source.
     */
    @AllArgsConstructor
    private class Run {

        private final Mode mode;
        private final MmdModelConfigLoader configLoader;
        private final List<UpgradePostAction> postActions;

        public UpgradeRunResult run(Changes changes) {
            MmdChangeOperationVisitor changeProcessor = new MmdChangeOperationVisitor();
            List<ChangeDefinition> changeDefinitions = changeProcessor.processChanges(changes);

            UpgradeRunResult result = validate(changeDefinitions);
            // The config is dropped on any error, so callers never receive a partly upgraded
            // model; warnings alone do not stop the run.
            if (!result.getErrors().isEmpty()) {
                return new UpgradeRunResult(result.getWarnings(), result.getErrors(), null);
            }

            // In migrate mode the migration result replaces the validation result; in config-only
            // mode the validated config is returned as is.
            if (mode == Mode.MIGRATE) {
                result = executeCommands(changeDefinitions);
            }

            return result;
        }

        private UpgradeRunResult validate(List<ChangeDefinition> changeDefinitions) {
            // This only checks MMD model without executing any DB migrations. Will cannot thus validate the database compatibility.

            List<UpgradeRunError> warnings = new ArrayList<>();
            List<UpgradeRunError> errors = new ArrayList<>();

            // The config is loaded fresh for each validation, so validation starts from whatever
            // the loader currently provides.
            MmdModelConfig currentMmdModelConfig = configLoader.loadModelConfig();

            try {
                // The starting model must itself be valid, otherwise the run fails with an
                // exception instead of returning a result.
                createAndValidateModel(currentMmdModelConfig);
            } catch (Exception e) {
                throw new IllegalStateException("Could not upgrade invalid MMD model, loaded by " + configLoader, e);
            }

            for (ChangeDefinition changeDefinition : changeDefinitions) {
                List<MmdProcessor<?>> mmdProcessors = changeDefinition.getMmdProcessors();

                // The index is reported as a 1-based step number, so the second processor of a
                // change is step 2.
                for (int i = 0; i < mmdProcessors.size(); i++) {
                    MmdProcessor<?> mmdProcessor = mmdProcessors.get(i);
                    try {
                        // we copy so we mimic what would come from config loading
                        MmdModelConfig newModel = MmdObjectMapper.copy(mmdProcessor.process(currentMmdModelConfig), MmdModelConfig.class);

                        // validate new model
                        createAndValidateModel(newModel);

                        // The working config only advances after a step validates, so a failed or
                        // conflicting step is skipped and later steps apply to the last valid
                        // config.
                        currentMmdModelConfig = newModel;
                    } catch (InvalidMmdModelException e) {
                        errors.add(new UpgradeRunError(changeDefinition.getChange(), i + 1, e.getErrorMessages()));
                    } catch (ConflictException e) {
                        // An IGNORE conflict becomes a warning, which does not stop the run; any
                        // other conflict is an error.
                        if (mmdProcessor.getOperation().getOnConflict() == ChangeOperation.ConflictResolution.IGNORE)
                            // when ignoring we use warning
                            warnings.add(new UpgradeRunError(changeDefinition.getChange(), i + 1, e.getConflicts().asStringCollection()));
                        else
                            errors.add(new UpgradeRunError(changeDefinition.getChange(), i + 1, e.getConflicts().asStringCollection()));
                    } catch (Exception e) {
                        // Any other failure is recorded with its message, and validation continues
                        // with the next step.
                        errors.add(new UpgradeRunError(changeDefinition.getChange(), i + 1, List.of("Exception: " + e.getMessage())));
                    }
                }

            }

            // This holds the config after the last successful step; run() discards it if any error
            // was collected.
            return new UpgradeRunResult(warnings, errors, currentMmdModelConfig);
        }

        private UpgradeRunResult executeCommands(List<ChangeDefinition> changeDefinitions) {
            // This runs all the migrations and executes them in the database.

            // Only errors can happen since the MMD config part should currently succeed, otherwise validation would have failed earlier
            List<UpgradeRunError> errors = new ArrayList<>();
            // One executor serves the whole run, so a single rollback can undo migrations from
            // every step.
            MigrationExecutor executor = new MigrationExecutor(dbSource);
            // Wraps the post actions so DB processors can publish events to them through the
            // processor parameters.
            UpgradeState upgradeState = new UpgradeState(postActions);

            MmdModelConfig currentMmdConfig = configLoader.loadModelConfig();
            IMmdModel currentMmdModel = createAndValidateModel(currentMmdConfig);
            MmdDbStructuresProvider currentDbStructureProvider = createTablesContainer(currentMmdModel);

            // The starting config, model and structures are kept for the rollback path and for
            // post actions that compare old and new.
            MmdModelConfig originalMmdConfig = currentMmdConfig;
            IMmdModel originalMmdModel = currentMmdModel;
            MmdDbStructuresProvider originalDbStructureProvider = currentDbStructureProvider;

            try {
                for (ChangeDefinition changeDefinition : changeDefinitions) {
                    Iterator<MmdProcessor<?>> mmdProcessorIterator = changeDefinition.getMmdProcessors().iterator();
                    List<DbProcessor<?>> dbProcessors = changeDefinition.getDbProcessors();

                    for (int i = 0; i < dbProcessors.size(); i++) {
                        DbProcessor<?> dbProcessor = dbProcessors.get(i);
                        // MMD processors are paired with DB processors by position; if a change
                        // has fewer MMD processors, next() throws and the run fails.
                        MmdProcessor<?> mmdProcessor = mmdProcessorIterator.next();
                        try {
                            // we copy so we mimic what would come from config loading
                            MmdModelConfig nextMmdModelConfig = MmdObjectMapper.copy(mmdProcessor.process(currentMmdConfig), MmdModelConfig.class);

                            // the database structures are set lazily, we do not compute them until we need to
                            IMmdModel nextMmdModel = createAndValidateModel(nextMmdModelConfig);
                            // Parameters give the DB processor both the next and the current
                            // model, so it can derive migrations from their difference.
                            DbProcessorParameters dbProcessorParameters = createDbProcessorParameters(nextMmdModel, currentMmdModel, upgradeState);
                            List<TableMigration> tableMigrations = dbProcessor.process(dbProcessorParameters);

                            // Migrations run before the working state advances, so a failing step
                            // leaves the config and model at the previous step.
                            executor.execute(tableMigrations);

                            currentMmdConfig = nextMmdModelConfig;
                            currentMmdModel = dbProcessorParameters.getMmdModel();
                        } catch (ConflictException e) {
                            // An IGNORE conflict advances nothing and records nothing; the next
                            // step starts from the same config and model.
                            if (mmdProcessor.getOperation().getOnConflict() != ChangeOperation.ConflictResolution.IGNORE)
                                // ignore in both MMD and DB means we skip it completely
                                errors.add(new UpgradeRunError(changeDefinition.getChange(), i + 1, e.getConflicts().asStringCollection()));
                        } catch (Exception e) {
                            // The error is recorded with its change and step before rethrowing, so
                            // the outer handler adds a second, change-less entry, then rolls back.
                            errors.add(new UpgradeRunError(changeDefinition.getChange(), i + 1, List.of(String.valueOf(e.getMessage()))));
                            throw e; // TODO better that we log all of them
                        }
                    }
                }

                // After all steps, the final model is built with the full factory, not the reduced
                // validation variant.
                currentMmdModel = factory.createModelGet(currentMmdConfig);
                currentDbStructureProvider = createTablesContainer(currentMmdModel);
                // Post actions run only when every step succeeded; an exception from one of them
                // also triggers the rollback below.
                for (UpgradePostAction upgradePostAction : upgradeState.getPostActions()) {
                    upgradePostAction.perform(new PostActionParameters(currentMmdModel, currentDbStructureProvider, originalMmdModel, originalDbStructureProvider));
                }
            } catch (Exception e) {
                errors.add(new UpgradeRunError(null, null, List.of(String.valueOf(e.getMessage()))));
                // Undoes executed migrations, and the returned config is reset to match the
                // restored database.
                executor.rollback();
                currentMmdConfig = originalMmdConfig;
            } finally {
                // Runs on success and failure alike.
                executor.cleanup();
            }

            // On failure the config returned is the original one, matching the database after
            // rollback undid the migrations.
            return new UpgradeRunResult(Collections.emptyList(), errors, currentMmdConfig);
        }

        /**
         * Both table-structure suppliers are memoized, so each is built at most once per step and
         * only if the DB processor asks for it.
         */
        private DbProcessorParameters createDbProcessorParameters(IMmdModel nextMmdModel, IMmdModel prevMmdModel, UpgradeState upgradeState) {
            Supplier<MmdDbStructuresProvider> mmdDbStructuresProvider = Utils.memoize(() -> createTablesContainer(nextMmdModel));
            Supplier<MmdDbStructuresProvider> currentDbStructureProvider = Utils.memoize(() -> createTablesContainer(prevMmdModel));

            return new DbProcessorParameters(upgradeState, nextMmdModel, prevMmdModel, mmdDbStructuresProvider, currentDbStructureProvider);
        }

        /**
         * Builds DB structures for any model passed in (current, next or final) using default
         * permissions and the data source's version layer.
         */
        private MmdDbStructuresProvider createTablesContainer(IMmdModel previousMmdModel) {
            return ModelUtils.tablesContainerWithoutTableCreation(previousMmdModel, dbSource.getVersionLayer(), PermissionsConfig.builder().build(), commonFieldTypeProvider);
        }

        /**
         * Serves as the validator: an invalid config surfaces here as an exception that the
         * callers catch per step.
         */
        private IMmdModel createAndValidateModel(MmdModelConfig modelConfig) {
            // here we want to do as little creation steps as possible
            return factory.withoutOperations().createModelGet(modelConfig);
        }

    }

}
