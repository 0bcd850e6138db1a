package com.garnolor.one.onecfg.server.db.tables.daos;

import com.garnolor.one.onecfg.server.db.enums.DeploymentCredentialsKeyType;
import com.garnolor.one.onecfg.server.db.tables.pojos.DeploymentCredentials;
import com.garnolor.one.onecfg.server.db.tables.records.DeploymentCredentialsRecord;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.List;

import org.jooq.Configuration;
import org.jooq.impl.DAOImpl;

/**
 * DAO for credentials stored per deployment, keyed by the integer id; without a configuration it
 * cannot run queries.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class DeploymentCredentialsDao extends DAOImpl<DeploymentCredentialsRecord, DeploymentCredentials, Integer> {

    /**
     * Create a new DeploymentCredentialsDao without any configuration
     */
    public DeploymentCredentialsDao() {
        super(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS, DeploymentCredentials.class);
    }

    /**
     * Create a new DeploymentCredentialsDao with an attached configuration
     */
    public DeploymentCredentialsDao(Configuration configuration) {
        super(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS, DeploymentCredentials.class, configuration);
    }

    @Override
    public Integer getId(DeploymentCredentials object) {
        // The DAO uses this id to locate the row for update and delete.
        return object.getId();
    }

    /**
     * Fetch records that have <code>id BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<DeploymentCredentials> fetchRangeOfId(Integer lowerInclusive, Integer upperInclusive) {
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.ID, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>id IN (values)</code>
     */
    public List<DeploymentCredentials> fetchById(Integer... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.ID, values);
    }

    /**
     * Fetch a unique record that has <code>id = value</code>
     */
    public DeploymentCredentials fetchOneById(Integer value) {
        // Returns null when no credential has this id.
        return fetchOne(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.ID, value);
    }

    /**
     * Fetch records that have <code>deployment_id BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<DeploymentCredentials> fetchRangeOfDeploymentId(Integer lowerInclusive, Integer upperInclusive) {
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.DEPLOYMENT_ID, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>deployment_id IN (values)</code>
     */
    public List<DeploymentCredentials> fetchByDeploymentId(Integer... values) {
        // A deployment can have several credentials, revoked ones included, so callers filter on
        // key_revoked or key_expired_at when needed.
        return fetch(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.DEPLOYMENT_ID, values);
    }

    /**
     * Fetch records that have <code>description BETWEEN lowerInclusive AND
     * upperInclusive</code>
     */
    public List<DeploymentCredentials> fetchRangeOfDescription(String lowerInclusive, String upperInclusive) {
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.DESCRIPTION, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>description IN (values)</code>
     */
    public List<DeploymentCredentials> fetchByDescription(String... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.DESCRIPTION, values);
    }

    /**
     * Fetch records that have <code>key_type BETWEEN lowerInclusive AND
     * upperInclusive</code>
     */
    public List<DeploymentCredentials> fetchRangeOfKeyType(DeploymentCredentialsKeyType lowerInclusive, DeploymentCredentialsKeyType upperInclusive) {
        // The bounds are compared in the database's ordering of key_type, which may differ from
        // the Java enum's declaration order.
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_TYPE, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>key_type IN (values)</code>
     */
    public List<DeploymentCredentials> fetchByKeyType(DeploymentCredentialsKeyType... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_TYPE, values);
    }

    /**
     * Fetch records that have <code>key_content BETWEEN lowerInclusive AND
     * upperInclusive</code>
     */
    public List<DeploymentCredentials> fetchRangeOfKeyContent(String lowerInclusive, String upperInclusive) {
        // Compares key content as text; a range over it is seldom meaningful.
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_CONTENT, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>key_content IN (values)</code>
     */
    public List<DeploymentCredentials> fetchByKeyContent(String... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_CONTENT, values);
    }

    /**
     * Fetch records that have <code>key_fp BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<DeploymentCredentials> fetchRangeOfKeyFp(String lowerInclusive, String upperInclusive) {
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_FP, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>key_fp IN (values)</code>
     */
    public List<DeploymentCredentials> fetchByKeyFp(String... values) {
        // Returns a list because nothing in this DAO treats the fingerprint as unique.
        return fetch(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_FP, values);
    }

    /**
     * Fetch records that have <code>key_created BETWEEN lowerInclusive AND
     * upperInclusive</code>
     */
    public List<DeploymentCredentials> fetchRangeOfKeyCreated(OffsetDateTime lowerInclusive, OffsetDateTime upperInclusive) {
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_CREATED, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>key_created IN (values)</code>
     */
    public List<DeploymentCredentials> fetchByKeyCreated(OffsetDateTime... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_CREATED, values);
    }

    /**
     * Fetch records that have <code>key_modified BETWEEN lowerInclusive AND
     * upperInclusive</code>
     */
    public List<DeploymentCredentials> fetchRangeOfKeyModified(OffsetDateTime lowerInclusive, OffsetDateTime upperInclusive) {
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_MODIFIED, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>key_modified IN (values)</code>
     */
    public List<DeploymentCredentials> fetchByKeyModified(OffsetDateTime... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_MODIFIED, values);
    }

    /**
     * Fetch records that have <code>key_revoked BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<DeploymentCredentials> fetchRangeOfKeyRevoked(Boolean lowerInclusive, Boolean upperInclusive) {
        // With the bounds false and true, this matches every non-null key_revoked; rows with a
        // null value never match.
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_REVOKED, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>key_revoked IN (values)</code>
     */
    public List<DeploymentCredentials> fetchByKeyRevoked(Boolean... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_REVOKED, values);
    }

    /**
     * Fetch records that have <code>key_expired_at BETWEEN lowerInclusive AND
     * upperInclusive</code>
     */
    public List<DeploymentCredentials> fetchRangeOfKeyExpiredAt(LocalDate lowerInclusive, LocalDate upperInclusive) {
        // key_expired_at is a date without a time, so both bounds are whole days, including the
        // upper day.
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_EXPIRED_AT, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>key_expired_at IN (values)</code>
     */
    public List<DeploymentCredentials> fetchByKeyExpiredAt(LocalDate... values) {
        // Matches exact dates only; a null argument never finds a row with no expiry date.
        return fetch(com.garnolor.one.onecfg.server.db.tables.DeploymentCredentials.DEPLOYMENT_CREDENTIALS.KEY_EXPIRED_AT, values);
    }
}
