/*
 * Sorts import CSV files by file-name suffix into published node data, draft node data, history
 * change or unknown. For the two node data types it also gets the node name by cutting the suffix
 * off the file name.
 */
package com.garnolor.one.metadata.testimport;

import com.garnolor.one.metadata.db.impl.tables.DbTableType;

import java.io.File;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum ImportTableType {

    PUBLISHED("_" + DbTableType.PUBLISH.getSuffix() + ".csv") {
        @Override
        String getNodeName(String fileName) {
            // Drops the trailing suffix, so a name formed as "Customer" plus this suffix gives
            // "Customer".
            return fileName.substring(0, fileName.length() - suffix.length());
        }
    },
    DRAFT("_" + DbTableType.DRAFT.getSuffix() + ".csv") {
        @Override
        String getNodeName(String fileName) {
            return fileName.substring(0, fileName.length() - suffix.length());
        }
    },
    HISTORY("_HistoryChange.csv"),
    /**
     * The empty suffix matches any name, so UNKNOWN acts as the catch-all and must stay last.
     */
    UNKNOWN("");

    protected final String suffix;

    /**
     * Checks the constants in declaration order and returns the first whose suffix ends the name.
     * Because UNKNOWN matches everything, the exception is not reached for a non-null name.
     */
    public static ImportTableType getTableType(String fileName) {
        for (var tt : ImportTableType.values()) {
            if (fileName.endsWith(tt.suffix)) {
                return tt;
            }
        }
        throw new IllegalStateException("UNKNOWN should have matched.");
    }

    public static ImportTableType getTableType(File file) {
        return getTableType(file.getName());
    }

    /**
     * Only PUBLISHED and DRAFT override this.
     */
    String getNodeName(String fileName) {
        throw new UnsupportedOperationException("Do not call this unless it is PUBLISHED or DRAFT!");
    }

    public boolean ofAny(ImportTableType... types) {
        for (var t: types) {
            if (this == t) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the file's name sorts into this type.
     */
    public boolean isOfType(File file) {
        return this.equals(getTableType(file));
    }
}
