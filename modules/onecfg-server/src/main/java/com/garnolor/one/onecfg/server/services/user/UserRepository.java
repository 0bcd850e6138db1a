/*
 * Reads user accounts from the AUTH_USER table through jOOQ, inheriting generic CRUD operations
 * and adding a lookup by username.
 */
package com.garnolor.one.onecfg.server.services.user;

import com.garnolor.one.onecfg.server.db.Tables;
import com.garnolor.one.onecfg.server.db.tables.pojos.AuthUser;
import com.garnolor.one.onecfg.server.db.tables.records.AuthUserRecord;
import com.garnolor.one.onecfg.server.i.repository.CrudRepository;

import org.jooq.Configuration;
import org.jooq.DSLContext;
import org.springframework.stereotype.Repository;

@Repository
public class UserRepository extends CrudRepository<AuthUser, AuthUserRecord, com.garnolor.one.onecfg.server.db.tables.AuthUser> {

    protected UserRepository(Configuration jooqConfig) {
        // Hands the base repository the table, the row-mapping class and ID as the key column.
        super(jooqConfig, new com.garnolor.one.onecfg.server.db.tables.AuthUser(), AuthUser.class, Tables.AUTH_USER.ID);
    }

    public AuthUser findByUsername(final String username) {
        final DSLContext dslContext = getContext();

        // Exact match on username; fetchOneInto yields null when no row matches, and jOOQ throws
        // if several rows match.
        return dslContext.selectFrom(Tables.AUTH_USER)
                .where(Tables.AUTH_USER.USERNAME.eq(username))
                .fetchOneInto(AuthUser.class);
    }
}
