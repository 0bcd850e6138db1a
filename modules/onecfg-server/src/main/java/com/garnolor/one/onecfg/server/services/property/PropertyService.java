/*
 * Converts a deployment's stored property rows to and from the properties-file text a user edits,
 * and keeps the rows in step with each edit. Reading places each comment, property or constant row
 * at its stored line number. Saving matches the submitted items against the stored rows, updating
 * or creating each one, and deletes whatever was not submitted. Draft status compares the decoded
 * current values with the last published snapshot. Publishing stamps rows and marks replicas of
 * the affected deployments outdated. Values written as templates that name an existing constant
 * are linked to that constant.
 */
package com.garnolor.one.onecfg.server.services.property;

import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLogger;
import com.garnolor.lib.logging.semanticlogger.core.api.SemanticLoggerFactory;
import com.garnolor.one.onecfg.server.db.enums.PropertyType;
import com.garnolor.one.onecfg.server.db.enums.ReplicaPropertyState;
import com.garnolor.one.onecfg.server.db.tables.pojos.AuthUser;
import com.garnolor.one.onecfg.server.db.tables.pojos.Constant;
import com.garnolor.one.onecfg.server.db.tables.pojos.Property;
import com.garnolor.one.onecfg.server.i.Template;
import com.garnolor.one.onecfg.server.i.Utils;
import com.garnolor.one.onecfg.server.services.instance.ReplicaRepository;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.io.StringReader;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Builder;
import lombok.Value;
import lombok.experimental.NonFinal;
import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Service;

import static com.garnolor.one.onecfg.server.db.enums.PropertyState.DELETED;
import static com.garnolor.one.onecfg.server.db.enums.PropertyState.PUBLISHED;
import static com.garnolor.one.onecfg.server.db.enums.PropertyType.COMMENT;
import static com.garnolor.one.onecfg.server.db.enums.PropertyType.CONSTANT;
import static com.garnolor.one.onecfg.server.db.enums.PropertyType.LOCAL_FILE_STORAGE;
import static com.garnolor.one.onecfg.server.db.enums.PropertyType.PLATFORM_PROPERTY;
import static com.garnolor.one.onecfg.server.db.enums.PropertyType.PROPERTY;

@Service
public class PropertyService {

    private static final SemanticLogger log = SemanticLoggerFactory.getLogger(PropertyService.class);

    /**
     * Saving splits a line only at its first separator, so values may themselves contain "=".
     */
    public static final String SEPARATOR = "=";

    /**
     * A line ending in an odd number of these characters continues onto the next line of the same
     * property.
     */
    public static final char MULTILINE_ESCAPE = '\\';

    /**
     * Joins the lines of one multi-line element, and also separates a comment's text from its line
     * number in fileKey.
     */
    public static final String LINE_BREAK = "\n";

    /**
     * The only types that carry line numbers and appear in the editable file; platform and
     * local-file-storage rows are kept out of it.
     */
    protected static final Set<PropertyType> RUNTIME_OR_COMMENT = EnumSet.of(COMMENT, CONSTANT, PROPERTY);

    private final PropertyRepository propertyRepository;
    private final ConstantRepository constantRepository;
    private final ReplicaRepository replicaRepository;
    private final Template template;

    /**
     * returns the lines of the properties to be edited by the user
     */
    public PropertyWrapper getPropertiesForDeployment(int deploymentId) {
        List<Property> properties = propertyRepository.findPropertiesAndComments(deploymentId);
        // The file length is the last line taken by the row with the highest line number,
        // including the extra lines of a multi-line value.
        int numberOfLines = properties.stream()
                .filter(p -> p.getLineNumber() != null)
                .max(Comparator.comparing(Property::getLineNumber))
                .map(this::getLastLineNumber).orElse(0);
        // Prefilled with empty strings so that line gaps render as blank lines and set() can write
        // at any index.
        List<String> propertyFile = new ArrayList<>(Collections.nCopies(numberOfLines, ""));
        for (Property prop : properties) {
            // skip over deleted properties
            if (isRuntimePropertiesOrComments(prop) && !DELETED.equals(prop.getState())) {
                mapPropertyToList(propertyFile, prop);
            }
        }
        // isDraft runs after the loop above and passes these same Property objects through
        // preparePropertiesMap, which calls setValue on them.
        return PropertyWrapper.builder()
                .isDraft(isDraft(deploymentId, properties))
                // Make sure that caller does not modify list from within
                .property(Collections.unmodifiableList(propertyFile)).build();
    }

