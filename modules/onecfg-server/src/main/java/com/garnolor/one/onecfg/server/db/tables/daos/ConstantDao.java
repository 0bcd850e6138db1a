package com.garnolor.one.onecfg.server.db.tables.daos;

import com.garnolor.one.onecfg.server.db.tables.pojos.Constant;
import com.garnolor.one.onecfg.server.db.tables.records.ConstantRecord;

import java.time.OffsetDateTime;
import java.util.List;

import org.jooq.Configuration;
import org.jooq.impl.DAOImpl;

/**
 * DAO for constant rows keyed by the integer id; each constant carries a deployment_id, a name and
 * a value.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class ConstantDao extends DAOImpl<ConstantRecord, Constant, Integer> {

    /**
     * Create a new ConstantDao without any configuration
     */
    public ConstantDao() {
        super(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT, Constant.class);
    }

    /**
     * Create a new ConstantDao with an attached configuration
     */
    public ConstantDao(Configuration configuration) {
        super(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT, Constant.class, configuration);
    }

    @Override
    public Integer getId(Constant object) {
        // The DAO uses this id to locate the row for update and delete.
        return object.getId();
    }

    /**
     * Fetch records that have <code>id BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<Constant> fetchRangeOfId(Integer lowerInclusive, Integer upperInclusive) {
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.ID, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>id IN (values)</code>
     */
    public List<Constant> fetchById(Integer... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.ID, values);
    }

    /**
     * Fetch a unique record that has <code>id = value</code>
     */
    public Constant fetchOneById(Integer value) {
        // Returns null when no constant has this id.
        return fetchOne(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.ID, value);
    }

    /**
     * Fetch records that have <code>name BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<Constant> fetchRangeOfName(String lowerInclusive, String upperInclusive) {
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.NAME, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>name IN (values)</code>
     */
    public List<Constant> fetchByName(String... values) {
        // Names may repeat across rows, for example under different deployments, so this can
        // return several constants.
        return fetch(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.NAME, values);
    }

    /**
     * Fetch a unique record that has <code>name = value</code>
     */
    public Constant fetchOneByName(String value) {
        // Treats the name as unique; if more than one row has the name, fetchOne fails instead of
        // picking one.
        return fetchOne(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.NAME, value);
    }

    /**
     * Fetch records that have <code>value BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<Constant> fetchRangeOfValue(String lowerInclusive, String upperInclusive) {
        // Values are strings, so the range is lexical: "10" sorts before "9".
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.VALUE, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>value IN (values)</code>
     */
    public List<Constant> fetchByValue(String... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.VALUE, values);
    }

    /**
     * Fetch records that have <code>deployment_id BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<Constant> fetchRangeOfDeploymentId(Integer lowerInclusive, Integer upperInclusive) {
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.DEPLOYMENT_ID, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>deployment_id IN (values)</code>
     */
    public List<Constant> fetchByDeploymentId(Integer... values) {
        // Returns every constant of the listed deployments, including rows whose deleted_at is
        // set.
        return fetch(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.DEPLOYMENT_ID, values);
    }

    /**
     * Fetch records that have <code>created BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<Constant> fetchRangeOfCreated(OffsetDateTime lowerInclusive, OffsetDateTime upperInclusive) {
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.CREATED, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>created IN (values)</code>
     */
    public List<Constant> fetchByCreated(OffsetDateTime... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.CREATED, values);
    }

    /**
     * Fetch records that have <code>modified BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<Constant> fetchRangeOfModified(OffsetDateTime lowerInclusive, OffsetDateTime upperInclusive) {
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.MODIFIED, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>modified IN (values)</code>
     */
    public List<Constant> fetchByModified(OffsetDateTime... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.MODIFIED, values);
    }

    /**
     * Fetch records that have <code>deleted_at BETWEEN lowerInclusive AND
     * upperInclusive</code>
     */
    public List<Constant> fetchRangeOfDeletedAt(OffsetDateTime lowerInclusive, OffsetDateTime upperInclusive) {
        // A range never matches rows whose deleted_at is null, because a comparison with NULL is
        // never true in SQL.
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.DELETED_AT, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>deleted_at IN (values)</code>
     */
    public List<Constant> fetchByDeletedAt(OffsetDateTime... values) {
        // A null argument does not find rows without a deletion time, since IN never matches NULL.
        return fetch(com.garnolor.one.onecfg.server.db.tables.Constant.CONSTANT.DELETED_AT, values);
    }
}
