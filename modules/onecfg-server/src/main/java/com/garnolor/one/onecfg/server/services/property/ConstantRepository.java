/*
 * Stores constants in the CONSTANT table through jOOQ, encrypting values on write and decrypting
 * them on most reads via ConstantEncryption. Deletion is soft: DELETED_AT is set to a timestamp,
 * not the row removed. When a constant's value changes, updateValueIfChanged finds the linked
 * properties that still hold another value and rewrites them through PropertyRepository. Listing
 * and counting split constants by whether DEPLOYMENT_ID is null (user-defined) or set
 * (deployment).
 */
package com.garnolor.one.onecfg.server.services.property;

import com.garnolor.one.onecfg.server.db.enums.PropertyState;
import com.garnolor.one.onecfg.server.db.tables.pojos.Constant;
import com.garnolor.one.onecfg.server.db.tables.pojos.Property;
import com.garnolor.one.onecfg.server.db.tables.records.ConstantRecord;
import com.garnolor.one.onecfg.server.i.ConstraintViolationException;
import com.garnolor.one.onecfg.server.i.repository.CrudRepository;
import com.garnolor.one.onecfg.server.services.property.encryption.ConstantEncryption;
import com.garnolor.one.onecfg.server.services.property.encryption.PropertyEncryption;

import java.math.BigDecimal;
import java.time.OffsetDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.jooq.Configuration;
import org.jooq.DSLContext;
import org.jooq.Field;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Repository;

import static com.garnolor.one.onecfg.server.db.Tables.CONSTANT;
import static com.garnolor.one.onecfg.server.db.Tables.PROPERTY;
import static java.util.stream.Collectors.toUnmodifiableList;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.max;
import static org.jooq.impl.DSL.sum;
import static org.jooq.impl.DSL.when;

