/*
 * Service layer over EnvironmentRepository. Reads, soft deletion and name lookups pass straight
 * through. Create and update first normalize the name with PropertyNormalizer and reject a blank
 * result before anything is written.
 */
package com.garnolor.one.onecfg.server.services.deployments;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.onecfg.server.db.tables.pojos.Environment;
import com.garnolor.one.onecfg.server.i.ConstraintViolationException;
import com.garnolor.one.onecfg.server.services.property.PropertyNormalizer;

import java.util.List;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class EnvironmentService {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(EnvironmentService.class);

    private final EnvironmentRepository environmentRepository;
    private final PropertyNormalizer propertyNormalizer;


    public @NotNull List<Environment> findAll(int offset, int limit) {
        return environmentRepository.findAll(offset, limit);
    }

    public Integer totalCount() {
        return environmentRepository.totalCount();
    }

    public Environment getById(int id) {
        return environmentRepository.getById(id);
    }

    public void update(Environment entity) {
        // normalize also validates, so a blank name throws before the database is called.
        environmentRepository.update(normalize(entity));
    }

    public Environment create(Environment entity) {
        return environmentRepository.create(normalize(entity));
    }

    private Environment validate(Environment environment) {
        // Called on the normalized entity, so a name that normalizes to empty or whitespace is
        // rejected as well.
        if (environment.getName() == null || environment.getName().isBlank()) {
            throw new ConstraintViolationException("Name cannot be empty", "name");
        }
        return environment;
    }

    public void markAsDeleted(int id) {
        environmentRepository.markAsDeleted(id);
    }

    public Optional<Environment> findByName(String name) {
        return environmentRepository.findByName(name);
    }

    private Environment normalize(Environment environmentInput) {
        // The name is normalized first and validated second, so the check sees the value that will
        // be stored.
        return validate(environmentInput.setName(propertyNormalizer.normalizeKey(environmentInput.getName())));
    }
}
