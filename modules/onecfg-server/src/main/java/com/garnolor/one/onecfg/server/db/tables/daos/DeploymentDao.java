package com.garnolor.one.onecfg.server.db.tables.daos;

import com.garnolor.one.onecfg.server.db.enums.DeploymentState;
import com.garnolor.one.onecfg.server.db.tables.pojos.Deployment;
import com.garnolor.one.onecfg.server.db.tables.records.DeploymentRecord;

import java.time.OffsetDateTime;
import java.util.List;

import org.jooq.Configuration;
import org.jooq.impl.DAOImpl;

/**
 * The type arguments bind this DAO to the deployment table, its Deployment POJO and an Integer
 * primary key, so every inherited insert, update, delete and findById works on that table by that
 * key.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public class DeploymentDao extends DAOImpl<DeploymentRecord, Deployment, Integer> {

	/**
	 * Create a new DeploymentDao without any configuration
	 */
	public DeploymentDao() {
		// With no Configuration attached, any query fails until a configuration is set, so this
		// constructor is only usable where one is injected or set afterwards.
		super(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT, Deployment.class);
	}

	/**
	 * Create a new DeploymentDao with an attached configuration
	 */
	public DeploymentDao(Configuration configuration) {
		// The given configuration supplies the connection and SQL dialect for every query this DAO
		// runs.
		super(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT, Deployment.class, configuration);
	}

	// The inherited update, delete and exists operations read the key through this method, so it
	// must return the primary-key column; a POJO with a null id cannot be matched to a stored row.
	@Override
	public Integer getId(Deployment object) {
		return object.getId();
	}

	/**
	 * Fetch records that have <code>id BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Deployment> fetchRangeOfId(Integer lowerInclusive, Integer upperInclusive) {
		// Both bounds are inclusive, so a range of 3 to 5 returns ids 3, 4 and 5; a lower bound
		// above the upper one returns nothing.
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.ID, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>id IN (values)</code>
	 */
	public List<Deployment> fetchById(Integer... values) {
		// Each value is matched exactly; duplicates in the array do not duplicate rows in the
		// result.
		return fetch(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.ID, values);
	}

	/**
	 * Fetch a unique record that has <code>id = value</code>
	 */
	public Deployment fetchOneById(Integer value) {
		// Id is the primary key, so at most one row matches and a missing id gives null rather
		// than an exception.
		return fetchOne(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.ID, value);
	}

	/**
	 * Fetch records that have <code>module_id BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Deployment> fetchRangeOfModuleId(Integer lowerInclusive, Integer upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.MODULE_ID, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>module_id IN (values)</code>
	 */
	public List<Deployment> fetchByModuleId(Integer... values) {
		// Several deployments may share one module id, so this returns a list rather than a single
		// row.
		return fetch(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.MODULE_ID, values);
	}

	/**
	 * Fetch records that have <code>uri BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Deployment> fetchRangeOfUri(String lowerInclusive, String upperInclusive) {
		// String bounds compare in the database collation, so a range from "a" to "b" includes
		// "a..." values but excludes "b" followed by further characters.
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.URI, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>uri IN (values)</code>
	 */
	public List<Deployment> fetchByUri(String... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.URI, values);
	}

	/**
	 * Fetch records that have <code>name BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Deployment> fetchRangeOfName(String lowerInclusive, String upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.NAME, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>name IN (values)</code>
	 */
	public List<Deployment> fetchByName(String... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.NAME, values);
	}

	/**
	 * Fetch records that have <code>public_url BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Deployment> fetchRangeOfPublicUrl(String lowerInclusive, String upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.PUBLIC_URL, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>public_url IN (values)</code>
	 */
	public List<Deployment> fetchByPublicUrl(String... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.PUBLIC_URL, values);
	}

	/**
	 * Fetch records that have <code>private_url BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Deployment> fetchRangeOfPrivateUrl(String lowerInclusive, String upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.PRIVATE_URL, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>private_url IN (values)</code>
	 */
	public List<Deployment> fetchByPrivateUrl(String... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.PRIVATE_URL, values);
	}

	/**
	 * Fetch records that have <code>environment_id BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Deployment> fetchRangeOfEnvironmentId(Integer lowerInclusive, Integer upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.ENVIRONMENT_ID, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>environment_id IN (values)</code>
	 */
	public List<Deployment> fetchByEnvironmentId(Integer... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.ENVIRONMENT_ID, values);
	}

	/**
	 * Fetch records that have <code>is_public BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Deployment> fetchRangeOfIsPublic(Boolean lowerInclusive, Boolean upperInclusive) {
		// For a Boolean column, false to true covers every non-null row; rows with a null value
		// never match a BETWEEN.
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.IS_PUBLIC, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>is_public IN (values)</code>
	 */
	public List<Deployment> fetchByIsPublic(Boolean... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.IS_PUBLIC, values);
	}

	/**
	 * Fetch records that have <code>created BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Deployment> fetchRangeOfCreated(OffsetDateTime lowerInclusive, OffsetDateTime upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.CREATED, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>created IN (values)</code>
	 */
	public List<Deployment> fetchByCreated(OffsetDateTime... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.CREATED, values);
	}

	/**
	 * Fetch records that have <code>modified BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Deployment> fetchRangeOfModified(OffsetDateTime lowerInclusive, OffsetDateTime upperInclusive) {
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.MODIFIED, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>modified IN (values)</code>
	 */
	public List<Deployment> fetchByModified(OffsetDateTime... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.MODIFIED, values);
	}

	/**
	 * Fetch records that have <code>state BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Deployment> fetchRangeOfState(DeploymentState lowerInclusive, DeploymentState upperInclusive) {
		// The range follows the order the database gives the state values, which need not match
		// the Java declaration order of DeploymentState.
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.STATE, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>state IN (values)</code>
	 */
	public List<Deployment> fetchByState(DeploymentState... values) {
		return fetch(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.STATE, values);
	}

	/**
	 * Fetch records that have <code>deleted_at BETWEEN lowerInclusive AND
	 * upperInclusive</code>
	 */
	public List<Deployment> fetchRangeOfDeletedAt(OffsetDateTime lowerInclusive, OffsetDateTime upperInclusive) {
		// Rows whose deleted_at is null never satisfy BETWEEN, so this only finds rows with a
		// deletion time set.
		return fetchRange(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.DELETED_AT, lowerInclusive, upperInclusive);
	}

	/**
	 * Fetch records that have <code>deleted_at IN (values)</code>
	 */
	public List<Deployment> fetchByDeletedAt(OffsetDateTime... values) {
		// Passing a null value matches no row, because SQL IN never equals null; rows not deleted
		// cannot be found this way.
		return fetch(com.garnolor.one.onecfg.server.db.tables.Deployment.DEPLOYMENT.DELETED_AT, values);
	}
}
