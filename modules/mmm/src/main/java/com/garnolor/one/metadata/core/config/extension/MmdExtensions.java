/*
 * Builds the application's MMD model config by folding a chain of extension definitions over an
 * empty config, and gathers upgrade command resources from plugin registrars. The chain is the
 * bootstrap extension wrapping the base config, the user definition and five core resource-file
 * extensions, all sorted by order, followed by plugin extensions in registration order. With
 * fromFileOnly set, the chain is the user definition alone. Extensions and commands are each
 * collected into a fresh Registry per call, which rejects duplicate names or filenames.
 */
package com.garnolor.one.metadata.core.config.extension;

import com.garnolor.one.metadata.db.DbVersionLayer;
import com.garnolor.one.metadata.mmd.config.MmdModelConfig;
import com.garnolor.one.metadata.mmd.impl.ClassloaderMmdExtensionResourceLoader;
import com.garnolor.one.metadata.mmd.impl.data.config.CoreMmdConfigResourceFiles;
import com.garnolor.one.metadata.mmd.impl.data.config.InputStreamMmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.impl.data.config.ReaderMmdModelConfigLoader;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdExtensionRegistrar;
import com.garnolor.one.metadata.mmd.impl.plugin.MmdExtensionRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.core.io.Resource;

@Slf4j
@AllArgsConstructor
public class MmdExtensions {

	/**
	 * Extensions are taken from registrars in orderedStream order; commands use plain stream order
	 * because the command map sorts by filename anyway.
	 */
	private final ObjectProvider<MmdExtensionRegistrar> registrars;
	private final MmdExtensionDefinition userMmdExtensionDefinition;
	/**
	 * When true, the model is built from the user definition alone, with no bootstrap, core or
	 * plugin extensions.
	 */
	@Getter
	private final boolean fromFileOnly;

	private final DbVersionLayer dbVersionLayer;

	/**
	 * Applies each definition in turn to the config produced so far, starting from an empty
	 * MmdModelConfig; a definition that reports it is not applicable passes the config on
	 * unchanged, and configConsumer receives every changed config under its extension name. For
	 * example, if the bootstrap extension applies, it turns the empty config into one built from
	 * the base config, and the next definition is tested against that result.
	 */
	public MmdModelConfig getBaseApplicationMmdModelConfig(MmdModelConfig baseMmdModelConfig, BiConsumer<String, MmdModelConfig> configConsumer) {
		return getMmdExtensions(baseMmdModelConfig).reduce(new MmdModelConfig(), (modelConfig, def) -> {
					if (def.getExtension().isApplicableTo(modelConfig)) {
						MmdModelConfig mmdModelConfig = def.getExtension().extendMmdConfig(modelConfig);
						log.debug("MMD model was changed by '{}'", def.getName());
						log.trace("The new model is: {}", ModelUtils.toJson(mmdModelConfig));
						configConsumer.accept(def.getName(), mmdModelConfig);
						return mmdModelConfig;
					} else {
						log.debug("Skipped MMD model extension '{}', not applicable to the given model", def.getName());
						return modelConfig;
					}
				},
				(modelConfig1, modelConfig2) -> {
					throw new IllegalStateException("We do not allow parallel extension of the model.");
				}
		);
	}

	private Stream<MmdExtensionDefinition> getMmdExtensions(MmdModelConfig baseMmdModelConfig) {
		BootstrapMmdConfigExtension bootstrapMmdExtension = new BootstrapMmdConfigExtension(baseMmdModelConfig);
		return getMmdConfigExtensions(bootstrapMmdExtension);
	}

	private Stream<MmdExtensionDefinition> getMmdConfigExtensions(BootstrapMmdConfigExtension bootstrapMmdConfigExtension) {
		if (fromFileOnly) {
			return Stream.of(userMmdExtensionDefinition);
		}

		// Only the core definitions are sorted; Stream.sorted is stable on this ordered stream, so
		// the bootstrap at Integer.MIN_VALUE always stays first and equal orders keep their listed
		// position. Plugin definitions are appended afterwards whatever their order value.
		return Stream.concat(coreExtensions(bootstrapMmdConfigExtension).sorted(Comparator.comparing(MmdExtensionDefinition::getOrder)),
				getPluginMmdExtensions());
	}

