/*
 * Chooses the select, with its id field and SQL, for a type request.
 */
package com.garnolor.one.metadata.db.providers;

import com.garnolor.one.metadata.md.intfc.selector.TypeRequest;

public interface MmdSqlSelectProvider {
    MmdSelect getSelectFor(TypeRequest typeRequest);
}
