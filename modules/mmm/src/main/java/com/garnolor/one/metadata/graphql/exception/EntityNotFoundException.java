/*
 * Signals a missing entity or parent entity as a runtime error carrying the fixed code
 * ENTITY_NOT_FOUND, with the entity and parent names and ids recorded as additional info. The
 * three shorter constructors delegate to the six-argument one, passing null for the parent fields
 * or cause they omit.
 */
package com.garnolor.one.metadata.graphql.exception;

import com.garnolor.one.metadata.error.CoreRuntimeException;
import com.garnolor.one.metadata.intfc.Id;

import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * Exception thrown when entity or parent entity cannot be found in metadata.
 */
public class EntityNotFoundException extends CoreRuntimeException {

    private static final String ENTITY_NOT_FOUND_CODE = "ENTITY_NOT_FOUND";

    public EntityNotFoundException(String entityName, Id entityId, String message) {
        this(entityName, entityId, null, null, message, null);
    }

    public EntityNotFoundException(String entityName, Id entityId, String message, Throwable cause) {
        this(entityName, entityId, null, null, message, cause);
    }

    public EntityNotFoundException(String entityName, Id entityId, String parentEntityName, Id parentEntityId, String message) {
        this(entityName, entityId, parentEntityName, parentEntityId, message, null);
    }

    /**
     * Only entityName is marked non-null; the ids, the parent values and the cause may each be
     * null.
     */
    public EntityNotFoundException(@Nonnull String entityName, Id entityId, String parentEntityName, Id parentEntityId, String message, Throwable cause) {
        // The same constant is passed as both of the first two superclass arguments.
        super(ENTITY_NOT_FOUND_CODE, ENTITY_NOT_FOUND_CODE, message, cause);
        this.additionalInfo("entityName", entityName);
        // Objects.toString with a null default stores null rather than the text "null" when no id
        // is given.
        this.additionalInfo("entityId", Objects.toString(entityId, null));
        this.additionalInfo("parentEntityName", parentEntityName);
        this.additionalInfo("parentEntityId", Objects.toString(parentEntityId, null));
    }

}