    private int getLastLineNumber(Property property) {
        long linesCount = Math.max(Objects.isNull(property.getValue()) ? 0 : property.getValue().lines().count() - 1, 0);
        return (int) (property.getLineNumber() + linesCount);
    }

    private void mapPropertyToList(List<String> propertyFile, Property prop) {
        // Line numbers start at 1, list indexes at 0; each line of the rendered text fills the
        // next slot. The counter is atomic only so the lambda can change it.
        AtomicInteger listIndex = new AtomicInteger(prop.getLineNumber() - 1);
        unmarshalProperty(prop).lines().forEach(property -> {
            propertyFile.set(listIndex.getAndIncrement(), property);
        });
    }

    public Map<String, String> getPublishedPropertiesForDeployment(int deploymentId, OffsetDateTime latestPublishedAt) {
        Stream<Property> publishedProperties = propertyRepository.findPublishedProperties(deploymentId, latestPublishedAt).stream();
        return preparePropertiesMap(publishedProperties);
    }

    /**
     * Diffs against stored rows by file key: each submitted item is removed from the stored map
     * before it is updated or created, so only rows the user dropped are left for deletion.
     */
    public void saveProperties(Integer deploymentId, List<Prop> props) {
        //Get mapped entities
        List<Property> properties = mapIntoProperties(props);
        //Get all properties and comments from DB
        Map<String, Property> storedProperties = getPropertyMap(deploymentId);
        //remove all submittedProperties from storedProperties and create/edit them
        properties.stream()
                .peek(property -> storedProperties.remove(fileKey(property)))
                .forEach(property -> updateOrCreate(property, deploymentId));
        //delete all left-over db properties
        storedProperties.values().forEach(this::delete);
    }

    private boolean isComment(Property property) {
        return COMMENT.equals(property.getType());
    }

    List<Property> mapIntoProperties(List<Prop> props) {
        AtomicInteger increment = new AtomicInteger(1);
        ArrayList<Property> properties = new ArrayList<>();
        for (Prop prop : props) {
            if (isEmptyLine(prop)) {
                increment.incrementAndGet();
                continue;
            }
            Property property = map(prop);
            if (isRuntimePropertiesOrComments(property)) {
                property.setLineNumber(increment.getAndIncrement());
            }
            properties.add(property);
        }
        return Collections.unmodifiableList(properties);
    }

    private boolean isEmptyLine(Prop prop) {
        return ((prop == null) || (prop.getKey().isBlank()));
    }

    @NotNull
    private Property map(Prop prop) {
        // Type comes from the key alone, so this never yields CONSTANT.
        return new Property()
                .setKey(prop.getKey())
                .setValue(prop.getValue())
                .setType(propertyType(prop.getKey()));
    }

    /**
     * Decodes each value as java.util.Properties would read it, then collects key to value with
     * null values turned into "".
     */
    private ImmutableMap<String, String> preparePropertiesMap(Stream<Property> propertyStream) {
        return propertyStream
                .map(singleLineMapper())
                .collect(getPropertyImmutableMapCollector());
    }

