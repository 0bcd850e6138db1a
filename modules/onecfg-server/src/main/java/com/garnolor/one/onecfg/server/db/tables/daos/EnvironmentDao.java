package com.garnolor.one.onecfg.server.db.tables.daos;

import com.garnolor.one.onecfg.server.db.tables.pojos.Environment;
import com.garnolor.one.onecfg.server.db.tables.records.EnvironmentRecord;

import java.time.OffsetDateTime;
import java.util.List;

import org.jooq.Configuration;
import org.jooq.impl.DAOImpl;

/**
 * Binds this DAO to the environment table, its Environment POJO and an Integer primary key for all
 * inherited CRUD operations.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class EnvironmentDao extends DAOImpl<EnvironmentRecord, Environment, Integer> {

	/**
	 * Create a new EnvironmentDao without any configuration
	 */
	public EnvironmentDao() {
		super(com.garnolor.one.onecfg.server.db.tables.Environment.ENVIRONMENT, Environment.class);
	}

	/**
	 * Create a new EnvironmentDao with an attached configuration
	 */
	public EnvironmentDao(Configuration configuration) {
		// The given configuration supplies the connection and dialect used for every query here.
		super(com.garnolor.one.onecfg.server.db.tables.Environment.ENVIRONMENT, Environment.class, configuration);
	}

	// Inherited update and delete rely on this key; an Environment without an id cannot be matched
	// to a row.
	@Override
	public Integer getId(Environment object) {
		return object.getId();
	}

	/**
	 * Fetch records that have <code>id BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Environment> fetchRangeOfId(Integer lowerInclusive, Integer upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Environment.ENVIRONMENT.ID, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>id IN (values)</code>
	 */
	public List<Environment> fetchById(Integer... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Environment.ENVIRONMENT.ID, values);
	}

	/**
	 * Fetch a unique record that has <code>id = value</code>
	 */
	public Environment fetchOneById(Integer value) {
		return fetchOne(com.garnolor.one.onecfg.server.db.tables.Environment.ENVIRONMENT.ID, value);
	}

	/**
	 * Fetch records that have <code>name BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Environment> fetchRangeOfName(String lowerInclusive, String upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Environment.ENVIRONMENT.NAME, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>name IN (values)</code>
	 */
	public List<Environment> fetchByName(String... values) {
		// May return several rows only if names are not unique; fetchOneByName below expects at
		// most one.
		return fetch(com.garnolor.one.onecfg.server.db.tables.Environment.ENVIRONMENT.NAME, values);
	}

	/**
	 * Fetch a unique record that has <code>name = value</code>
	 */
	public Environment fetchOneByName(String value) {
		// The name column is treated as unique here; if more than one row matched, the lookup
		// would fail instead of picking one.
		return fetchOne(com.garnolor.one.onecfg.server.db.tables.Environment.ENVIRONMENT.NAME, value);
	}

	/**
	 * Fetch records that have <code>deleted_at BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Environment> fetchRangeOfDeletedAt(OffsetDateTime lowerInclusive, OffsetDateTime upperInclusive) {
		// Rows with a null deleted_at never fall inside a BETWEEN range.
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Environment.ENVIRONMENT.DELETED_AT, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>deleted_at IN (values)</code>
	 */
	public List<Environment> fetchByDeletedAt(OffsetDateTime... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Environment.ENVIRONMENT.DELETED_AT, values);
	}
}
