package com.garnolor.one.onecfg.server.services.property;

import com.garnolor.one.onecfg.server.db.Tables;
import com.garnolor.one.onecfg.server.db.enums.PropertyState;
import com.garnolor.one.onecfg.server.db.enums.PropertyType;
import com.garnolor.one.onecfg.server.db.tables.pojos.AuthUser;
import com.garnolor.one.onecfg.server.db.tables.pojos.Property;
import com.garnolor.one.onecfg.server.db.tables.records.PropertyRecord;
import com.garnolor.one.onecfg.server.i.Template;
import com.garnolor.one.onecfg.server.i.repository.CrudRepository;
import com.garnolor.one.onecfg.server.services.property.encryption.ConstantEncryption;
import com.garnolor.one.onecfg.server.services.property.encryption.PropertyEncryption;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.jooq.Condition;
import org.jooq.Configuration;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectSeekStep4;
import org.jooq.impl.DSL;
import org.springframework.stereotype.Repository;

import static com.garnolor.one.onecfg.server.db.Tables.CONSTANT;
import static com.garnolor.one.onecfg.server.db.Tables.PROPERTY;

@Repository
public class PropertyRepository extends CrudRepository<Property, PropertyRecord, com.garnolor.one.onecfg.server.db.tables.Property> {

    private final PropertyEncryption propertyEncryption;
    private final ConstantEncryption constantEncryption;
    private final Template template;

    protected PropertyRepository(Configuration jooqConfig,
                                 PropertyEncryption propertyEncryption,
                                 ConstantEncryption constantEncryption,
                                 Template template) {
        super(jooqConfig, new com.garnolor.one.onecfg.server.db.tables.Property(), Property.class, PROPERTY.ID);
        this.propertyEncryption = propertyEncryption;
        this.constantEncryption = constantEncryption;
        this.template = template;
    }

    @Override
    public Property create(Property property) {
        // The constant value has to be copied in before encryption, so that the copied value is
        // what gets encrypted.
        Property prop = rewriteValueFromConstantIfExists(property);

        return super.create(propertyEncryption.encrypt(prop));
    }
    @Override
    public void update(Property property) {
        Property pro = rewriteValueFromConstantIfExists(property);
        super.update(propertyEncryption.encrypt(pro));
    }

    @Override
    public List<Property> findAll() {
        List<Property> properties = super.findAll();
        // setValue is applied to the fetched object itself, so the list holds the original
        // instances with decrypted values.
        return properties.stream().map(p -> p.setValue(propertyEncryption.decrypt(p).getValue())).collect(Collectors.toList());
    }

    @Override
    public Property getById(int id) {
        return propertyEncryption.decrypt(super.getById(id));
    }

    /**
     * The constant id must reference an existing constant. Otherwise fetchOne returns null and
     * reading value1 fails. The constant value is decrypted before it is copied.
     */
    private Property rewriteValueFromConstantIfExists(Property property) {
        DSLContext dslContext = getContext();
        if (property.getConstantId() != null) {
            property.setValue(constantEncryption.decrypt(dslContext.select(CONSTANT.VALUE)
                    .from(CONSTANT)
                    .where(CONSTANT.ID.eq(property.getConstantId()))
                    .fetchOne()
                    .value1()));
            return property;
        }
        return property;
    }

    /**
     * Empty when no constant row matches the id. The caller then keeps its own value.
     */
    private Optional<String> getConstantValueIfAny(Property property) {
        DSLContext dslContext = getContext();
        return dslContext.select(CONSTANT.VALUE)
                .from(CONSTANT)
                .where(CONSTANT.ID.eq(property.getConstantId()))
                .fetchOptional(CONSTANT.VALUE, String.class)
                .map(constantEncryption::decrypt);
    }

    /**
     * Empty when no constant matches. Otherwise the constant name is wrapped by the template, for
     * display in place of the value.
     */
    public Optional<String> getConstantNameWithTemplateIfAny(Property property) {
        DSLContext dslContext = getContext();
        Optional<String> constantName = dslContext.select(CONSTANT.NAME)
                .from(CONSTANT)
                .where(CONSTANT.ID.eq(property.getConstantId()))
                .fetchOptional(CONSTANT.NAME, String.class);
        return constantName.map(template::wrapWithBlocks);
    }