    private Function<Property, Property> singleLineMapper() {
        // One Properties instance serves every call of the returned function; the finally block
        // clears it so each load starts empty.
        Properties props = new Properties();// we can reuse the same object just remember to clear it
        return p -> {
            // Rebuilding "key=value" and loading it applies the format's escapes and backslash
            // line continuations, giving the value an application actually reads.
            try (StringReader reader = new StringReader(joinToProperty(
                    p.getKey(),
                    Objects.requireNonNullElse(p.getValue(), "")
            ))) {
                props.load(reader);
                return p.setValue(props.getProperty(p.getKey()));
            } catch (IOException e) {
                throw new InvalidSyntax(
                        "Error parsing property(" + p + ") with java.util.Properties",
                        e
                );
            } finally {
                props.clear();
            }
        };
    }

    @NotNull
    private Collector<Property, ?, ImmutableMap<String, String>> getPropertyImmutableMapCollector() {
        return Utils.toImmutableMap(
                Property::getKey,
                p -> Objects.requireNonNullElse(p.getValue(), "")
        );
    }

    /**
     * Any IndexOutOfBoundsException raised while splitting or saving the text is reported as
     * InvalidSyntax.
     */
    public void saveProperties(String propertyFile, int deploymentId) {
        try {
            List<PropertyElement> propertyElements = splitIntoPropertyElements(propertyFile);

            saveProperties(propertyElements, deploymentId);
        } catch (IndexOutOfBoundsException ex) {
            throw new InvalidSyntax();
        }
    }

    /**
     * split the property file (edited by user) into {@link PropertyElement} it takes care of joining multi-line properties and count how many lines
     * each property has
     *
     * @param propertyFile file contents as a string
     */
    @NotNull
    private List<PropertyElement> splitIntoPropertyElements(String propertyFile) {
        //map each line to property number
        AtomicInteger propertyCounter = new AtomicInteger(0);

        // A continued line keeps the current group number, and the next plain line takes that same
        // number and then increments it. Example: "a=1\", " 2", "b=3" give groups 0 (two lines)
        // and 1. A blank line forms its own one-line group.
        return propertyFile.lines()
                .collect(Collectors.groupingBy(line -> isMultiline(line) ? propertyCounter.get() : propertyCounter.getAndIncrement()))
                //join multi-line properties into one line
                .values()
                .stream().map(lines -> new PropertyElement(String.join(LINE_BREAK, lines), lines.size()))
                .collect(Collectors.toList());
    }

    /**
     * Comment lines never continue, even when they end in a backslash. An even count is escaped
     * backslash pairs: "x\" continues, "x\\" does not.
     */
    private boolean isMultiline(String string) {
        return !isComment(string) && (backslashCount(string) % 2 == 1);
    }

    /**
     * Counts the backslashes at the end of the trimmed line, walking back until another character
     * or the start. Example: "ab\\" leaves i at 1, so 4 - 1 - 1 = 2; an empty string gives 0.
     */
    private int backslashCount(String string) {
        String trimmed = string.trim();
        int i;
        // decrement i while there is a \ char at i
        for (i = trimmed.length() - 1; i > -1 && MULTILINE_ESCAPE == trimmed.charAt(i); i--) {
        }
        // length of trimmed text subtract index of char which is last in sequence of \\ chars
        return trimmed.length() - 1 - i;
    }

    /**
     * With a published version, the deployment is a draft when its current non-comment,
     * non-deleted values differ from the published map. With none, it is a draft when any such
     * value exists.
     */
    boolean isDraft(int depId, List<Property> properties) {
        ImmutableMap<String, String> map = preparePropertiesMap(
                properties.stream()
                        .filter(s -> !isComment(s) && !DELETED.equals(s.getState()))
        );
        return !getLatestPublishedAt(depId)
                .map(publishedAt -> getPublishedPropertiesForDeployment(depId, publishedAt).equals(map))
                .orElse(map.isEmpty());
    }


