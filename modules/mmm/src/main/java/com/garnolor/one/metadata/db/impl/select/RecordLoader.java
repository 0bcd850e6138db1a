/*
 * Contract for turning one jOOQ record into a value, with a selector provider for reaching related
 * nodes, and for registering extra loaders. RecordToNodeLoader hands loading to a supplied
 * function and registers extra loaders on its RecordDataLoader delegate; the two delegates are
 * separate objects.
 */
package com.garnolor.one.metadata.db.impl.select;

import com.garnolor.one.metadata.db.impl.select.nodes.RecordDataLoader;
import com.garnolor.one.metadata.md.intfc.node.IMdNode;

import java.util.function.BiFunction;

import lombok.RequiredArgsConstructor;

import org.jooq.Record;

public interface RecordLoader<T> {
    T load(Record record, RecordMapper.TraversingSelectorProvider traversingSelectorProvider);

    void addRecordExtraLoader(RecordExtraLoader recordExtraLoader);

    @RequiredArgsConstructor
    class RecordToNodeLoader implements RecordLoader<IMdNode> {

        private final RecordDataLoader delegate;
        /**
         * Receives the record and the selector provider unchanged and produces the node.
         */
        private final BiFunction<Record, RecordMapper.TraversingSelectorProvider, IMdNode> delegateRecordLoader;

        @Override
        public IMdNode load(Record record, RecordMapper.TraversingSelectorProvider traversingSelectorProvider) {
            return delegateRecordLoader.apply(record, traversingSelectorProvider);
        }

        @Override
        public void addRecordExtraLoader(RecordExtraLoader recordExtraLoader) {
            delegate.addRecordExtraLoader(recordExtraLoader);
        }
    }
}