    /**
     * Finds all properties (except comments) with given {@code name} across all deployments, including those
     * without deployment.
     * @param name name of properties
     * @return list of properties or empty list
     */
    public List<Property> getAllByName(String name) {
        DSLContext dslContext = getContext();
        // Returns every stored version of the key, not just the newest, with the newest first.
        return dslContext.selectFrom(com.garnolor.one.onecfg.server.db.Tables.PROPERTY)
                .where(Tables.PROPERTY.KEY.eq(name), Tables.PROPERTY.TYPE.ne(PropertyType.COMMENT))
                .orderBy(Tables.PROPERTY.ID.desc())
                .fetchStreamInto(Property.class)
                .map(propertyEncryption::decrypt)
                .collect(Collectors.toUnmodifiableList());
    }

    /**
     * Finds last property with given {@code propertyName} for {@code deploymentId}.
     *
     * @param deploymentId id of deployment
     * @param propertyName name of property
     * @return property or empty optional
     */
    public Optional<Property> findProperty(int deploymentId, @NotNull String propertyName) {
        // Within one deployment and key, DISTINCT ON already yields at most one row (a comment has
        // one per line and is looked up by findComment). limit(1) only makes that explicit for
        // fetchOptional.
        return propertyFinder(deploymentId, propertyName)
                .limit(1)
                .fetchOptionalInto(Property.class)
                .map(propertyEncryption::decrypt);
    }

    /**
     * Finds the comment with the given text on the given line for {@code deploymentId}.
     */
    public Optional<Property> findComment(int deploymentId, @NotNull String comment, int lineNumber) {
        return propertyFinder(PROPERTY.DEPLOYMENT_ID.eq(deploymentId).and(PROPERTY.LINE_NUMBER.eq(lineNumber)), comment)
                .limit(1)
                .fetchOptionalInto(Property.class)
                .map(propertyEncryption::decrypt);
    }

    /**
     * Finds only last property for every <property, deployment> combination for provided {@code deploymentId}.
     *
     * @param deploymentId id of deployment
     * @return list of properties (could be empty)
     */
    public List<Property> findPropertiesAndComments(int deploymentId) {
        return propertyFinder(PROPERTY.DEPLOYMENT_ID.eq(deploymentId), null)
                .fetchStreamInto(Property.class)
                .map(propertyEncryption::decrypt)
                .collect(Collectors.toUnmodifiableList());
    }

    /**
     * Finds only last property for every <property, deployment> combination that references any of provided constants.
     *
     * @param constantIds list of constants id
     * @return list of properties (could be empty)
     */
    public List<Property> findPropertiesForConstants(Collection<Integer> constantIds) {
        return propertyFinder(PROPERTY.CONSTANT_ID.in(constantIds), null)
                .fetchStreamInto(Property.class)
                .map(propertyEncryption::decrypt)
                .collect(Collectors.toUnmodifiableList());
    }

    /**
     * Finds last properties of type constant, property or comment. Platform properties and local file storage
     * are not included.
     *
     * @param deploymentId deployment for which to find properties
     * @return list of properties (could be empty)
     */
    public List<Property> findRuntimePropertyAndComments(int deploymentId) {
        return propertyFinder(
                PROPERTY.DEPLOYMENT_ID.eq(deploymentId).and(
                        PROPERTY.TYPE.in(PropertyType.CONSTANT, PropertyType.PROPERTY, PropertyType.COMMENT)
                ), null
        )
                .fetchStreamInto(Property.class)
                .map(propertyEncryption::decrypt)
                .collect(Collectors.toUnmodifiableList());
    }

    /**
     * Finds last platform properties for provided deployment.
     *
     * @param deploymentId id of deployment
     * @return list of properties
     */
    public List<Property> findPlatformProperty(int deploymentId) {
        return propertyFinder(
                PROPERTY.DEPLOYMENT_ID.eq(deploymentId).and(PROPERTY.TYPE.eq(PropertyType.PLATFORM_PROPERTY)),
                null
        )
                .fetchStreamInto(Property.class)
                .map(propertyEncryption::decrypt)
                .collect(Collectors.toUnmodifiableList());
    }

    /**
     * Same newest-per-key selection as findPlatformProperty, but local file storage entries are
     * included.
     */
    public List<Property> findPlatformPropertyAndLocalFileStorage(int deploymentId) {
        return propertyFinder(
                PROPERTY.DEPLOYMENT_ID.eq(deploymentId).and(PROPERTY.TYPE.in(PropertyType.PLATFORM_PROPERTY, PropertyType.LOCAL_FILE_STORAGE)),
                null
        )
                .fetchStreamInto(Property.class)
                .map(propertyEncryption::decrypt)
                .collect(Collectors.toUnmodifiableList());
    }