    /**
     * updates or creates all {@link Property} from the file elements in DB
     */
    private void saveProperties(List<PropertyElement> fileElements, int deploymentId) {
        //Get all properties and comments from DB
        Map<String, Property> remainingProperties = getPropertyMap(deploymentId);

        // For each element check if its a comment or property, persist the updates in DB and remove from initial list of all properties then items left will be
        // removed as they are deleted by a user
        fileElements.stream()
                .reduce(1, (lineNumber, propertyElement) -> lineNumber + marshalProperty(propertyElement.getElement()).map(prop -> {
                    // The reduce carries the running line number, starting at 1. A produced row is
                    // stamped with it and advances it by the element's line count; a blank line
                    // advances it by 1. Example: a two-line property at 1 moves it to 3.
                    prop.setLineNumber(lineNumber);
                    updateOrCreate(prop, deploymentId);
                    // Removing the matched row keeps it out of the deletion pass below.
                    remainingProperties.remove(fileKey(prop));
                    return propertyElement.getLineCount();
                }).orElse(1), Integer::sum);

        //delete all left-over db properties
        remainingProperties.values().forEach(this::delete);
    }

    /**
     * Empty only for blank lines, the one case in which marshallProperty returns null.
     */
    private Optional<Property> marshalProperty(String line) {
        return Optional.ofNullable(
                isComment(line)
                        ? marshallComment(line)
                        : marshallProperty(line));
    }

    /**
     * The whole untrimmed line is the key. Comments are set PUBLISHED at once, and the caller sets
     * the line number.
     */
    private Property marshallComment(String line) {
        return new Property()
                .setKey(line)
                .setType(PropertyType.COMMENT)
                .setState(PUBLISHED);
    }

    /**
     * Example: "url = a=b" gives key "url" and value "a=b", and "k" alone gives value "". A
     * template naming a known constant yields a CONSTANT row holding that constant's current value
     * and id.
     */
    Property marshallProperty(String line) {
        if (line.isBlank()) {
            return null;
        }
        String[] prop = line.split(SEPARATOR, 2); //split the prop only to 2 parts
        String key = prop[0].trim(); //parse prop name
        String value = (prop.length > 1) ? prop[1].trim() : ""; //get value key=

        //link the extra data
        return getConstantFromValue(value).map(constant -> new Property()
                .setValue(constant.getValue())
                .setType(PropertyType.CONSTANT)
                .setConstantId(constant.getId()))
                .orElse(new Property()
                        .setValue(value)
                        .setType(PropertyType.PROPERTY)
                ).setKey(key);
    }

    /**
     * Inverse of marshalling: a comment is its own text, and a constant is shown as its
     * template-wrapped name rather than its stored value, so saving the same text relinks the same
     * constant.
     */
    String unmarshalProperty(Property property) {
        if (isComment(property)) {
            return property.getKey();
        }
        String value = property.getValue();
        if (PropertyType.CONSTANT.equals(property.getType())) {
            Constant constant = constantRepository.getById(property.getConstantId());
            value = template.wrapWithBlocks(constant.getName());
        }
        return joinToProperty(property.getKey(), value);
    }

    /**
     * Only template values are looked up, by name with the blocks stripped; an unknown name leaves
     * the value as plain text.
     */
    private Optional<Constant> getConstantFromValue(final String value) {
        if (template.isTemplate(value)) {
            return findConstant(template.trimTemplatingBlocks(value));
        } else {
            return Optional.empty();
        }
    }

    private Optional<Constant> findConstant(String value) {
        return constantRepository.getByName(value);
    }

    /**
     * Update existing property or create new with provided property
     *
     * @param property data object for property
     */
    private void updateOrCreate(Property property, int deploymentId) {
        // A comment is matched by text and line, so equal comments on different lines stay
        // separate rows; a property is matched by key alone.
        Optional<Property> oldProp = isComment(property)
                ? propertyRepository.findComment(deploymentId, property.getKey(), property.getLineNumber())
                : propertyRepository.findProperty(deploymentId, property.getKey());
        oldProp.ifPresentOrElse(savedProperty -> {
            propertyRepository.updateProperty(savedProperty.getId(), property);
            // Platform and local-file-storage rows keep their stored line number.
            if (isRuntimePropertiesOrComments(property)) {
                propertyRepository.updateLineNumber(savedProperty.getId(), property.getLineNumber());
            }
        }, () -> create(property, deploymentId));
    }

