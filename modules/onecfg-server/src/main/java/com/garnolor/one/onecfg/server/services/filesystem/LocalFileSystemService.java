/*
 * Builds the GraphQL-facing views of local file systems and runs create, update and delete through
 * normalization, validation and the repository. The property listing merges two streams: one entry
 * per environment whose default is that environment's URIs joined by ", ", then one allowed-roles
 * entry per file system on the requested page. Each entry is then overlaid with the department's
 * stored value when one exists. Create and update normalize the URI with the property normalizer
 * and reject a blank URI before persisting. Results are mapped to DTOs, with roles split on commas
 * and the environment loaded by id.
 */
package com.garnolor.one.onecfg.server.services.filesystem;

import com.garnolor.one.onecfg.server.db.tables.pojos.LocalFileSystem;
import com.garnolor.one.onecfg.server.i.ConstraintViolationException;
import com.garnolor.one.onecfg.server.i.ListWrapper;
import com.garnolor.one.onecfg.server.services.deployments.EnvironmentRepository;
import com.garnolor.one.onecfg.server.services.deployments.graphgl.dto.Environment;
import com.garnolor.one.onecfg.server.services.filesystem.graphql.dto.LocalFileSystemsProperty;
import com.garnolor.one.onecfg.server.services.platform.graphgl.dto.Property;
import com.garnolor.one.onecfg.server.services.property.PropertyNormalizer;
import com.garnolor.one.onecfg.server.services.property.PropertyRepository;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Service;

@Service
public class LocalFileSystemService {
    private final LocalFileSystemRepository localFileSystemRepository;
    private final EnvironmentRepository environmentRepository;
    private final PropertyRepository propertyRepository;
    private final PropertyNormalizer propertyNormalizer;

    /**
     * The per-environment URI entries are built from every row, ignoring offset and limit; only
     * the allowed-roles entries are paged, and the count is the repository's totalCount. For
     * example, 3 systems in 2 environments with limit 10 give 2 + 3 = 5 entries and a count from
     * totalCount.
     */
    public ListWrapper<LocalFileSystemsProperty> getProperties(int departmentId, int offset, int limit) {
        return new ListWrapper<>(
                Stream.concat(getLocalFileSystemUrisByEnv(), localFileSystemRepository.findAll(offset, limit).stream()
                        .map(this::buildAllowedRolesProperty))
                        .map(s -> overwriteWithPropertiesFromDeployment(s, departmentId))
                        .collect(Collectors.toUnmodifiableList()),
                localFileSystemRepository.totalCount());
    }

    /**
     * Key and default are kept. When the property repository holds a value for this department and
     * key, it is passed as the third Property argument; otherwise the Property has only key and
     * default. The environment is carried over unchanged.
     */
    private LocalFileSystemsProperty overwriteWithPropertiesFromDeployment(LocalFileSystemsProperty localFileSystem, int departmentId) {
        var prop = localFileSystem.getProperty();
        var property = propertyRepository.findProperty(departmentId, prop.getKey())
                .map(p -> new Property(prop.getKey(), prop.getDefaultValue(), p))
                .orElseGet(() -> new Property(prop.getKey(), prop.getDefaultValue()));
        return new LocalFileSystemsProperty(localFileSystem.getEnvironment(), property);
    }

    /**
     * Rows are grouped by environment id and their URIs joined, so environment 1 with URIs a and b
     * yields one entry with default "a, b". groupingBy builds a HashMap, so the order of
     * environments is not fixed.
     */
    private Stream<LocalFileSystemsProperty> getLocalFileSystemUrisByEnv() {
        return localFileSystemRepository.findAll().stream()
                .collect(Collectors.groupingBy(LocalFileSystem::getEnvironmentId,
                        Collectors.mapping(
                                LocalFileSystem::getUri,
                                Collectors.joining(", ")
                        )))
                .entrySet().stream()
                .map(s -> buildProperty(s.getKey(), s.getValue()));
    }

    private LocalFileSystemsProperty buildProperty(int envId, String defaultValue) {
        Environment env = getEnvironment(envId);
        // The environment name is lowercased into the last key segment, so an environment named
        // Prod ends the key in ".prod".
        String propName = String.format("garnolor.one.platform.local-file-systems-uris.%s", env.getName().toLowerCase());
        return getLocalFileSystemsProperty(defaultValue, env, propName);
    }

