package com.garnolor.one.onecfg.server.db.tables.daos;

import com.garnolor.one.onecfg.server.db.tables.pojos.LocalFileSystem;
import com.garnolor.one.onecfg.server.db.tables.records.LocalFileSystemRecord;

import java.util.List;

import org.jooq.Configuration;
import org.jooq.impl.DAOImpl;

/**
 * Binds this DAO to the local file system table, its POJO and an Integer primary key for the
 * inherited CRUD operations.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class LocalFileSystemDao extends DAOImpl<LocalFileSystemRecord, LocalFileSystem, Integer> {

	/**
	 * Create a new LocalFileSystemDao without any configuration
	 */
	public LocalFileSystemDao() {
		super(com.garnolor.one.onecfg.server.db.tables.LocalFileSystem.LOCAL_FILE_SYSTEM, LocalFileSystem.class);
	}

	/**
	 * Create a new LocalFileSystemDao with an attached configuration
	 */
	public LocalFileSystemDao(Configuration configuration) {
		// The given configuration supplies the connection and dialect used by every query here.
		super(com.garnolor.one.onecfg.server.db.tables.LocalFileSystem.LOCAL_FILE_SYSTEM, LocalFileSystem.class, configuration);
	}

	// Inherited update and delete locate the row through this id, so a POJO with a null id cannot
	// be stored back.
	@Override
	public Integer getId(LocalFileSystem object) {
		return object.getId();
	}

	/**
	 * Fetch records that have <code>id BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<LocalFileSystem> fetchRangeOfId(Integer lowerInclusive, Integer upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.LocalFileSystem.LOCAL_FILE_SYSTEM.ID, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>id IN (values)</code>
	 */
	public List<LocalFileSystem> fetchById(Integer... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.LocalFileSystem.LOCAL_FILE_SYSTEM.ID, values);
	}

	/**
	 * Fetch a unique record that has <code>id = value</code>
	 */
	public LocalFileSystem fetchOneById(Integer value) {
		// Id is the primary key, so at most one row matches; a missing id yields null.
		return fetchOne(com.garnolor.one.onecfg.server.db.tables.LocalFileSystem.LOCAL_FILE_SYSTEM.ID, value);
	}

	/**
	 * Fetch records that have <code>uri BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<LocalFileSystem> fetchRangeOfUri(String lowerInclusive, String upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.LocalFileSystem.LOCAL_FILE_SYSTEM.URI, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>uri IN (values)</code>
	 */
	public List<LocalFileSystem> fetchByUri(String... values) {
		// No unique lookup is generated for uri, so several rows may share a value and a list is
		// returned.
		return fetch(com.garnolor.one.onecfg.server.db.tables.LocalFileSystem.LOCAL_FILE_SYSTEM.URI, values);
	}

	/**
	 * Fetch records that have <code>allowed_roles BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<LocalFileSystem> fetchRangeOfAllowedRoles(String lowerInclusive, String upperInclusive) {
		// The roles column is compared as one plain string in the database collation, not as a set
		// of separate roles.
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.LocalFileSystem.LOCAL_FILE_SYSTEM.ALLOWED_ROLES, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>allowed_roles IN (values)</code>
	 */
	public List<LocalFileSystem> fetchByAllowedRoles(String... values) {
		// Matching is on the whole stored string, so a row holding several roles is not found by
		// passing just one of them.
		return fetch(com.garnolor.one.onecfg.server.db.tables.LocalFileSystem.LOCAL_FILE_SYSTEM.ALLOWED_ROLES, values);
	}

	/**
	 * Fetch records that have <code>environment_id BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<LocalFileSystem> fetchRangeOfEnvironmentId(Integer lowerInclusive, Integer upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.LocalFileSystem.LOCAL_FILE_SYSTEM.ENVIRONMENT_ID, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>environment_id IN (values)</code>
	 */
	public List<LocalFileSystem> fetchByEnvironmentId(Integer... values) {
		// Several file systems may belong to one environment, so a list is returned.
		return fetch(com.garnolor.one.onecfg.server.db.tables.LocalFileSystem.LOCAL_FILE_SYSTEM.ENVIRONMENT_ID, values);
	}
}