    private Property create(Property property, int deploymentId) {
        return propertyRepository.create(property.setDeploymentId(deploymentId));
    }

    /**
     * Comments and other rows go through different repository delete calls.
     */
    private void delete(Property property) {
        if (isComment(property)) {
            propertyRepository.delete(property.getId());
        } else {
            propertyRepository.deleteProperty(property.getId());
        }
    }

    /**
     * After publishing, the rows are read back to find their distinct deployments, and all
     * replicas of those deployments are marked OUTDATED.
     */
    void publish(AuthUser user, int... ids) {
        propertyRepository.publish(user, ids);
        // mark replicas of the affected deployments as outdated
        int[] deploymentsIds = propertyRepository.getByIds(ids).stream().mapToInt(Property::getDeploymentId).distinct().toArray();
        replicaRepository.updateState(ReplicaPropertyState.OUTDATED, deploymentsIds);
    }

    public void publishDeployment(int deploymentId, AuthUser user) {
        List<Property> properties = propertyRepository.findPropertiesAndComments(deploymentId);
        publish(user, properties.stream().mapToInt(Property::getId).toArray());
        // The version is read after publishing, so the log shows the timestamp of this publish.
        log.messageId("publishProperties").param("deploymentId", deploymentId)
                .param("version", propertyRepository.getLatestPublishedAtForDeploymentId(deploymentId))
                .param("properties", properties.stream().map(Property::getKey).collect(Collectors.toList()))
                .debug();
    }

    /**
     * An empty string means the deployment was never published.
     */
    public String getLatestVersion(int deploymentId) {
        return getLatestPublishedAt(deploymentId)
                .map(OffsetDateTime::toString)
                .orElse("");
    }

    public Optional<OffsetDateTime> getLatestPublishedAt(int deploymentId) {
        OffsetDateTime version = propertyRepository.getLatestPublishedAtForDeploymentId(deploymentId);
        log.messageId("getLatestPublishedAt").param("deploymentId", deploymentId).param("version", version).info();
        return Optional.ofNullable(version);
    }

    /**
     * Rows already in DELETED state are left out, so they are neither matched nor deleted again.
     * Collectors.toMap throws IllegalStateException if two remaining rows share a file key.
     */
    private Map<String, Property> getPropertyMap(int deploymentId) {
        return propertyRepository.findRuntimePropertyAndComments(deploymentId).stream()
                                 .filter(s -> !s.getState().equals(DELETED))
                                 .collect(Collectors.toMap(this::fileKey, s -> s));
    }

    /**
     * A comment is known by its text and its line, so that equal comment lines are kept apart.
     */
    private String fileKey(Property property) {
        return isComment(property) ? property.getKey() + LINE_BREAK + property.getLineNumber() : property.getKey();
    }

    /**
     * Same diff as the file saves, but for platform and local-file-storage rows keyed by key
     * alone. Leftover ids are removed with deleteProperty, and duplicate stored keys make toMap
     * throw.
     */
    public void saveProperties(int deploymentId, List<Property> properties) {
        Map<String, Integer> allPlatformProperties = propertyRepository.findPlatformPropertyAndLocalFileStorage(deploymentId).stream()
                                                                       .collect(Collectors.toMap(Property::getKey, Property::getId));
        properties.stream()
                .map(this::populateWithConstantIfAny)
                .peek(s -> allPlatformProperties.remove(s.getKey()))
                .forEach(s -> updateOrCreate(s, deploymentId));
        allPlatformProperties.values().forEach(propertyRepository::deleteProperty);
    }

