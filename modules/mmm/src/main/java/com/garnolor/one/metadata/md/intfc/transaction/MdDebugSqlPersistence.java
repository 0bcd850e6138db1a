package com.garnolor.one.metadata.md.intfc.transaction;

import com.garnolor.one.metadata.intfc.Id;
import com.garnolor.one.metadata.md.intfc.node.MdSqlDebugPropertiesContainer;

import java.io.IOException;
import java.util.List;

/**
 * Operations for supporting SQL debugging and persisting their results.
 * <p>
 * This interface should be used only in the SQL-debugging module.
 */
@Deprecated
public interface MdDebugSqlPersistence {

    /**
     * Loads the SQL query of a given source node, including temporary changes.
     * <p>
     * Amends the original SQL query with a version holding temporary debugging changes.
     *
     * @param sourceId Source node Id
     * @return The SQL code with all the temporary changes
     */
    String getDebugSqlPersistence(Id sourceId);

    /**
     * Loads debug result properties of a given source node.
     * <p>
     * Lists the debug result properties belonging to the given source node.
     *
     * @param sourceId Source node Id
     * @return Debug result properties
     */
    List<MdSqlDebugPropertiesContainer> getDebugSqlResult(Id sourceId);

    /**
     * Starts debugging with temporary changes for consecutive querying.
     * <p>
     * Starts a connection with <em>temporary changes</em> to enable debugging of SQL queries using these changes.
     * <p>
     * <strong>Important:</strong>
     * <p>
     * For this method to succeed, make sure to do the following before calling the method:
     * <ul>
     *     <li>Lock the source node for edit.</li>
     *     <li>Persist the <em>temporary changes</em> to the source SQL filtering query.</li>
     * </ul>
     *
     * @param sourceId Source node Id
     */
    void tryToRunDebugSql(Id sourceId) throws IOException;
}
