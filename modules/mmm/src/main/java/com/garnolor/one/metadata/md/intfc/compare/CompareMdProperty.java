/*
 * Describes one compared property as its metamodel definition plus left/right pairs for its value
 * and reference id, with a record counting array element differences.
 */
package com.garnolor.one.metadata.md.intfc.compare;

import com.garnolor.one.metadata.intfc.IdWithHcn;
import com.garnolor.one.metadata.mmd.intfc.IMmdProperty;

import lombok.Value;

public interface CompareMdProperty {

	IMmdProperty getMmd();
	ComparedValuesPair<Object> getValue();
	ComparedValuesPair<IdWithHcn> getReferenceId();

	@Value
	class ComparedValuesPair<T> implements CompareSide.HasLeftRight<T> {
		T left;
		T right;
	}

	@Value
	class ArrayCompareInfo {
		int unchanged;
		int changed;
		int rightOnly;
		int leftOnly;

		/**
		 * All-zero counts, returned by the empty compare list result.
		 */
		public static final ArrayCompareInfo _EMPTY_RESULT = new ArrayCompareInfo(0,0,0,0);
	}
}
