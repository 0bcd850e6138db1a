/*
 * Runs the example's simple profiling step on its six-row table, writing JSON under a temporary
 * folder. It then checks the decoded results, every-second-record sampling, roll-up by city and a
 * conditional flow. Nested flows are set on a fresh step, and onPropertiesChanged is called before
 * the run. valueCounts reads null counts per column from the raw JSON and checks each total
 * against the expected number of profiled rows.
 */
package com.garnolor.one.profiling;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.one.profiling.example.ProfileSmallTable;
import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;
import com.garnolor.one.profiling.linear.simple.SimpleProfilingStep;
import com.garnolor.one.profiling.linear.simple.params.global.flow.ConditionParams;
import com.garnolor.one.profiling.linear.simple.params.global.flow.NestedFlowParams;
import com.garnolor.one.profiling.linear.simple.params.global.flow.RollUpParams;
import com.garnolor.one.profiling.linear.simple.params.global.sampling.EveryNthItemSamplingParams;
import com.garnolor.one.profiling.statistics.ApproximateQuantilesResult;
import com.garnolor.one.profiling.statistics.BasicAnalysisResult;
import com.garnolor.one.profiling.statistics.DatetimeDetectionResult;
import com.garnolor.one.profiling.statistics.EnumDetectionResult;
import com.garnolor.one.profiling.statistics.LimitedFrequencyAnalysisResult;
import com.garnolor.one.profiling.statistics.MaxValuesResult;
import com.garnolor.one.profiling.statistics.MinValuesResult;
import com.garnolor.one.profiling.statistics.NumberAggregateStatisticsResult;
import com.garnolor.one.profiling.statistics.ValueCountResult;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The simple profiling step over the example's table, as the engine runs it.
 */
class SimpleProfilingStepTest {

    @TempDir
    Path dir;

    @Test
    void profilesTableAndReadsResultsBack() throws Exception {
        // Column 0 of the output rows holds the profiled column names, and all four columns
        // appear.
        List<IRecord> rows = ProfileSmallTable.run(ProfileSmallTable.createStep("result.json"), dir);
        assertEquals(Set.of("name", "age", "born", "city"), rows.stream().map(r -> r.internalGet(0)).collect(Collectors.toSet()));

        List<ProfilingResult> results = ProfileSmallTable.readResults(dir.resolve("result.json"));
        // 18 results are written in all for the four columns.
        assertEquals(18, results.size());
        // One result counts one null among the six rows.
        assertTrue(results.contains(new ValueCountResult(1, 6)));
        // Both lists hold ages: the smallest 27 then 34, and the greatest 61 then 45.
        assertTrue(results.contains(new MinValuesResult(List.of(27, 34))));
        assertTrue(results.contains(new MaxValuesResult(List.of(61, 45))));
        assertTrue(results.contains(new BasicAnalysisResult(new com.garnolor.dqc.commons.type.DataType(
                com.garnolor.dqc.commons.type.DataTypeEnum.INTEGER))));
        NumberAggregateStatisticsResult ageStatistics = find(results, NumberAggregateStatisticsResult.class, r -> true);
        // The five known ages are 27, 27, 34, 45 and 61. Their sum is 194, and 194 / 5 = 38.8, so
        // the row without an age is left out of the aggregates.
        assertEquals(new BigDecimal("38.8"), ageStatistics.getMean());
        assertEquals(new BigDecimal("194"), ageStatistics.getSum());
        ApproximateQuantilesResult quartiles = find(results, ApproximateQuantilesResult.class, r -> true);
        // Five evenly spaced quantiles over those five sorted ages fall on the ages themselves:
        // 27, 27, 34, 45, 61.
        assertEquals(List.of(27, 27, 34, 45, 61), quartiles.getQuantiles().stream().map(q -> q.getValue()).collect(Collectors.toList()));
        // Two frequency-type results exist, and the city one is picked because it contains Brno.
        LimitedFrequencyAnalysisResult cities = find(results, LimitedFrequencyAnalysisResult.class,
                r -> r.getValueOccurrences().containsKey("Brno"));
        assertEquals(LimitedFrequencyAnalysisResult.FREQUENCY_ANALYSIS_NAME, cities.getStatisticsName());
        // Five cities are counted over six rows, so one row has no city.
        assertEquals(Map.of("Prague", 3L, "Brno", 1L, "Ostrava", 1L), cities.getValueOccurrences());
        // The name masks are the result whose statistics name is the mask analysis.
        LimitedFrequencyAnalysisResult nameMasks = find(results, LimitedFrequencyAnalysisResult.class,
                r -> r.getStatisticsName().equals(LimitedFrequencyAnalysisResult.MASK_ANALYSIS_NAME));
        assertEquals(Map.of("Aaaaa", 2L, "Aaa", 2L, "aaaa", 1L), nameMasks.getValueOccurrences());
        DatetimeDetectionResult born = find(results, DatetimeDetectionResult.class, r -> true);
        // 4 valid + 1 invalid = 5 of 6, so one born value is null.
        assertEquals(List.of(4L, 1L, 6L), List.of(born.getValidCount(), born.getInvalidCount(), born.getTotalCount()));
        assertEquals(Set.of("1979-13-45"), born.getInvalidExamples());
        assertTrue(find(results, EnumDetectionResult.class, r -> true).isEnum());
    }