@Repository
public class ConstantRepository
        extends CrudRepository<Constant, ConstantRecord, com.garnolor.one.onecfg.server.db.tables.Constant> {

    /**
     * Used only to rewrite properties that reference a constant after the constant's value has
     * changed.
     */
    private final PropertyRepository propertyRepository;
    private final ConstantEncryption constantEncryption;
    /**
     * Decrypts stored property values so they can be compared with a constant's plain value.
     */
    private final PropertyEncryption propertyEncryption;

    protected ConstantRepository(Configuration jooqConfig, PropertyRepository propertyRepository, ConstantEncryption constantEncryption,
            PropertyEncryption propertyEncryption) {
        // Hands the generated table, the pojo class and CONSTANT.ID as the key column to the
        // generic CRUD base.
        super(jooqConfig, new com.garnolor.one.onecfg.server.db.tables.Constant(), Constant.class, CONSTANT.ID);
        this.propertyRepository = propertyRepository;
        this.constantEncryption = constantEncryption;
        this.propertyEncryption = propertyEncryption;
    }

    @Override
    public Constant getById(int id) {
        // The base class returns the row as stored, with an encrypted value, so it is decrypted
        // here.
        return constantEncryption.decrypt(super.getById(id));
    }

    @Override
    public Constant create(Constant entity) {
        try {
            // Any DuplicateKeyException from the insert is reported as a name conflict on the
            // "name" field.
            return super.create(constantEncryption.encrypt(entity));
        } catch (DuplicateKeyException ex) {
            throw new ConstraintViolationException("Constant name must be unique", "name");
        }
    }

    public Optional<Constant> getByName(String name) {
        // getOneByConditions yields null when no row matches, which becomes an empty Optional, so
        // decrypt runs only on a found row.
        return Optional.ofNullable(getOneByConditions(CONSTANT.NAME.eq(name)))
                .map(constantEncryption::decrypt);
    }

    /**
     * Soft-deletes each live constant of the deployment whose id is not preserved, and returns the
     * ids just marked. With live constants 1, 2 and 3 in deployment 7 and preserve [2], rows 1 and
     * 3 are marked and {1, 3} is returned. Rows already deleted are excluded, so they keep their
     * first timestamp.
     */
    public Set<Integer> markOthersAsDeleted(Integer deploymentId, Collection<Integer> constantsToPreserve) {
        DSLContext dslContext = getContext();
        // One timestamp is shared by every row in the batch.
        OffsetDateTime deletedAt = OffsetDateTime.now();
        return dslContext.update(CONSTANT)
                .set(CONSTANT.DELETED_AT, deletedAt)
                .where(CONSTANT.ID.notIn(constantsToPreserve)
                        .and(CONSTANT.DEPLOYMENT_ID.eq(deploymentId))
                        .and(CONSTANT.DELETED_AT.isNull()))
                .returning(CONSTANT.ID)
                .fetch()
                .intoSet(CONSTANT.ID);
    }

    /**
     * Sets DELETED_AT whether or not the row was already deleted, so marking again replaces the
     * timestamp.
     */
    public void markAsDeleted(int id) {
        DSLContext dslContext = getContext();
        dslContext.update(CONSTANT)
                .set(CONSTANT.DELETED_AT, OffsetDateTime.now())
                .where(CONSTANT.ID.eq(id))
                .execute();
    }

    /**
     * Compares plain values, not ciphertext, and writes only when they differ; the id passed in is
     * returned either way. value must not be null, because equals is called on it.
     */
    public int updateValueIfChanged(int id, String value) {
        DSLContext dslContext = getContext();
        String formerValue = constantEncryption.decrypt(dslContext
                .select(CONSTANT.VALUE)
                .from(CONSTANT)
                .where(CONSTANT.ID.eq(id))
                .fetchOne().value1());

        if (!value.equals(formerValue)) {
            // The same update clears DELETED_AT, so giving a soft-deleted constant a new value
            // revives it.
            dslContext
                    .update(CONSTANT)
                    .set(CONSTANT.VALUE, constantEncryption.encrypt(value))
                    .setNull(CONSTANT.DELETED_AT)
                    .where(CONSTANT.ID.eq(id))
                    .execute();

            // Reads the row back through getById so that con holds the decrypted value just
            // written.
            Constant con = getById(id);

            // Each linked property that differs gets the constant's value and has its id cleared;
            // the original id goes in as a separate argument.
            getChangedProperties(con).forEach(property -> propertyRepository.updateProperty(property.getId(), property.setValue(con.getValue()).setId(null)));
        }
        return id;
    }

    /**
     * Picks the current rows of the properties that use this constant, for each (key, deployment):
     * every DRAFT row, or, when the group has no draft, the rows published at the group's latest
     * PUBLISHED_AT. For key a in deployment 3 with rows published at t1 and t2 and no draft, only
     * the t2 row is picked. If a draft exists, only the draft rows are.
     */
    private List<Property> getChangedProperties(Constant constant) {
        DSLContext dslContext = getContext();
        var p1 = PROPERTY.as("p1");
        Field<Boolean> hasDraft = field("has_draft", Boolean.class);
        Field<OffsetDateTime> maxPublished = field("max_published", OffsetDateTime.class);
        // Derived table p2 groups all properties by key and deployment. It computes the latest
        // publish time, and it sets has_draft when the count of DRAFT rows (a sum of 1 per draft)
        // is above 0.
        var propertiesWithMaxPublishedAndHasDraft = dslContext.select(PROPERTY.KEY, PROPERTY.DEPLOYMENT_ID, max(PROPERTY.PUBLISHED_AT).as(maxPublished),
                field(sum(when(PROPERTY.STATE.eq(PropertyState.DRAFT), 1).otherwise(0)).gt(BigDecimal.valueOf(0))).as(hasDraft))
                .from(PROPERTY).groupBy(PROPERTY.KEY, PROPERTY.DEPLOYMENT_ID).asTable("p2");

        // PROPERTY is aliased as p1 because the same table also feeds p2.
        List<Property> propertyList = dslContext.select().from(p1)
                .leftJoin(propertiesWithMaxPublishedAndHasDraft)
                .on(p1.KEY.eq(propertiesWithMaxPublishedAndHasDraft.field(PROPERTY.KEY))
                        .and(p1.DEPLOYMENT_ID.eq(propertiesWithMaxPublishedAndHasDraft.field(PROPERTY.DEPLOYMENT_ID))))
                .where(p1.CONSTANT_ID.eq(constant.getId()).and(
                        p1.STATE.eq(PropertyState.DRAFT)
                                .or(propertiesWithMaxPublishedAndHasDraft.field(hasDraft).isFalse().and(p1.PUBLISHED_AT.eq(
                                        propertiesWithMaxPublishedAndHasDraft.field(maxPublished))))))
                .fetchInto(Property.class);

        // Properties that already hold the constant's value are dropped, so they are not
        // rewritten.
        List<Property> changedPropertiesForConstant = propertyList.stream()
                .filter(property -> !propertyEncryption.decrypt(property).getValue().equals(constant.getValue()))
                .collect(Collectors.toList());

        return changedPropertiesForConstant;

    }

    /**
     * Returns one page of constants without a deployment id, decrypted and unmodifiable. Offset
     * and limit are applied in the query.
     */
    public List<Constant> findUserDefinedConstants(int offset, int limit) {
        DSLContext dslContext = getContext();
        return dslContext
                .selectFrom(tableInstance())
                .where(CONSTANT.DEPLOYMENT_ID.isNull())
                .limit(limit)
                .offset(offset)
                .fetchStreamInto(Constant.class)
                .map(constantEncryption::decrypt)
                .collect(toUnmodifiableList());
    }

    /**
     * Uses the same filter as findUserDefinedConstants, so the page and the total agree.
     */
    public Integer totalCountOfUserDefinedConstants() {
        DSLContext dslContext = getContext();
        return dslContext
                .selectCount()
                .from(tableInstance())
                .where(CONSTANT.DEPLOYMENT_ID.isNull())
                .fetchOne()
                .component1();
    }

    /**
     * Returns one page of constants bound to a deployment, decrypted and unmodifiable.
     */
    public List<Constant> findDeploymentConstants(int offset, int limit) {
        DSLContext dslContext = getContext();
        return dslContext
                .selectFrom(tableInstance())
                .where(CONSTANT.DEPLOYMENT_ID.isNotNull())
                .limit(limit)
                .offset(offset)
                .fetchStreamInto(Constant.class)
                .map(constantEncryption::decrypt)
                .collect(toUnmodifiableList());
    }

    public Integer totalCountOfDeploymentConstants() {
        DSLContext dslContext = getContext();
        return dslContext
                .selectCount()
                .from(tableInstance())
                .where(CONSTANT.DEPLOYMENT_ID.isNotNull())
                .fetchOne()
                .component1();
    }

    /**
     * Same lookup as getByName, but the value is returned as stored, with no decryption.
     */
    public Optional<Constant> findByName(String name) {
        return Optional.ofNullable(getOneByConditions(CONSTANT.NAME.eq(name)));
    }

}