    /**
     * Builds a new Property from the input with the constant's value and id and the type
     * unchanged; without a matching constant the input is returned.
     */
    private Property populateWithConstantIfAny(Property property) {
        return getConstantFromValue(property.getValue())
                .map(s -> new Property(property).setValue(s.getValue()).setConstantId(s.getId()))
                .orElse(property);
    }

    /**
     * Order matters: the local-file-systems prefix starts with the platform prefix, so it must be
     * tested first or those keys would become PLATFORM_PROPERTY.
     */
    PropertyType propertyType(String key) {
        if (isLocalFileSystem(key)) {
            return LOCAL_FILE_STORAGE;
        } else if (isPlatformProperty(key)) {
            return PLATFORM_PROPERTY;
        } else if (isComment(key)) {
            return COMMENT;
        }
        return PROPERTY;
    }

    /**
     * For PROPERTY or PLATFORM_PROPERTY rows whose template names an existing constant, this
     * inserts a replacement linked to that constant, keeping the templated text, line and
     * deployment. PROPERTY becomes CONSTANT, and the old row is then deleted by id.
     */
    public void matchConstantsForImportedProperties(Property property) {
        if (isRuntimeOrPlatformProperty(property) && isTemplatedWithExistingConstant(property)) {
            Integer propertyConstantId = constantRepository.findByName(template.trimTemplatingBlocks(property.getValue()))
                    .orElseThrow(() -> new NoSuchElementException("Constant for property " + property + " not found!")).getId();
            // create property linked to the constant and delete old property
            create(new Property()
                           .setConstantId(propertyConstantId)
                           .setKey(property.getKey())
                           .setValue(property.getValue())
                           .setLineNumber(property.getLineNumber())
                           .setType(PROPERTY.equals(property.getType())
                                    ? CONSTANT
                                    : PLATFORM_PROPERTY), property.getDeploymentId()
            );
            propertyRepository.delete(property.getId());
        }
    }

    private boolean isTemplatedWithExistingConstant(Property property) {
        // The null check comes first, so template methods never see a null value.
        return (property.getValue() != null)
               && template.isTemplate(property.getValue())
               && constantRepository.findByName(template.trimTemplatingBlocks(
                property.getValue())
        ).isPresent();
    }

    private boolean isRuntimeOrPlatformProperty(Property property) {
        return PROPERTY.equals(property.getType()) || PLATFORM_PROPERTY.equals(property.getType());
    }

    private boolean isLocalFileSystem(String p) {
        return p.startsWith("garnolor.one.platform.local-file-systems") || p.startsWith("garnolor.one.platform.local-file-systems-uris");
    }

    private boolean isPlatformProperty(String p) {
        // Any key starting with this prefix matches, with no dot required after it.
        return p.startsWith("garnolor.one.platform");
    }

    /**
     * As in the properties format, a comment's first non-space character is # or !.
     */
    private boolean isComment(String property) {
        String trimmed = property.trim();
        return trimmed.startsWith("#") || trimmed.startsWith("!");
    }

    /**
     * No escaping is done; callers pass values already in file form.
     */
    public String joinToProperty(String key, String value) {
        return (key + SEPARATOR + value);
    }

    private boolean isRuntimePropertiesOrComments(Property prop) {
        return RUNTIME_OR_COMMENT.contains(prop.getType());
    }

    @Value
    @NonFinal
    @Builder
    public static class PropertyWrapper {
        /**
         * One entry per file line, with blank strings for empty lines.
         */
        List<String> property;
        boolean isDraft;

        /**
         * Rebuilds the editable file text from its lines.
         */
        public String getPropertyString() {
            return String.join("\n", property);
        }
    }

    public PropertyService(final PropertyRepository propertyRepository,
                           final ConstantRepository constantRepository,
                           final ReplicaRepository replicaRepository,
                           final Template template
    ) {
        this.propertyRepository = propertyRepository;
        this.constantRepository = constantRepository;
        this.replicaRepository = replicaRepository;
        this.template = template;
    }
}
