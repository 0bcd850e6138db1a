/*
 * Profiles a fixed six-row, four-column table with the simple profiling step and prints what comes
 * out. createStep builds the input format and sets each column's statistics and output file names.
 * run turns ROWS into records on a closed input queue, runs the step on the calling thread and
 * drains its output queue. main calls createStep, then run, prints the output rows, and finally
 * calls readResults on the result file. That file exists only after run has finished.
 */
package com.garnolor.one.profiling.example;

import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.model.elements.data.AccessMode;
import com.garnolor.dqc.model.elements.data.ColumnInfo;
import com.garnolor.dqc.model.elements.data.IRecord;
import com.garnolor.dqc.model.elements.data.StandardRecordFormat;
import com.garnolor.dqc.model.elements.data.flow.RecordQueue;
import com.garnolor.dqc.model.elements.steps.EndPointMapping;
import com.garnolor.dqc.model.elements.steps.IComplexStep;
import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.dqc.model.environment.IProcessContext;
import com.garnolor.dqc.resources.local.LocalFileSystem;
import com.garnolor.dqc.tasks.common.text.CharacterGroup;
import com.garnolor.dqc.tasks.profiling.config.MaskCfg;
import com.garnolor.one.profiling.linear.core.feature.result.ProfilingResult;
import com.garnolor.one.profiling.linear.core.feature.result.serialization.JsonProfilingResultDeserializer;
import com.garnolor.one.profiling.linear.simple.ProfilingColumn;
import com.garnolor.one.profiling.linear.simple.SimpleProfilingStep;
import com.garnolor.one.profiling.linear.simple.params.feature.ApproximateQuantiles;
import com.garnolor.one.profiling.linear.simple.params.feature.BasicAnalysis;
import com.garnolor.one.profiling.linear.simple.params.feature.ColumnStatistic;
import com.garnolor.one.profiling.linear.simple.params.feature.DomainAnalysis;
import com.garnolor.one.profiling.linear.simple.params.feature.Extremes;
import com.garnolor.one.profiling.linear.simple.params.feature.FrequencyAnalysis;
import com.garnolor.one.profiling.linear.simple.params.feature.MaskAnalysis;
import com.garnolor.one.profiling.linear.simple.params.feature.NumberStatistics;
import com.garnolor.one.profiling.linear.simple.params.feature.ValueCount;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Profiles a small table with the simple profiling step, as the engine runs it: the step builds its
 * params, {@code LinearProfilingFactory} and the statistics providers (found through
 * {@code META-INF/services}) build the processing graph, the records come through a queue, and the
 * step writes the results as JSON ({@code JsonProfilingSerializer}), which is read back here with
 * {@code JsonProfilingResultDeserializer}.
 * <p>
 * Run: {@code mvn -pl modules/profiling exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.garnolor.one.profiling.example.ProfileSmallTable [-Dexec.args=outDir]}
 */
public class ProfileSmallTable {

    /**
     * Only the length of this array is used, as the column index in run. Its order must match the
     * columns added in createInputFormat, because values are set by position.
     */
    public static final String[] COLUMNS = {"name", "age", "born", "city"};
    /**
     * Each row needs four values in COLUMNS order, and age values are Integer to fit the INTEGER
     * column. Every column has one null, and there are repeats (age 27 twice, "1997-01-30" twice,
     * "Prague" three times), so the counts and frequencies have duplicates to find.
     */
    public static final Object[][] ROWS = {
            {"Alice", 34, "1990-04-12", "Prague"},
            {"Bob", 27, "1997-01-30", "Brno"},
            {null, null, "1979-13-45", "Prague"},   // a bad date
            {"Carol", 45, null, "Prague"},
            {"dave", 27, "1997-01-30", null},
            {"Eve", 61, "1962/07/04", "Ostrava"},
    };

    public static void main(String[] args) throws Exception {
        // Without an argument, a new temporary directory is created on each run and is not removed
        // afterwards.
        Path outDir = args.length > 0 ? Path.of(args[0]) : Files.createTempDirectory("profiling-example");
        // This name is resolved against outDir below to read the results back, so both places must
        // use the same string.
        SimpleProfilingStep step = createStep("result.json");
        List<IRecord> profileRows = run(step, outDir);
        for (IRecord row : profileRows) {
            // Indexes 0, 1 and 4 pick the column name, type and profile JSON from the output
            // layout listed on run.
            System.out.println(row.internalGet(0) + " (" + row.internalGet(1) + "): " + row.internalGet(4));
        }
        Path resultFile = outDir.resolve("result.json");
        // params.json and graph.json are the names set in createStep. These paths are printed
        // without checking that the files exist.
        System.out.println("Written: " + resultFile + ", " + outDir.resolve("params.json") + ", " + outDir.resolve("graph.json"));
        for (ProfilingResult result : readResults(resultFile)) {
            System.out.println(result);
        }
    }

