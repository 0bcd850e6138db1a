/*
 * Turns linear profiling results into output records, one per input column per result group. Each
 * record carries the column name and type, an optional roll-up value, an optional condition flag
 * and the column's profile as JSON text. createRecords walks the result tree by type. Simple
 * results give plain rows, and nested results give the root rows followed by the nested rows.
 * Roll-up results give one group per key, and conditional results give rows with condition true.
 * RecordCreator writes each row through bindings into the format built by createRecordFormat, and
 * the records go to the batcher, which is flushed at the end.
 */
package com.garnolor.one.profiling.linear;

import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.model.elements.data.AccessMode;
import com.garnolor.dqc.model.elements.data.ColumnInfo;
import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.dqc.model.elements.data.IRecordFormat;
import com.garnolor.dqc.model.elements.data.StandardRecordFormat;
import com.garnolor.dqc.model.elements.data.bindings.Binding;
import com.garnolor.dqc.model.elements.data.flow.QueueBatcher;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.core.feature.result.LinearProfilingResults;
import com.garnolor.one.profiling.linear.flow.nested.LinearNestedProfilingResults;
import com.garnolor.one.profiling.linear.flow.nested.condition.LinearConditionalProfilingResults;
import com.garnolor.one.profiling.linear.flow.nested.rollup.LinearRollUpProfiling;
import com.garnolor.one.profiling.linear.flow.nested.rollup.LinearRollUpProfilingResults;
import com.garnolor.one.profiling.linear.flow.simple.ColumnBasedResults;
import com.garnolor.one.profiling.linear.flow.simple.LinearSimpleProfilingResults;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
public class ResultOutputter {

    private static final String COLUMN_NAME = "column";
    private static final String COLUMN_TYPE_NAME = "column_type";
    private static final String ROLL_UP_NAME = "roll_up";
    private static final String CONDITION_NAME = "condition";
    private static final String PROFILE_NAME = "profile";


    /**
     * These are the columns to report. Every result group produces one row per entry, in this
     * order.
     */
    private final List<InputColumnResolver.InputColumn> inputColumns;

    private final IRecordFormat outFormat;
    private final QueueBatcher outBatcher;

    private final boolean outputSourcesWithResult;


    /**
     * Create format for the output of profiling step.
     * It has structure as shown below:
     * <pre>
     *     ----------------------------------------------------------------------------------------------------------
     *     | column | column_type | roll_up | condition? | profile |
     *     ----------------------------------------------------------------------------------------------------------
     *     |   col  |    INT (...) |    g    |    null   |   {...} |
     * </pre>
     *
     * @param rollUpType of the roll-up
     * @return format to be used
     */
    public static IRecordFormat createRecordFormat(RuntimeDataType rollUpType) {

        // The column order is fixed: column, column_type, roll_up, condition, profile. Only
        // roll_up's type varies, so a numeric roll-up expression gives a numeric roll_up column
        // while the other columns stay STRING or BOOLEAN.
        ColumnInfo column = new ColumnInfo(DataTypeEnum.STRING, COLUMN_NAME, AccessMode.RW);
        ColumnInfo columnType = new ColumnInfo(DataTypeEnum.STRING, COLUMN_TYPE_NAME, AccessMode.RW);
        ColumnInfo rollUp = new ColumnInfo(rollUpType, ROLL_UP_NAME, AccessMode.RW);
        ColumnInfo condition = new ColumnInfo(DataTypeEnum.BOOLEAN, CONDITION_NAME, AccessMode.RW);
        ColumnInfo profile = new ColumnInfo(DataTypeEnum.STRING, PROFILE_NAME, AccessMode.RW);

        StandardRecordFormat format = new StandardRecordFormat();
        format.addColumn(column);
        format.addColumn(columnType);
        format.addColumn(rollUp);
        format.addColumn(condition);
        format.addColumn(profile);

        format.lock();
        return format;
    }

    /**
     * Output the results in desired format
     *
     * @throws InterruptedException
     */
    public void outputResults(LinearProfilingResults results) throws InterruptedException {
        // The bindings are created once per call and reused for every record.
        RecordCreator creator = new RecordCreator(outFormat);

        // All records are built before any is sent, so an exception while building stops output
        // before a single record reaches the batcher.
        List<IRecord> records = createRecords(results)
                .map(creator::createRecord)
                .collect(Collectors.toList());


        try {
            for (IRecord record : records) {
                outBatcher.addRecord(record);
            }
        } finally {
            // Flushes in finally so that records already added are pushed out even when addRecord
            // is interrupted.
            outBatcher.flush();
        }
    }


    private Stream<RecordResult> createRecords(LinearProfilingResults results) {
        // Results are checked in this order. Any other results type yields no rows.
        if (results instanceof LinearSimpleProfilingResults) {
            return createSimpleRecords((LinearSimpleProfilingResults) results);
        } else if (results instanceof LinearNestedProfilingResults) {
            LinearNestedProfilingResults nestedResults = (LinearNestedProfilingResults) results;

            // Recurses on both parts, so the root or nested part may itself be nested, roll-up or
            // conditional. Root rows come before nested rows.
            Stream<RecordResult> rootRecords = createRecords(nestedResults.getRootResults());
            Stream<RecordResult> nestedRecords = createRecords(nestedResults.getNestedResults());

            return Stream.concat(rootRecords, nestedRecords);
        } else if (results instanceof LinearRollUpProfilingResults) {
            // Each roll-up key gives its own group of rows, whose roll_up cell holds the key's
            // value. Group order follows the map's entry order.
            return ((LinearRollUpProfilingResults) results).getRollUpResults().entrySet().stream()
                    .map(e -> createRollUpRecords(e.getKey(), e.getValue()))
                    .flatMap(s -> s);
        } else if (results instanceof LinearConditionalProfilingResults) {
            // Only the conditional results are reported. Their rows get condition true and no
            // roll-up value.
            LinearProfilingResults conditionalResults = ((LinearConditionalProfilingResults) results).getConditionalResults();

            return createConditionRecords(conditionalResults);
        }

        return Stream.empty();
    }

