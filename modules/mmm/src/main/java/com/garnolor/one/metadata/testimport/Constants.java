/*
 * Shared names for the CSV test import: file suffix and history table name.
 */
package com.garnolor.one.metadata.testimport;

import lombok.experimental.UtilityClass;

@UtilityClass
final class Constants {

    static final String FILE_SUFFIX = ".csv";

    static final String HISTORY_TABLE_NAME = "_HistoryChange";

}