    /**
     * born is declared STRING, so its dates (including the bad and slash-separated ones) are
     * profiled as text, not parsed.
     */
    public static StandardRecordFormat createInputFormat() {
        StandardRecordFormat format = new StandardRecordFormat();
        format.addColumn(new ColumnInfo(DataTypeEnum.STRING, "name", AccessMode.READ));
        format.addColumn(new ColumnInfo(DataTypeEnum.INTEGER, "age", AccessMode.READ));
        format.addColumn(new ColumnInfo(DataTypeEnum.STRING, "born", AccessMode.READ));
        format.addColumn(new ColumnInfo(DataTypeEnum.STRING, "city", AccessMode.READ));
        format.lock();
        return format;
    }

    /** The step as the engine's configuration would set it up, its input endpoint carrying the table's format. */
    public static SimpleProfilingStep createStep(String resultFile) {
        StandardRecordFormat format = createInputFormat();
        SimpleProfilingStep step = new SimpleProfilingStep();
        // run reads the format back from this endpoint to build its records, so this sets the
        // layout of the input.
        step.getIn().setRecordFormat(format);
        // The mask is registered under the name "shape", which MaskAnalysis refers to below, so
        // renaming one means renaming the other.
        step.setMasks(new MaskCfg[]{new MaskCfg("shape", new CharacterGroup[]{
                new CharacterGroup("\\p{Lu}", 'A'), new CharacterGroup("\\p{Ll}", 'a'), new CharacterGroup("0-9", '9')}, true)});
        // This one Extremes object is passed to both name and age. Changing it affects both
        // columns.
        Extremes extremes = new Extremes();
        extremes.setNumberOfFirstValues(2);
        extremes.setNumberOfLastValues(2);
        FrequencyAnalysis frequencies = new FrequencyAnalysis();
        frequencies.setDistinctValuesLimit(10);
        MaskAnalysis masks = new MaskAnalysis();
        masks.setMaskName("shape");
        // Only the age column gets these quantiles and NumberStatistics, because it is the only
        // numeric column.
        ApproximateQuantiles quartiles = new ApproximateQuantiles();
        quartiles.setNumberOfQuantiles(4);
        quartiles.setError(0.01);
        DomainAnalysis domains = new DomainAnalysis();
        // Each column is profiled through an expression that is just its own name, so every name
        // here must exist in the format.
        step.setColumns(new ProfilingColumn[]{
                column("name", format, new ValueCount(), new BasicAnalysis(), extremes, masks),
                column("age", format, new ValueCount(), new BasicAnalysis(), extremes, new NumberStatistics(), quartiles),
                column("born", format, new ValueCount(), domains),
                column("city", format, new ValueCount(), frequencies),
        });
        step.setResultOutputFile(resultFile);
        step.setParamsOutputFile("params.json");
        step.setParamsGraphOutputFile("graph.json");
        // This call comes after all the setters, so it works on the finished configuration.
        step.onPropertiesChanged();
        return step;
    }

    public static ProfilingColumn column(String name, StandardRecordFormat format, ColumnStatistic... statistics) {
        ProfilingColumn column = new ProfilingColumn();
        column.setName(name);
        // The expression is built against the same format the step's input carries.
        column.setExpression(new ExpressionWrapper(name, format));
        column.setStatistics(statistics);
        return column;
    }

    /** Runs the step over ROWS; returns the rows it writes to its output (column, type, roll-up, condition, profile JSON). */
    public static List<IRecord> run(SimpleProfilingStep step, Path outDir) throws Exception {
        // The whole batch is put and the queue closed before instance.run(). The step runs on this
        // thread, so nothing else could feed the queue while it works.
        RecordQueue in = new RecordQueue(4);
        RecordQueue out = new RecordQueue(100);
        // This cast relies on createStep having set a StandardRecordFormat on the input.
        StandardRecordFormat format = (StandardRecordFormat) step.getIn().getRecordFormat();
        IRecord[] batch = new IRecord[ROWS.length];
        for (int r = 0; r < ROWS.length; r++) {
            batch[r] = format.createNewRecord();
            for (int c = 0; c < COLUMNS.length; c++) {
                // Column c of the row goes to field c of the record, in the order of
                // createInputFormat.
                batch[r].internalSet(c, ROWS[r][c]);
            }
        }
        in.putBatch(batch);
        in.close();
        // The step's file system works over outDir, which is where main looks for result.json,
        // params.json and graph.json.
        IProcessContext processContext = () -> new LocalFileSystem(outDir);
        IComplexStep instance = step.createComplexStep(new EndPointMapping[]{
                new EndPointMapping(step.getIn(), in), new EndPointMapping(step.getOut(), out)}, () -> processContext);
        instance.run();
        List<IRecord> rows = new ArrayList<>();
        IRecord[] outBatch;
        // The loop ends when getBatch returns null. By this point run() has returned, so the step
        // has finished adding batches.
        while ((outBatch = out.getBatch()) != null) {
            rows.addAll(List.of(outBatch));
        }
        return rows;
    }

    public static List<ProfilingResult> readResults(Path resultFile) throws Exception {
        // The stream is closed by try-with-resources even if deserialization throws.
        try (InputStream input = Files.newInputStream(resultFile)) {
            return new JsonProfilingResultDeserializer().deserializeList(input);
        }
    }
}
