/*
 * Builds a record profiling through the factory over a one-column string format and checks the
 * detection counts that awkward text produces. It also checks the accept sequence of each sampling
 * strategy. The profile helper turns values into records, feeds them in order, then returns the
 * simple results.
 */
package com.garnolor.one.profiling;

import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.model.elements.data.AccessMode;
import com.garnolor.dqc.model.elements.data.ColumnInfo;
import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.dqc.model.elements.data.StandardRecordFormat;
import com.garnolor.one.profiling.linear.LinearProfilingFactory;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingFeatureParams;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingGlobalParams;
import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.common.params.ParamName;
import com.garnolor.one.profiling.linear.expression.source.ColumnParams;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;
import com.garnolor.one.profiling.linear.flow.LinearRecordProfiling;
import com.garnolor.one.profiling.linear.flow.sampling.SamplingMethodParams;
import com.garnolor.one.profiling.linear.flow.sampling.SamplingStrategy;
import com.garnolor.one.profiling.linear.flow.sampling.strategy.EveryNthItemSamplingMethodParams;
import com.garnolor.one.profiling.linear.flow.sampling.strategy.FirstItemsSamplingMethodParams;
import com.garnolor.one.profiling.linear.flow.sampling.strategy.RandomSamplingMethodParams;
import com.garnolor.one.profiling.linear.flow.sampling.strategy.SamplingStrategyFactory;
import com.garnolor.one.profiling.linear.flow.simple.LinearSimpleProfilingResults;
import com.garnolor.one.profiling.statistics.DatetimeDetectionResult;
import com.garnolor.one.profiling.statistics.NumberDetectionResult;
import com.garnolor.one.profiling.statistics.feature.DatetimeDetectionParams;
import com.garnolor.one.profiling.statistics.feature.NumberDetectionParams;
import com.garnolor.one.profiling.statistics.source.DatetimeParsingParams;
import com.garnolor.one.profiling.statistics.source.NumberParsingParams;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Rules the profiling rests on, through {@link LinearProfilingFactory} directly.
 */
class LinearProfilingRulesTest {

    @Test
    void detectsNumbersAndDatesInBadText() {
        ParamName v = new ParamName("v");
        ParamName number = new ParamName("v_number");
        ParamName date = new ParamName("v_date");
        // Column v feeds both parsings, and each detection reads its parsing by name. At most 2
        // invalid number examples and 5 invalid date examples are kept.
        LinearProfilingParams params = new LinearProfilingParams(LinearProfilingFeatureParams.builder()
                .param(new ColumnParams(v, "v", RuntimeDataType.valueOf(DataTypeEnum.STRING)))
                .param(new NumberParsingParams(number, v, BigDecimal.class))
                .param(new NumberDetectionParams(new ParamName("numbers"), number, 2))
                .param(new DatetimeParsingParams(date, v, true, Set.of("y-M-d")))
                .param(new DatetimeDetectionParams(new ParamName("dates"), date, 5))
                .build(), LinearProfilingGlobalParams.builder().build());
        // Seven values, one of them null, are traced in the assertions below.
        LinearSimpleProfilingResults results = profile(params, "12", "3.5", "99999999999", "abc", null, "2021-02-03", "2021 - 02 - 04");

        NumberDetectionResult numbers = results.getResult(new ParamName("numbers"), NumberDetectionResult.class).orElseThrow();
        // 12, 3.5 and 99999999999 parse as numbers, while abc and the two date texts do not. The
        // null counts only in the total: 3 + 3 = 6 of 7.
        assertEquals(List.of(3L, 3L, 7L), List.of(numbers.getValidCount(), numbers.getInvalidCount(), numbers.getTotalCount()));
        // Three values are invalid, but the cap of 2 from NumberDetectionParams limits the
        // examples.
        assertEquals(2, numbers.getInvalidExamples().size());
        assertTrue(numbers.isFloatFound());
        assertTrue(numbers.isLongFound());
        DatetimeDetectionResult dates = results.getResult(new ParamName("dates"), DatetimeDetectionResult.class).orElseThrow();
        // Because removeSpaces is true, "2021 - 02 - 04" parses like "2021-02-03". The four
        // non-date texts are invalid and the null again counts only in the total: 2 + 4 = 6 of 7.
        assertEquals(List.of(2L, 4L, 7L), List.of(dates.getValidCount(), dates.getInvalidCount(), dates.getTotalCount()));
        // All four invalid texts fit under the cap of 5, and they are kept as the source text.
        assertEquals(Set.of("12", "3.5", "99999999999", "abc"), dates.getInvalidExamples());
        // Both dates come from a date-only pattern and land on midnight, so no time of day is
        // noted.
        assertFalse(dates.isHasTime());
    }

    @Test
    void samplingStrategiesPickRecordsInOrder() {
        // With n = 3 from the first record, the counter is tested at 0, 3 and 6, so calls 1, 4 and
        // 7 are accepted.
        assertEquals(List.of(true, false, false, true, false, false, true), accepted(new EveryNthItemSamplingMethodParams(3, true), 7));
        // Without startWithFirst, the counter is incremented before the test, so calls 3 and 6 are
        // accepted.
        assertEquals(List.of(false, false, true, false, false, true, false), accepted(new EveryNthItemSamplingMethodParams(3, false), 7));
        // The first two calls see the counts 0 and 1, which are below 2; later calls fail.
        assertEquals(List.of(true, true, false, false), accepted(new FirstItemsSamplingMethodParams(2), 4));
        // nextFloat is never below 0, so nothing is accepted.
        assertEquals(List.of(false, false, false), accepted(new RandomSamplingMethodParams(0f), 3));
        // nextFloat is always below 1, so every call is accepted.
        assertEquals(List.of(true, true, true), accepted(new RandomSamplingMethodParams(1f), 3));
    }

    /**
     * A single strategy answers all calls, so the returned list shows its stateful sequence for
     * records 1 to records.
     */
    private static List<Boolean> accepted(SamplingMethodParams params, int records) {
        SamplingStrategy strategy = SamplingStrategyFactory.createStrategy(params);
        List<Boolean> accepted = new ArrayList<>();
        for (int i = 0; i < records; i++) {
            accepted.add(strategy.accept());
        }
        return accepted;
    }

    private static LinearSimpleProfilingResults profile(LinearProfilingParams params, String... values) {
        StandardRecordFormat format = new StandardRecordFormat();
        format.addColumn(new ColumnInfo(DataTypeEnum.STRING, "v", AccessMode.READ));
        // The format gets its only column and is locked before the profiling and the records are
        // created from it.
        format.lock();
        LinearRecordProfiling profiling = new LinearProfilingFactory().createRecordProfiling(params, new LinearProfilingContext(format, null));
        for (String value : values) {
            IRecord record = format.createNewRecord();
            // Each value goes into column 0, the "v" column the ColumnParams reads.
            record.internalSet(0, value);
            profiling.processRecord(record);
        }
        return (LinearSimpleProfilingResults) profiling.createResults();
    }
}
