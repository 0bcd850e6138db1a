/*
 * Stores logback configuration rows with jOOQ, where each deployment keeps a history of rows and
 * its newest matching row (highest id) is the one that counts. Rows start as DRAFT and become
 * PUBLISHED through publish. Content edits rewrite the latest row only while it is a DRAFT;
 * otherwise they insert a new DRAFT. This keeps a published row's content unchanged once replicas
 * may have fetched it.
 */
package com.garnolor.one.onecfg.server.services.logback;

import com.garnolor.one.onecfg.server.db.enums.LogbackState;
import com.garnolor.one.onecfg.server.db.tables.pojos.AuthUser;
import com.garnolor.one.onecfg.server.db.tables.pojos.Logback;
import com.garnolor.one.onecfg.server.db.tables.records.LogbackRecord;
import com.garnolor.one.onecfg.server.i.repository.CrudRepository;

import java.time.OffsetDateTime;
import java.util.List;

import org.jooq.Condition;
import org.jooq.Configuration;
import org.jooq.DSLContext;
import org.springframework.stereotype.Repository;

@Repository
public class LogbackRepository extends CrudRepository<Logback, LogbackRecord, com.garnolor.one.onecfg.server.db.tables.Logback> {

    /**
     * Hands the base CrudRepository the Logback table, the pojo class and ID as the key field;
     * getById, create, tableInstance and clazz used below come from there.
     */
    protected LogbackRepository(Configuration jooqConfig) {
        super(jooqConfig, new com.garnolor.one.onecfg.server.db.tables.Logback(), Logback.class, com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.ID);
    }

    /**
     * Newest row in any state except DELETED, so a fresh draft wins over an older published row.
     */
    public Logback getLogbackForDeployment(int deploymentId){
        return getLatestLogBackByCondition(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.DEPLOYMENT_ID.eq(deploymentId),
                com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.STATE.ne(LogbackState.DELETED));
    }

    /**
     * Newest PUBLISHED row only; it can be older than a draft created after it, so this and
     * getLogbackForDeployment may return different rows.
     */
    public Logback getPublishedLogbackForDeployment(int deploymentId){
        return getLatestLogBackByCondition(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.DEPLOYMENT_ID.eq(deploymentId),
                com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.STATE.eq(LogbackState.PUBLISHED));
    }

    /**
     * Example: if the latest row is id 7 in state DRAFT, id 7 is updated in place; if it is
     * PUBLISHED, a copy with a null id is inserted as a new DRAFT, and the copy keeps the other
     * fields of row 7, such as apply.
     */
    public Logback updateContent(int deploymentId, String content){
        Logback log = getLogbackForDeployment(deploymentId);
        if(log != null && log.getState().equals(LogbackState.DRAFT)){
            getContext()
                    .update(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK)
                    .set(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.CONTENT, content)
                    .where(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.ID.eq(log.getId()))
                    .execute();
            // Re-reads the row so the caller gets what is stored, not the stale object fetched
            // before the update.
            return getById(log.getId());
        }else if(log != null){
            // Clearing the id lets create insert a new row instead of targeting row 7.
            return create(log.setId(null).setContent(content).setState(LogbackState.DRAFT));
        }
        // First row for this deployment: only the deployment, content and DRAFT state are set.
        return create(new Logback().setDeploymentId(deploymentId).setContent(content).setState(LogbackState.DRAFT));
    }

    /**
     * Updates by row id with no state check, so a draft or a published row can be changed.
     */
    public void setApply(int id, boolean apply){
        getContext().update(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK)
                .set(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.APPLY, apply)
                .where(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.ID.eq(id))
                .execute();
    }

    /**
     * A null user leaves publishedBy null. publishedAt is taken from this server's clock and
     * becomes the version string handed to replicas.
     */
    public void publish(int id, AuthUser user){
        getContext().update(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK)
                .set(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.STATE, LogbackState.PUBLISHED)
                .set(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.PUBLISHED_BY, user == null ? null : user.getId())
                .set(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.PUBLISHED_AT, OffsetDateTime.now())
                .where(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.ID.eq(id))
                .execute();
    }

    /**
     * jOOQ ANDs the varargs conditions. Ordering by id descending with limit 1 picks the newest
     * match, and fetchOneInto yields null when nothing matches.
     */
    private Logback getLatestLogBackByCondition(Condition ...condition){
        DSLContext dslContext = getContext();
        return dslContext
                .selectFrom(tableInstance())
                .where(condition)
                .orderBy(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.ID.desc())
                .limit(1)
                .fetchOneInto(clazz());
    }

    /**
     * Returns every row for the deployment, DELETED ones included, newest first.
     */
    public List<Logback> getAllForDeployment(int id){
        DSLContext dslContext = getContext();
        return dslContext
                .selectFrom(tableInstance())
                .where(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.DEPLOYMENT_ID.eq(id))
                .orderBy(com.garnolor.one.onecfg.server.db.tables.Logback.LOGBACK.ID.desc())
                .fetchInto(clazz());
    }
}