    protected LocalFileSystemsProperty buildAllowedRolesProperty(LocalFileSystem s) {
        Environment env = getEnvironment(s.getEnvironmentId());
        // The key embeds the raw URI and then the lowercased environment name. The default is the
        // stored comma-joined roles string, unchanged, and each row costs one environment lookup.
        String propName = String.format("garnolor.one.platform.local-file-systems.%s.%s.allowed-roles", s.getUri(), env.getName().toLowerCase());
        String defaultValue = s.getAllowedRoles();
        return getLocalFileSystemsProperty(defaultValue, env, propName);
    }

    private LocalFileSystemsProperty getLocalFileSystemsProperty(String defaultValue, Environment env, String propName) {
        return new LocalFileSystemsProperty(env, new Property(propName, defaultValue));
    }

    public ListWrapper<com.garnolor.one.onecfg.server.services.filesystem.graphql.dto.LocalFileSystem> getList(int offset, int limit) {
        return new ListWrapper<>(
                localFileSystemRepository.findAll(offset, limit).stream()
                        .map(this::map)
                        .collect(Collectors.toUnmodifiableList()),
                localFileSystemRepository.totalCount());
    }

    public com.garnolor.one.onecfg.server.services.filesystem.graphql.dto.LocalFileSystem map(com.garnolor.one.onecfg.server.db.tables.pojos.LocalFileSystem s) {
        return com.garnolor.one.onecfg.server.services.filesystem.graphql.dto.LocalFileSystem.builder()
                .id(s.getId().toString())
                .uri(s.getUri())
                .allowedRoles(parseRoles(s.getAllowedRoles()))
                .environment(getEnvironment(s.getEnvironmentId()))
                .build();
    }

    /**
     * Each piece is trimmed, so "a, b" becomes [a, b] and "" becomes a list holding one empty
     * string. A null string would throw, which the repository's empty-string default prevents for
     * rows it wrote.
     */
    private List<String> parseRoles(String roles){
        return Arrays.stream(roles.split(",")).map(String::trim).collect(Collectors.toUnmodifiableList());
    }

    private Environment getEnvironment(int id) {
        var env = environmentRepository.getById(id);
        return new Environment(env);
    }

    private com.garnolor.one.onecfg.server.db.tables.pojos.LocalFileSystem normalize(com.garnolor.one.onecfg.server.db.tables.pojos.LocalFileSystem localFileSystem) {
        // The URI is normalized first and the blank check runs on the normalized value; setUri
        // returns the entity, which lets the calls chain.
        return validate(localFileSystem.setUri(propertyNormalizer.normalizeKey(localFileSystem.getUri())));
    }

    public com.garnolor.one.onecfg.server.services.filesystem.graphql.dto.LocalFileSystem create(com.garnolor.one.onecfg.server.db.tables.pojos.LocalFileSystem localFileSystem) {
        return map(localFileSystemRepository.create(normalize(localFileSystem)));
    }

    private com.garnolor.one.onecfg.server.db.tables.pojos.LocalFileSystem validate(com.garnolor.one.onecfg.server.db.tables.pojos.LocalFileSystem localFS) {
        if (localFS.getUri() == null || localFS.getUri().isBlank()){
            throw new ConstraintViolationException("Uri cannot be empty", "uri");
        }
        return localFS;
    }

    public com.garnolor.one.onecfg.server.services.filesystem.graphql.dto.LocalFileSystem update(com.garnolor.one.onecfg.server.db.tables.pojos.LocalFileSystem entity) {
        var localFileSystem = normalize(entity);
        localFileSystemRepository.update(localFileSystem);
        // The row is read back by id after the update, so the returned DTO shows what was stored,
        // including the empty-roles default.
        return map(localFileSystemRepository.getById(localFileSystem.getId()));
    }

    public void delete(int id) {
        localFileSystemRepository.delete(id);
    }

    public LocalFileSystemService(final LocalFileSystemRepository localFileSystemRepository, final EnvironmentRepository environmentRepository, final PropertyRepository propertyRepository, final PropertyNormalizer propertyNormalizer) {
        this.localFileSystemRepository = localFileSystemRepository;
        this.environmentRepository = environmentRepository;
        this.propertyRepository = propertyRepository;
        this.propertyNormalizer = propertyNormalizer;
    }
}
