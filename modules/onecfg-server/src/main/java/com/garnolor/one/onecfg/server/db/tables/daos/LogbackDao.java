package com.garnolor.one.onecfg.server.db.tables.daos;

import com.garnolor.one.onecfg.server.db.enums.LogbackState;
import com.garnolor.one.onecfg.server.db.tables.pojos.Logback;
import com.garnolor.one.onecfg.server.db.tables.records.LogbackRecord;

import java.time.OffsetDateTime;
import java.util.List;

import org.jooq.Configuration;
import org.jooq.impl.DAOImpl;

/**
 * Binds this DAO to the logback table, its Logback POJO and an Integer primary key for the
 * inherited CRUD operations.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class LogbackDao extends DAOImpl<LogbackRecord, Logback, Integer> {

	/**
	 * Create a new LogbackDao without any configuration
	 */
	public LogbackDao() {
		super(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK, Logback.class);
	}

	/**
	 * Create a new LogbackDao with an attached configuration
	 */
	public LogbackDao(Configuration configuration) {
		// The given configuration supplies the connection and dialect for every query this DAO
		// runs.
		super(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK, Logback.class, configuration);
	}

	// Inherited update and delete find the stored row through this id; a null id matches nothing.
	@Override
	public Integer getId(Logback object) {
		return object.getId();
	}

	/**
	 * Fetch records that have <code>id BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Logback> fetchRangeOfId(Integer lowerInclusive, Integer upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.ID, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>id IN (values)</code>
	 */
	public List<Logback> fetchById(Integer... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.ID, values);
	}

	/**
	 * Fetch a unique record that has <code>id = value</code>
	 */
	public Logback fetchOneById(Integer value) {
		// Id is the primary key, so at most one row matches and a missing id gives null.
		return fetchOne(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.ID, value);
	}

	/**
	 * Fetch records that have <code>deployment_id BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Logback> fetchRangeOfDeploymentId(Integer lowerInclusive, Integer upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.DEPLOYMENT_ID, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>deployment_id IN (values)</code>
	 */
	public List<Logback> fetchByDeploymentId(Integer... values) {
		// Several logback rows may belong to one deployment, so this returns a list rather than a
		// single row.
		return fetch(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.DEPLOYMENT_ID, values);
	}

	/**
	 * Fetch records that have <code>content BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Logback> fetchRangeOfContent(String lowerInclusive, String upperInclusive) {
		// Content is compared as a whole string in the database collation, so a range match
		// depends on the leading characters of the stored content.
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.CONTENT, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>content IN (values)</code>
	 */
	public List<Logback> fetchByContent(String... values) {
		// Only rows whose entire content equals one of the values are returned; there is no
		// partial match.
		return fetch(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.CONTENT, values);
	}

	/**
	 * Fetch records that have <code>apply BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Logback> fetchRangeOfApply(Boolean lowerInclusive, Boolean upperInclusive) {
		// Between false and true covers every non-null apply value; rows with null apply are left
		// out.
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.APPLY, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>apply IN (values)</code>
	 */
	public List<Logback> fetchByApply(Boolean... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.APPLY, values);
	}

	/**
	 * Fetch records that have <code>created_by BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Logback> fetchRangeOfCreatedBy(Integer lowerInclusive, Integer upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.CREATED_BY, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>created_by IN (values)</code>
	 */
	public List<Logback> fetchByCreatedBy(Integer... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.CREATED_BY, values);
	}

	/**
	 * Fetch records that have <code>published_at BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Logback> fetchRangeOfPublishedAt(OffsetDateTime lowerInclusive, OffsetDateTime upperInclusive) {
		// Rows never published, with null published_at, cannot fall inside this range.
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.PUBLISHED_AT, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>published_at IN (values)</code>
	 */
	public List<Logback> fetchByPublishedAt(OffsetDateTime... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.PUBLISHED_AT, values);
	}

	/**
	 * Fetch records that have <code>published_by BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Logback> fetchRangeOfPublishedBy(Integer lowerInclusive, Integer upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.PUBLISHED_BY, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>published_by IN (values)</code>
	 */
	public List<Logback> fetchByPublishedBy(Integer... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.PUBLISHED_BY, values);
	}

	/**
	 * Fetch records that have <code>state BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Logback> fetchRangeOfState(LogbackState lowerInclusive, LogbackState upperInclusive) {
		// The range follows the database ordering of the state values, which need not be the
		// declaration order of LogbackState.
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.STATE, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>state IN (values)</code>
	 */
	public List<Logback> fetchByState(LogbackState... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.STATE, values);
	}

	/**
	 * Fetch records that have <code>created BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Logback> fetchRangeOfCreated(OffsetDateTime lowerInclusive, OffsetDateTime upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.CREATED, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>created IN (values)</code>
	 */
	public List<Logback> fetchByCreated(OffsetDateTime... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.CREATED, values);
	}

	/**
	 * Fetch records that have <code>modified BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Logback> fetchRangeOfModified(OffsetDateTime lowerInclusive, OffsetDateTime upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.MODIFIED, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>modified IN (values)</code>
	 */
	public List<Logback> fetchByModified(OffsetDateTime... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.MODIFIED, values);
	}
}