    /**
     * Return last published properties for related deployment, published no later than {@code latestPublishedAt}.
     * Comments and deleted properties are left out.
     *
     * @param deploymentId id of deployment
     * @param latestPublishedAt time of last publish
     *
     * @return list of properties
     */
    public List<Property> findPublishedProperties(int deploymentId, OffsetDateTime latestPublishedAt) {
        // Rows in DELETED state are kept in the SQL so that a newer deletion can win the DISTINCT
        // ON pick over an older published version. Deleted rows are only dropped afterwards, so a
        // deleted key disappears entirely instead of falling back to its previous published value.
        return propertyFinder(
                PROPERTY.DEPLOYMENT_ID.eq(deploymentId).and(PROPERTY.TYPE.ne(PropertyType.COMMENT))
                        .and(PROPERTY.PUBLISHED_AT.lessOrEqual(latestPublishedAt))
                        .and(PROPERTY.STATE.in(PropertyState.PUBLISHED, PropertyState.DELETED)),
                null
        )
                .fetchStreamInto(Property.class)
                .filter(s -> !s.getState().equals(PropertyState.DELETED))
                .map(propertyEncryption::decrypt)
                .collect(Collectors.toUnmodifiableList());
    }

    private SelectSeekStep4<Record, String, Integer, Integer, Integer> propertyFinder(int deploymentId, String forProperty) {
        return propertyFinder(PROPERTY.DEPLOYMENT_ID.eq(deploymentId), forProperty);
    }

    /**
     * Builds a query for the newest property per key and deployment (and line, for a comment) from {@code property} table.
     *
     * @param baseCondition for filtering out desired properties (for example by deployment)
     * @param forProperty optional key to restrict the query to a single property
     * @return query selecting the newest properties
     */
    private SelectSeekStep4<Record, String, Integer, Integer, Integer> propertyFinder(Condition baseCondition, String forProperty) {
        // A null forProperty leaves the base condition as it is, so every key matching the
        // condition is returned.
        if (forProperty != null) {
            baseCondition = baseCondition.and(PROPERTY.KEY.eq(forProperty));
        }

        // DISTINCT ON keeps only the first row of each (key, deployment) group, in the order given
        // by ORDER BY; a comment's group also takes its line, so equal comment lines stay apart.
        // The ORDER BY must therefore start with the same three expressions. The trailing
        // ID.desc() makes that first row the one with the highest id, which is the newest version.
        // Changing the sort order changes which version survives.
        Field<Integer> commentLine = DSL.when(PROPERTY.TYPE.eq(DSL.inline(PropertyType.COMMENT, PROPERTY.TYPE)), PROPERTY.LINE_NUMBER);
        return getContext()
                .select(PROPERTY.fields())
                .distinctOn(PROPERTY.KEY, PROPERTY.DEPLOYMENT_ID, commentLine)
                .from(PROPERTY)
                .where(baseCondition)
                .orderBy(PROPERTY.KEY.desc(), PROPERTY.DEPLOYMENT_ID.desc(), commentLine.desc(), PROPERTY.ID.desc());
    }

    public void updateLineNumber(int propertyId, int lineNumber) {
        DSLContext dslContext = getContext();

        dslContext.update(com.garnolor.one.onecfg.server.db.Tables.PROPERTY)
                .set(com.garnolor.one.onecfg.server.db.Tables.PROPERTY.LINE_NUMBER, lineNumber)
                .where(com.garnolor.one.onecfg.server.db.Tables.PROPERTY.ID.eq(propertyId))
                .execute();
    }

    public Property updateProperty(int propertyId, Property newProperty) {
        Property property = getById(propertyId);

        // When the property references a constant, the decrypted constant value replaces the given
        // value. This happens before the comparison, so a constant-backed property counts as
        // unchanged when the constant has not changed.
        newProperty.setValue(getConstantValueIfAny(newProperty).orElse(newProperty.getValue()));

        // An unchanged property is returned without any write. A deleted property is always
        // written again, so re-saving it with the same value brings it back with a new state.
        if (isEqual(property, newProperty) && !property.getState().equals(PropertyState.DELETED)) {
            return property;
        }

        // Any edit, even one that asks for PUBLISHED, goes back to DRAFT until publish() is
        // called. An explicit DELETED or DRAFT state is kept.
        PropertyState state = newProperty.getState() == null || (newProperty.getState().equals(PropertyState.PUBLISHED))
                ? PropertyState.DRAFT
                : newProperty.getState();

        // A row that was never published is edited in place. Once a row has a publish time, it is
        // never overwritten. A new row is inserted instead, and the finder queries pick it as the
        // newest because it has the higher id.
        if (property.getPublishedAt() == null) {
            DSLContext dslContext = getContext();
            Property encryptedProperty = propertyEncryption.encrypt(newProperty);

            dslContext.update(com.garnolor.one.onecfg.server.db.Tables.PROPERTY)
                    .set(com.garnolor.one.onecfg.server.db.Tables.PROPERTY.VALUE, encryptedProperty.getValue())
                    .set(com.garnolor.one.onecfg.server.db.Tables.PROPERTY.CONSTANT_ID, encryptedProperty.getConstantId())
                    .set(com.garnolor.one.onecfg.server.db.Tables.PROPERTY.TYPE, encryptedProperty.getType())
                    .set(com.garnolor.one.onecfg.server.db.Tables.PROPERTY.STATE, state)
                    .setNull(com.garnolor.one.onecfg.server.db.Tables.PROPERTY.PUBLISHED_AT)
                    .where(com.garnolor.one.onecfg.server.db.Tables.PROPERTY.ID.eq(propertyId))
                    .execute();
            // The row is read back so the caller gets the stored, decrypted state.
            return this.getById(property.getId());
        }

        // The copy takes the deployment of the stored row, not that of newProperty. It clears id
        // and publish time so the insert creates a fresh, unpublished version.
        return this.create(new Property(newProperty)
                .setDeploymentId(property.getDeploymentId())
                .setState(state)
                .setId(null)
                .setPublishedAt(null)
        );
    }

