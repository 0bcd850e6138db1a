package com.garnolor.one.onecfg.server.db.tables.daos;

import com.garnolor.one.onecfg.server.db.tables.pojos.AuthUser;
import com.garnolor.one.onecfg.server.db.tables.records.AuthUserRecord;

import java.time.OffsetDateTime;
import java.util.List;

import org.jooq.Configuration;
import org.jooq.impl.DAOImpl;

/**
 * DAO for auth_user rows keyed by the integer id; the no-argument constructor leaves it without a
 * configuration, so one must be attached before queries run.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class AuthUserDao extends DAOImpl<AuthUserRecord, AuthUser, Integer> {

    /**
     * Create a new AuthUserDao without any configuration
     */
    public AuthUserDao() {
        super(com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER, AuthUser.class);
    }

    /**
     * Create a new AuthUserDao with an attached configuration
     */
    public AuthUserDao(Configuration configuration) {
        super(com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER, AuthUser.class, configuration);
    }

    @Override
    public Integer getId(AuthUser object) {
        // The DAO uses this id to find the row for update and delete; a null id means the object
        // has not been stored.
        return object.getId();
    }

    /**
     * Fetch records that have <code>id BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<AuthUser> fetchRangeOfId(Integer lowerInclusive, Integer upperInclusive) {
        // Both bounds are inclusive, so lower 5 and upper 7 return ids 5, 6 and 7.
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER.ID, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>id IN (values)</code>
     */
    public List<AuthUser> fetchById(Integer... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER.ID, values);
    }

    /**
     * Fetch a unique record that has <code>id = value</code>
     */
    public AuthUser fetchOneById(Integer value) {
        // Expects at most one match; returns null when no row has this id.
        return fetchOne(com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER.ID, value);
    }

    /**
     * Fetch records that have <code>username BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<AuthUser> fetchRangeOfUsername(String lowerInclusive, String upperInclusive) {
        // Strings are compared by the database collation, so the range follows database ordering,
        // not Java's String.compareTo.
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER.USERNAME, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>username IN (values)</code>
     */
    public List<AuthUser> fetchByUsername(String... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER.USERNAME, values);
    }

    /**
     * Fetch a unique record that has <code>username = value</code>
     */
    public AuthUser fetchOneByUsername(String value) {
        // Usernames are looked up as unique; if more than one row matched, fetchOne would fail
        // instead of choosing one.
        return fetchOne(com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER.USERNAME, value);
    }

    /**
     * Fetch records that have <code>password BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<AuthUser> fetchRangeOfPassword(String lowerInclusive, String upperInclusive) {
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER.PASSWORD, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>password IN (values)</code>
     */
    public List<AuthUser> fetchByPassword(String... values) {
        // Matches stored values exactly as given.
        return fetch(com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER.PASSWORD, values);
    }

    /**
     * Fetch records that have <code>created BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<AuthUser> fetchRangeOfCreated(OffsetDateTime lowerInclusive, OffsetDateTime upperInclusive) {
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER.CREATED, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>created IN (values)</code>
     */
    public List<AuthUser> fetchByCreated(OffsetDateTime... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER.CREATED, values);
    }

    /**
     * Fetch records that have <code>modified BETWEEN lowerInclusive AND upperInclusive</code>
     */
    public List<AuthUser> fetchRangeOfModified(OffsetDateTime lowerInclusive, OffsetDateTime upperInclusive) {
        return fetchRange(com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER.MODIFIED, lowerInclusive, upperInclusive);
    }

    /**
     * Fetch records that have <code>modified IN (values)</code>
     */
    public List<AuthUser> fetchByModified(OffsetDateTime... values) {
        return fetch(com.garnolor.one.onecfg.server.db.tables.AuthUser.AUTH_USER.MODIFIED, values);
    }
}