    @Test
    void samplesEverySecondRecord() throws Exception {
        SimpleProfilingStep step = ProfileSmallTable.createStep("result.json");
        EveryNthItemSamplingParams sampling = new EveryNthItemSamplingParams();
        // n = 2 leaves the other sampling settings at their defaults.
        sampling.setN(2);
        step.setSamplingParams(sampling);
        ProfileSmallTable.run(step, dir);
        // records 1, 3 and 5: Alice, the row of nulls and dave
        assertEquals(Map.of("name", 1L, "age", 1L, "city", 1L, "born", 0L), valueCounts(read(), 3));
    }

    @Test
    void rollsUpByExpressionValue() throws Exception {
        // The roll-up is grouped by the city column, and the root results are still computed over
        // all rows.
        JsonNode results = runNested(new RollUpParams(), "city", true);
        // The root still sees all six rows, with one value count per column.
        assertEquals(4, valueCounts(results.get("rootResults"), 6).size());
        JsonNode groups = results.get("nestedResults").get("rollUpResults");
        Map<String, JsonNode> byCity = new java.util.HashMap<>();
        // Each group gives its roll-up value as text together with its results. The null group is
        // read back as the text "null".
        groups.forEach(g -> byCity.put(g.get("rollUpValue").asText(), g.get("results")));
        assertEquals(Set.of("Prague", "Brno", "Ostrava", "null"), byCity.keySet());
        // Alice, the row of nulls and Carol
        assertEquals(Map.of("name", 1L, "age", 1L, "city", 0L, "born", 1L), valueCounts(byCity.get("Prague"), 3));
    }

    @Test
    void profilesOnlyRecordsMeetingCondition() throws Exception {
        // The condition runs with computeForRoot off, so rootResults is written as JSON null.
        JsonNode results = runNested(new ConditionParams(), "age > 30", false);
        assertTrue(results.get("rootResults").isNull());
        // Alice, Carol and Eve; the row without an age gives a null condition and is left out
        assertEquals(Map.of("name", 0L, "age", 0L, "city", 0L, "born", 1L),
                valueCounts(results.get("nestedResults").get("conditionalResults"), 3));
    }

    private JsonNode runNested(NestedFlowParams flow, String expression, boolean computeForRoot) throws Exception {
        SimpleProfilingStep step = ProfileSmallTable.createStep("result.json");
        // The expression is bound to the step's input record format, so it can name the table's
        // columns.
        flow.setExpression(new ExpressionWrapper(expression, step.getIn().getRecordFormat()));
        flow.setComputeForRoot(computeForRoot);
        step.setNestedFlowParams(flow);
        // onPropertiesChanged is called after the flow is set and before the step runs.
        step.onPropertiesChanged();
        ProfileSmallTable.run(step, dir);
        return read();
    }

    /**
     * Every test writes to the same result.json in its own temporary folder, and this reads it
     * back as a JSON tree.
     */
    private JsonNode read() throws Exception {
        return new ObjectMapper().readTree(dir.resolve("result.json").toFile());
    }

    /** Null counts of the value-count results by column, checking each counted totalCount records. */
    private static Map<String, Long> valueCounts(JsonNode results, long totalCount) {
        Map<String, Long> nullCounts = new java.util.HashMap<>();
        results.forEach(r -> {
            // Only ValueCountResult entries are read. The column name is the result name without
            // its _valueCount suffix.
            if (r.get("type").asText().equals("ValueCountResult")) {
                // The whole result is the failure message, so a wrong total shows which column it
                // belongs to.
                assertEquals(totalCount, r.get("totalCount").asLong(), r.toString());
                nullCounts.put(r.get("name").asText().replace("_valueCount", ""), r.get("nullCount").asLong());
            }
        });
        return nullCounts;
    }

    private static <T> T find(List<ProfilingResult> results, Class<T> type, Predicate<T> filter) {
        // Returns the first result of the type that passes the filter, or throws
        // NoSuchElementException when none does.
        return results.stream().filter(type::isInstance).map(type::cast).filter(filter).findFirst().orElseThrow();
    }
}
