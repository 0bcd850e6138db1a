package com.garnolor.one.metadata.md.intfc.transaction.importing;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.intfc.NodePath;
import com.garnolor.one.metadata.search.SystemProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

/**
 * Equality covers the node path, the type, the parent chain and the referred property maps
 * inherited from the superclass.
 */
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public final class ImportReference extends NaturalKeyPointer {

    /**
     * This constant uses empty maps, which the builder never allows, so it can only be obtained
     * through nullReference().
     */
    private static final ImportReference NULL_REFERENCE =
        new ImportReference(NodePath.root(), ReferenceType.OPTIONAL,
            Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap(), null);

    /**
     * Path of start node of the reference.
     */
    @NonNull
    @Getter
    private final NodePath nodePath;

    private final ReferenceType type;

    @Getter
    private final ImportReference parent;

    private ImportReference(
        NodePath nodePath,
        ReferenceType type,
        Map<SystemProperty, Object> referredSystemProperties,
        Map<String, Object> referredScalarProperties,
        Map<String, NaturalKeyPointer> referredReferenceProperties,
        ImportReference parent
    ) {
        super(referredSystemProperties, referredScalarProperties, referredReferenceProperties);
        this.nodePath = nodePath;
        this.type = type;
        this.parent = parent;
    }

    /**
     * The check compares by value, so any reference with the root path, the OPTIONAL type, no
     * properties and no parent is treated as null.
     */
    public boolean isNullReference() {
        return equals(NULL_REFERENCE);
    }

    /**
     * If any reference in chain is <code>OPTIONAL</code> whole reference is <code>OPTIONAL</code>,
     * otherwise it's <code>MANDATORY</code>.
     *
     * @return Type of whole reference
     */
    public final ReferenceType findReferenceType() {
        // OPTIONAL is declared before MANDATORY, so the minimum is OPTIONAL as soon as any level
        // in the chain is optional. The chain is never empty because it starts with this
        // reference, so orElseThrow cannot fail.
        return streamBottomUp()
            .map(ir -> ir.type)
            .min(Comparator.naturalOrder())
            .orElseThrow();
    }

    public static ImportReferenceBuilder fromRoot(NodePath nodePath) {
        return new ImportReferenceBuilder(nodePath);
    }

    /**
     * Returns special optional reference to the root path without any referred properties, usable as fallback if no
     * data for reference are provided.
     *
     * @return null reference
     */
    public static ImportReference nullReference() {
        return NULL_REFERENCE;
    }

    /**
     * Stream in reversed order, starting from inner, deepest reference and stopping at root reference (accessible
     * from all others).
     *
     * @return stream of references in reversed order (starting at inner, most embedded, and ending up with root)
     */
    public Stream<ImportReference> streamBottomUp() {
        // The stream walks through the parent links until it reaches a null parent, and the root
        // reference itself is the last element.
        return Stream.iterate(this, Objects::nonNull, ir -> ir.parent);
    }

    /**
     * The order of these constants matters, because findReferenceType takes the minimum to mean
     * OPTIONAL.
     */
    public enum ReferenceType implements Comparable<ReferenceType> {
        OPTIONAL,
        MANDATORY
    }

    /**
     * The maps are handed to the built objects as they are, without being copied, so changing a
     * builder after build() can change the references it produced.
     */
    private abstract static class BaseBuilder<B extends BaseBuilder<B>> {

        protected final Map<SystemProperty, Object> referredSystemProperties = new EnumMap<>(SystemProperty.class);
        protected final Map<String, Object> referredScalarProperties = new HashMap<>();
        protected final Map<String, NaturalKeyPointerBuilder> referredReferenceProperties = new HashMap<>();

        /**
         * Add a new scalar property to the reference. Multiple properties can be specified in one builder.
         *
         * @param propertyName name of the property
         * @param value value of the property
         * @return this builder
         */
        public B addReferredScalarProperty(String propertyName, @Nullable Object value) {
            // A repeated property name replaces the earlier value, and a null value is stored.
            referredScalarProperties.put(propertyName, value);
            return (B) this;
        }

        public B withSystemProperty(SystemProperty property, Object value) {
            referredSystemProperties.put(property, value);
            return (B) this;
        }

        /**
         * Add new reference property to reference (not to be confused with reference builder reference type!).
         * Property references are further specified by their child references, which will be represented by that builder.
         *
         * @param propertyName name of the property which refers
         * @param referenceBuilderConsumer builder consumer for builder of nested reference
         * @return this builder
         */
        public B addReferredReferenceProperty(String propertyName, Consumer<NaturalKeyPointerBuilder> referenceBuilderConsumer) {
            NaturalKeyPointerBuilder referenceBuilder = new NaturalKeyPointerBuilder();
            // The builder is registered before the consumer runs, so even if the consumer adds
            // nothing, the empty entry is still reported as a validation error at build time.
            referredReferenceProperties.put(propertyName, referenceBuilder);
            referenceBuilderConsumer.accept(referenceBuilder);
            return (B) this;
        }

        public B withId(Id id) {
            Objects.requireNonNull(id, "Value of Id must not be null");
            return withSystemProperty(SystemProperty.ID, id);
        }
    }

    /**
     * Builder of a natural key pointer nested in a reference property.
     */
    public static class NaturalKeyPointerBuilder extends BaseBuilder<NaturalKeyPointerBuilder> {

        /**
         * Builds nested pointer, collecting validation errors per node path.
         *
         * @return built pointer
         */
        private NaturalKeyPointer build(NodePath path, Map<NodePath, List<String>> validationErrors) {
            // An empty nested pointer is recorded as an error instead of throwing, so that every
            // error is collected. The pointer is still built.
            if (referredSystemProperties.isEmpty() && referredScalarProperties.isEmpty() && referredReferenceProperties.isEmpty()) {
                validationErrors.computeIfAbsent(path, k -> new ArrayList<>()).add("at least one property must be specified");
            }

            return new NaturalKeyPointer(
                referredSystemProperties,
                referredScalarProperties,
                referredReferenceProperties.entrySet().stream()
                    .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        e -> e.getValue().build(path.addProperty(e.getKey()), validationErrors)
                    ))
            );
        }
    }

    public static class ImportReferenceBuilder extends BaseBuilder<ImportReferenceBuilder> {

        private final NodePath nodePath;
        private final ImportReferenceBuilder parentReferenceBuilder;
        /**
         * References are MANDATORY unless optionalReference() is called.
         */
        private ReferenceType referenceType = ReferenceType.MANDATORY;

        private ImportReferenceBuilder(NodePath nodePath) {
            this(nodePath, null);
        }

        private ImportReferenceBuilder(NodePath nodePath, ImportReferenceBuilder parentReferenceBuilder) {
            this.nodePath = nodePath;
            this.parentReferenceBuilder = parentReferenceBuilder;
        }

        /**
         * Set <code>OPTIONAL</code> flag of the reference. An <code>OPTIONAL</code> reference points to related node if it exists.
         * If it doesn't exist or it can't be referred to from parent scope, nothing is returned. If reference is not set explicitly
         * using this method, it is considered to be <code>MANDATORY</code>.
         *
         * @return this builder
         */
        public ImportReferenceBuilder optionalReference() {
            this.referenceType = ReferenceType.OPTIONAL;
            return this;
        }

        /**
         * Set <code>MANDATORY</code> flag of the reference. A <code>MANDATORY</code> reference points to related node if it exists.
         * If related node doesn't exist and can't be found using given criteria, exception is thrown. This is also default behaviour
         * of the builder if no explicit request of reference type is made.
         *
         * @return this builder
         */
        public ImportReferenceBuilder mandatoryReference() {
            this.referenceType = ReferenceType.MANDATORY;
            return this;
        }

        /**
         * Adds new reference builder by recursion of original node path.
         *
         * @return new builder with node path of parent node builder
         */
        public ImportReferenceBuilder addChildViaRecursiveProperty() {
            // The child keeps the same node path and points to this builder as its parent, so
            // nesting through a recursive property adds a level without changing the path.
            return new ImportReferenceBuilder(nodePath, this);
        }

        /**
         * Add new reference builder by traversing embedded property.
         *
         * @param embeddedPropertyName name of the embedded property
         * @return new builder with node path (locator) to embedded property
         */
        public ImportReferenceBuilder addChildViaProperty(String embeddedPropertyName) {
            return new ImportReferenceBuilder(nodePath.addProperty(embeddedPropertyName), this);
        }

        /**
         * Builds the reference together with the chain of its parent references. Throws if any level has no property.
         *
         * @return built import reference
         */
        public ImportReference build() {
            // LinkedHashMap keeps the errors in the order they were found, parents first, so the
            // exception message is stable.
            var validationErrors = new LinkedHashMap<NodePath, List<String>>();
            var result = build(this, validationErrors);
            if (!validationErrors.isEmpty()) {
                // The partly invalid result is still built so that it can be shown in the message.
                throw new IllegalArgumentException(String.format("Unable to build reference %s. Detected errors %s", result, validationErrors));
            }
            return result;
        }

        private static ImportReference build(
            ImportReferenceBuilder builder,
            Map<NodePath, List<String>> validationErrors) {

            ImportReference parentImportReference = null;
            if (builder.parentReferenceBuilder != null) {
                // Parents are built before this level, so the chain from the root is complete. The
                // recursion depth equals the number of levels in the chain.
                parentImportReference = build(builder.parentReferenceBuilder, validationErrors);
            }

            var importReference = new ImportReference(
                builder.nodePath,
                builder.referenceType,
                builder.referredSystemProperties,
                builder.referredScalarProperties,
                builder.referredReferenceProperties.entrySet().stream()
                    .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        e -> e.getValue().build(builder.nodePath.addProperty(e.getKey()), validationErrors)
                    )),
                parentImportReference
            );

            if (importReference.getReferredSystemProperties().isEmpty()
                && importReference.getReferredScalarProperties().isEmpty()
                && importReference.getReferredReferenceProperties().isEmpty()) {
                // Levels that share a node path, such as recursive children, put their errors into
                // the same list.
                validationErrors.computeIfAbsent(importReference.getNodePath(), k -> new ArrayList<>()).add("at least one property must be specified");
            }
            return importReference;
        }
    }
}
