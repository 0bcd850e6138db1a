package com.garnolor.one.metadata.md.intfc.transaction.importing;

import com.garnolor.one.metadata.mmd.intfc.IMmdNodeInstance;

import java.util.List;

public interface ImportNodeBuilder {

    ImportNodeBuilder setChangeType(ImportNodeChangeType changeType);

    /**
     * Sets simple property value. Object value must be simple, if property type is enumeration provide value as string
     * representing enumeration value, if property is by convention reference, object given as value must be {@link Id}
     * instance.
     *
     * @param propertyName property name
     * @param value property object value
     * @return current builder
     */
    ImportNodeBuilder setSimplePropertyValue(String propertyName, Object value);

    /**
     * Creates new builder for embedded property; property must be single value (not array of values). If a value has already
     * been set it will be replaced with newly create value.
     *
     * @param propertyName property name
     * @param typeName name of type
     * @return builder for new object for embedded property
     */
    ImportNodeBuilder createBuilderForSingleObjectProperty(String propertyName, String typeName);

    /**
     * Creates new builder for appending new object to designated property.
     *
     * @param propertyName property name
     * @return builder for new object
     */
    ImportNodeArrayBuilder createBuilderForArrayObjectProperty(String propertyName);

    ImportNodeBuilder setReferenceProperty(String propertyName, ImportReference reference);

    /**
     * The list version is the one implementations provide, and the varargs overload forwards to
     * it.
     */
    ImportNodeBuilder setDuplicityCheckConstraintId(List<String> constraintIds);

    /**
     * List.of rejects null elements, so a null constraint id throws before the builder is reached.
     */
    default ImportNodeBuilder setDuplicityCheckConstraintId(String... constraintIds) {
        return setDuplicityCheckConstraintId(List.of(constraintIds));
    }

    /**
     * Returns the node instance this builder fills in.
     */
    IMmdNodeInstance getInstance();

    void flush();

}
