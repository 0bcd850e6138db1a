package com.garnolor.one.onecfg.server.db.tables.daos;

import com.garnolor.one.onecfg.server.db.tables.records.ModuleRecord;

import java.util.List;

import org.jooq.Configuration;
import org.jooq.impl.DAOImpl;

/**
 * The POJO is written with its full name because Module would otherwise clash with
 * java.lang.Module, which is imported implicitly.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class ModuleDao extends DAOImpl<ModuleRecord, com.garnolor.one.onecfg.server.db.tables.pojos.Module, Integer> {

	/**
	 * Create a new ModuleDao without any configuration
	 */
	public ModuleDao() {
		super(com.garnolor.one.onecfg.server.db.tables.Module.MODULE, com.garnolor.one.onecfg.server.db.tables.pojos.Module.class);
	}

	/**
	 * Create a new ModuleDao with an attached configuration
	 */
	public ModuleDao(Configuration configuration) {
		// The given configuration supplies the connection and dialect for every query here.
		super(com.garnolor.one.onecfg.server.db.tables.Module.MODULE, com.garnolor.one.onecfg.server.db.tables.pojos.Module.class, configuration);
	}

	// Inherited update and delete use this id to find the stored module; a null id matches no row.
	@Override
	public Integer getId(com.garnolor.one.onecfg.server.db.tables.pojos.Module object) {
		return object.getId();
	}

	/**
	 * Fetch records that have <code>id BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<com.garnolor.one.onecfg.server.db.tables.pojos.Module> fetchRangeOfId(Integer lowerInclusive, Integer upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Module.MODULE.ID, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>id IN (values)</code>
	 */
	public List<com.garnolor.one.onecfg.server.db.tables.pojos.Module> fetchById(Integer... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Module.MODULE.ID, values);
	}

	/**
	 * Fetch a unique record that has <code>id = value</code>
	 */
	public com.garnolor.one.onecfg.server.db.tables.pojos.Module fetchOneById(Integer value) {
		return fetchOne(com.garnolor.one.onecfg.server.db.tables.Module.MODULE.ID, value);
	}

	/**
	 * Fetch records that have <code>internal_name BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<com.garnolor.one.onecfg.server.db.tables.pojos.Module> fetchRangeOfInternalName(String lowerInclusive, String upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Module.MODULE.INTERNAL_NAME, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>internal_name IN (values)</code>
	 */
	public List<com.garnolor.one.onecfg.server.db.tables.pojos.Module> fetchByInternalName(String... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Module.MODULE.INTERNAL_NAME, values);
	}

	/**
	 * Fetch a unique record that has <code>internal_name = value</code>
	 */
	public com.garnolor.one.onecfg.server.db.tables.pojos.Module fetchOneByInternalName(String value) {
		// Internal name is treated as unique, so at most one module is returned; several matches
		// would make the lookup fail.
		return fetchOne(com.garnolor.one.onecfg.server.db.tables.Module.MODULE.INTERNAL_NAME, value);
	}

	/**
	 * Fetch records that have <code>name BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<com.garnolor.one.onecfg.server.db.tables.pojos.Module> fetchRangeOfName(String lowerInclusive, String upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Module.MODULE.NAME, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>name IN (values)</code>
	 */
	public List<com.garnolor.one.onecfg.server.db.tables.pojos.Module> fetchByName(String... values) {
		// Display names are not looked up as unique, so several modules may share one and a list
		// is returned.
		return fetch(com.garnolor.one.onecfg.server.db.tables.Module.MODULE.NAME, values);
	}
}