    /**
     * Compares two properties, equality is as follows:
     *  - {@code key} are equal and
     *  - {@code value} are equal and
     *  - {@code constantId} is equal and
     *  - {@code state} is equal, unless the state of {@code p2} is {@code null}
     *
     * @param p1 first property
     * @param p2 second property
     * @return {@code true} if all compared fields are equal
     */
    public static boolean isEqual(Property p1, Property p2) {
        // The state check is skipped when p2 has no state. This lets a caller that leaves the
        // state unset compare on content alone.
        return Objects.equals(p1.getValue(), p2.getValue())
                && Objects.equals(p1.getConstantId(), p2.getConstantId())
                && Objects.equals(p1.getKey(), p2.getKey())
                && (p2.getState() == null || Objects.equals(p1.getState(), p2.getState()));
    }

    public void publish(AuthUser user, int... propertiesId) {
        DSLContext dslContext = getContext();

        // A deleted row keeps its DELETED state but still gets publisher and publish time. This
        // lets findPublishedProperties see the deletion as the latest published version of the
        // key. With no ids, the IN list is empty and no row is updated.
        dslContext.update(com.garnolor.one.onecfg.server.db.Tables.PROPERTY)
                .set(com.garnolor.one.onecfg.server.db.Tables.PROPERTY.STATE,
                        DSL.when(com.garnolor.one.onecfg.server.db.Tables.PROPERTY.STATE.eq(PropertyState.DELETED),
                                PropertyState.DELETED).otherwise(PropertyState.PUBLISHED))
                .set(com.garnolor.one.onecfg.server.db.Tables.PROPERTY.PUBLISHED_BY, user == null ? null : user.getId())
                .set(com.garnolor.one.onecfg.server.db.Tables.PROPERTY.PUBLISHED_AT, OffsetDateTime.now())
                .where(com.garnolor.one.onecfg.server.db.Tables.PROPERTY.ID.in(Arrays.stream(propertiesId).boxed().collect(Collectors.toList())))
                .execute();
    }

    public OffsetDateTime getLatestPublishedAtForDeploymentId(int deploymentId) {
        DSLContext dslContext = getContext();

        // MAX over an aggregate always yields one row, so fetchOne is not null. The value is null
        // when the deployment has no published property.
        return dslContext.select(DSL.max(PROPERTY.PUBLISHED_AT))
                .from(PROPERTY)
                .where(PROPERTY.DEPLOYMENT_ID.eq(deploymentId))
                .fetchOne()
                .value1();
    }

    /**
     * Delete properties related to provided constants.
     *
     * @param constantIds list of constants id
     * @return list of deleted properties
     */
    public List<Property> deletePropertiesForConstants(Collection<Integer> constantIds) {
        // Only the newest version per key and deployment that references one of the constants is
        // marked deleted.
        return deleteProperties(findPropertiesForConstants(constantIds));
    }

    public List<Property> deleteProperties(List<Property> properties) {
        return properties
                .stream()
                .map(property -> updateProperty(property.getId(),
                        property
                                .setState(PropertyState.DELETED)
                                .setPublishedAt(null)
                                .setLineNumber(null)
                ))
                .collect(Collectors.toList());
    }

    public Property deleteProperty(int id) {
        // Wraps the single row in a one-element list; the result always has exactly one entry.
        return deleteProperties(List.of(getById(id))).get(0);
    }
}