	private Stream<MmdExtensionDefinition> getPluginMmdExtensions() {
		Registry registry = new Registry();
		registrars.orderedStream()
				.forEach(r -> r.registerMmdExtensions(registry, dbVersionLayer));
		// LinkedHashMap keeps registration order, so plugins apply in the order they were
		// registered.
		return registry.modelConfigLoaders.values().stream();
	}

	/**
	 * Core commands found through this class's class loader go into the same registry as the
	 * registrars' commands, so a filename clash between any two of them throws
	 * IllegalStateException; the result is a new list in filename order.
	 */
	Collection<Resource> getUpgradeCommands() {
		Registry registry = new Registry();
		registrars.stream()
				.forEach(r -> r.registerUpgradeCommands(registry, dbVersionLayer));
		ClassloaderMmdExtensionResourceLoader.registerUpgradeCommands(
				"system-commands", registry,
				dbVersionLayer, getClass().getClassLoader(), log, "core");
		return new ArrayList<>(registry.commands.values());
	}

	private Stream<MmdExtensionDefinition> coreExtensions(BootstrapMmdConfigExtension bootstrapMmdConfigExtension) {
		return Stream.of(
				new MmdExtensionDefinition("_bootstrap_", Integer.MIN_VALUE, bootstrapMmdConfigExtension),
				userMmdExtensionDefinition,
				coreExtensionFromResourceFile("_core_users_", CoreMmdConfigResourceFiles.USERS_MMD_RESOURCE_FILE),
				coreExtensionFromResourceFile("_core_fe_cfg_", CoreMmdConfigResourceFiles.FRONTEND_CONFIG_MMD_RESOURCE_FILE),
				coreExtensionFromResourceFile("_core_workflow_", CoreMmdConfigResourceFiles.WORKFLOW_MMD_RESOURCE_FILE),
				coreExtensionFromResourceFile("_core_node_set_", CoreMmdConfigResourceFiles.NODE_SET_MMD_RESOURCE_FILE),
				coreExtensionFromResourceFile("_core_hcn_", CoreMmdConfigResourceFiles.HCN_TIMESTAMP_MMD_RESOURCE_FILE)
		);
	}

	private MmdExtensionDefinition coreExtensionFromResourceFile(String extName, final ReaderMmdModelConfigLoader.ReadersProvider readersProvider) {
		// Every core resource extension gets order 100, so they keep their listed order relative
		// to each other.
		return new MmdExtensionDefinition(extName, 100, new LoaderMmdConfigExtension(
				new InputStreamMmdModelConfigLoader(readersProvider, dbVersionLayer)));
	}

	static class Registry implements MmdExtensionRegistry {

		@Getter
		private final Map<String, MmdExtensionDefinition> modelConfigLoaders = new LinkedHashMap<>();
		@Getter
		private final SortedMap<String, Resource> commands = new TreeMap<>();

		@Override
		public void registerMmdExtension(String name, MmdConfigExtension modelConfigExtension) {
			// compute leaves the map unchanged when the function throws, so a duplicate name
			// aborts without replacing the first entry; every plugin extension gets order 1000.
			modelConfigLoaders.compute(name, (existingExtName, existingExtension) -> {
				if (existingExtension != null) {
					throw new IllegalStateException("MMD config extension '" + existingExtName + "' is already registered");
				} else {
					return new MmdExtensionDefinition(name, 1000, modelConfigExtension);
				}
			});
		}

		@Override
		public void registerUpgradeCommand(Resource commandResource) {
			// Commands are keyed by resource filename, the same value UpgradeCommandsStorage
			// compares with stored script names.
			final String filename = commandResource.getFilename();
			final Resource sameIdCommand = commands.get(filename);

			if (sameIdCommand != null) {
				throw new IllegalStateException(String.format("Commands %s and %s have same id.", sameIdCommand, commandResource));
			}

			commands.put(filename, commandResource);
		}
	}

}
