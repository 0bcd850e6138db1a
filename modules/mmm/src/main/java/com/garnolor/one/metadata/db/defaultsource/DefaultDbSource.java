/*
 * A database source that adds nothing of its own: the connection supplier, version layer and DSL
 * factory are all handed unchanged to the base class.
 */
package com.garnolor.one.metadata.db.defaultsource;

import com.garnolor.one.metadata.db.DbSourceBase;
import com.garnolor.one.metadata.db.DbVersionLayer;

import java.sql.Connection;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jooq.DSLContext;

public class DefaultDbSource extends DbSourceBase {

    public DefaultDbSource(Supplier<Connection> connectionsProvider, DbVersionLayer dbVersionLayer, Function<Connection, DSLContext> dslProvider) {
        super(connectionsProvider, dbVersionLayer, dslProvider);
    }
}
