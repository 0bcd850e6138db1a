/*
 * Immutable pair of a compare select input and the metadata node its results are typed as.
 */
package com.garnolor.one.metadata.search.sql.aq2sql.source;

import com.garnolor.one.metadata.mmd.intfc.IMmdNode;
import com.garnolor.one.metadata.search.sql.SourceCompareSelectInput;

import lombok.Value;

@Value
public class CompareSelectSource {
    SourceCompareSelectInput select;
    IMmdNode typeOfSelect;
}
