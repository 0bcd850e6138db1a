/*
 * Seeds the module table from the known-module list when the table is empty, and returns all
 * stored modules. Seeding goes through ModuleRepository.isEmpty and then creates one row per known
 * name.
 */
package com.garnolor.one.onecfg.server.services.deployments;

import com.garnolor.one.onecfg.server.db.tables.pojos.Module;
import com.garnolor.one.onecfg.server.services.property.known.KnownModulePropertyService;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class ModuleService {

    private final ModuleRepository moduleRepository;

    private final KnownModulePropertyService knownModulePropertyService;

    /**
     * Seeds only when the table has no rows at all, so a second call after seeding, or a table
     * holding even one module, adds nothing.
     */
    public void populateModulesIfEmpty() {
        if (moduleRepository.isEmpty()) {
            knownModulePropertyService.getModules().forEach(this::saveModuleFromKnownProperty);
        }
    }

    public List<Module> getModules() {
        return moduleRepository.findAll();
    }

    private void saveModuleFromKnownProperty(String module) {
        moduleRepository.create(buildModule(module));
    }

    /**
     * The same string is used for both the display name and the internal name.
     */
    private Module buildModule(String name) {
        return new Module().setName(name)
                .setInternalName(name);
    }
}