    private Stream<RecordResult> createSimpleRecords(LinearSimpleProfilingResults simpleResult) {
        // Plain results leave roll_up and condition null.
        return createColumnRecords(null, null, simpleResult);
    }

    private Stream<RecordResult> createRollUpRecords(LinearRollUpProfiling.RollUpKey rollUpKey, LinearProfilingResults rollUpResult) {
        // Roll-up and condition groups produce rows only when their results are simple. Deeper
        // nesting inside them produces nothing.
        if (!(rollUpResult instanceof LinearSimpleProfilingResults)) {
            return Stream.empty();
        }

        return createColumnRecords(rollUpKey.getValue(), null, (LinearSimpleProfilingResults) rollUpResult);
    }

    private Stream<RecordResult> createConditionRecords(LinearProfilingResults conditionResult) {
        if (!(conditionResult instanceof LinearSimpleProfilingResults)) {
            return Stream.empty();
        }

        return createColumnRecords(null, true, (LinearSimpleProfilingResults) conditionResult);
    }

    private Stream<RecordResult> createColumnRecords(Object rollUpValue, Boolean condition, LinearSimpleProfilingResults result) {
        // Splits the group's results by column once, then serializes one profile per input column
        // from that split.
        ColumnProfileSerializer serializer = new ColumnProfileSerializer(result, outputSourcesWithResult);
        return inputColumns.stream().map(column -> {
            String profile = null;
            try {
                profile = serializer.serializeColumnProfile(column.getName());
            } catch (IOException e) {
                // A column whose profile fails to serialize still gets a row, holding this marker
                // text in place of JSON, so the other columns are still reported.
                profile = "SERIALIZATION_ERROR";
            }
            return new RecordResult(column.getName(), column.getColumnType(), rollUpValue, condition, profile);
        });
    }


    private static class RecordCreator {

        private final IRecordFormat format;
        private final Binding columnBinding;
        private final Binding columnTypeBinding;
        private final Binding rollUpBinding;
        private final Binding conditionBinding;
        private final Binding profileBinding;

        public RecordCreator(IRecordFormat format) {
            this.format = format;

            this.columnBinding = format.createBinding(COLUMN_NAME, AccessMode.WRITE);
            this.columnTypeBinding = format.createBinding(COLUMN_TYPE_NAME, AccessMode.WRITE);
            this.rollUpBinding = format.createBinding(ROLL_UP_NAME, AccessMode.WRITE);
            this.conditionBinding = format.createBinding(CONDITION_NAME, AccessMode.WRITE);
            this.profileBinding = format.createBinding(PROFILE_NAME, AccessMode.WRITE);
        }

        public IRecord createRecord(RecordResult result) {
            IRecord record = format.createNewRecord();
            columnBinding.set(record, result.getColumnName());
            // The column type is written as its toString text because the column_type column is
            // STRING.
            columnTypeBinding.set(record, result.getColumnType().toString());
            // The raw key value is written into a column whose type was taken from the roll-up
            // expression.
            rollUpBinding.set(record, result.getRollUp());
            conditionBinding.set(record, result.getCondition());
            profileBinding.set(record, result.getProfile());
            return record;
        }
    }

    /**
     * Holds one output row before it is written into a record. A null roll-up or condition means
     * the row belongs to no such group.
     */
    @Data
    @AllArgsConstructor
    private static class RecordResult {
        private String columnName;
        private RuntimeDataType columnType;
        private Object rollUp;
        private Boolean condition;
        private String profile;
    }

    /**
     * Per-group helper that holds the group's results split by column and renders one column's
     * profile as a JSON string.
     */
    private static class ColumnProfileSerializer {
        private final ColumnBasedResults columnBasedResults;
        private final boolean outputSourcesWithResult;

        public ColumnProfileSerializer(LinearSimpleProfilingResults allResults, boolean outputSourcesWithResult) {
            this.columnBasedResults = ColumnBasedResults.create(allResults);
            this.outputSourcesWithResult = outputSourcesWithResult;
        }

        public String serializeColumnProfile(String column) throws IOException {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            serializeColumnProfile(column, outputStream);
            // toString decodes the serializer's bytes with the platform default charset.
            return outputStream.toString();
        }

        private void serializeColumnProfile(String column, OutputStream outputStream) throws IOException {
            // The lookup key is a ParamName built from the input column's name. It finds results
            // only when that name equals the one the results are keyed by.
            LinearSimpleProfilingResults columnResults = columnBasedResults.getResultsByColumn().get(new ParamName(column));
            JsonProfilingSerializer.serializeResult(columnResults, outputStream, outputSourcesWithResult);
        }
    }
}
