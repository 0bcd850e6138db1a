/*
 * Holds the editable configuration shared by profiling steps: one input endpoint, one output
 * endpoint, locale, masks, sampling and nested flow settings, and the output file names. The
 * output endpoint's record format is kept in step with this configuration. It is rebuilt whenever
 * the input format changes or the properties change. Its roll_up column takes the type of the
 * roll-up expression when the nested flow is a roll-up. The getters carry display priority and
 * file-name annotations.
 */
package com.garnolor.one.profiling.linear;

import com.garnolor.dqc.commons.annotations.DisplayPriority;
import com.garnolor.dqc.commons.annotations.FileName;
import com.garnolor.dqc.commons.annotations.Required;
import com.garnolor.dqc.commons.type.DataTypeEnum;
import com.garnolor.dqc.commons.type.runtime.RuntimeDataType;
import com.garnolor.dqc.expressions.model.elements.Literal;
import com.garnolor.dqc.model.elements.data.IRecordFormat;
import com.garnolor.dqc.model.elements.steps.EndPoint;
import com.garnolor.dqc.model.elements.steps.bean.ExpressionWrapper;
import com.garnolor.dqc.model.expressions.util.IExpression;
import com.garnolor.dqc.tasks.common.config.ComplexStepConfigBase;
import com.garnolor.dqc.tasks.profiling.config.MaskCfg;
import com.garnolor.one.profiling.linear.simple.params.global.flow.NestedFlowParams;
import com.garnolor.one.profiling.linear.simple.params.global.flow.RollUpParams;
import com.garnolor.one.profiling.linear.simple.params.global.sampling.SamplingParams;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public abstract class ProfilingStepBase extends ComplexStepConfigBase {

    protected final EndPoint in = new EndPoint(this, "in", true, false, 1);
    protected final EndPoint out = new EndPoint(this, "out", false, false, 0);

    /**
     * Defaults apply when nothing else is set: the en_US locale, an empty mask array, and sources
     * written along with the results.
     */
    private String defaultLocale = "en_US";
    private MaskCfg[] masks = new MaskCfg[0];

    private SamplingParams samplingParams;
    private NestedFlowParams nestedFlowParams;

    private String resultOutputFile;
    private String paramsOutputFile;
    private String paramsGraphOutputFile;
    private boolean outputSourcesWithResult = true;


    public ProfilingStepBase() {
        // Passes null to the base constructor. The listener keeps the output format current
        // whenever the input endpoint's format changes.
        super(null);
        this.in.addRecordFormatListener((oldFormat, newFormat) -> refreshOutputFormat());
        // Runs during construction so the output endpoint has a format from the start. Without a
        // roll-up set, the roll_up column is STRING.
        onPropertiesChanged();
    }

    public EndPoint[] getEndpoints() {
        return new EndPoint[]{in, out};
    }

    @Override
    public void onPropertiesChanged() {
        // The base handling runs first. The output format is then rebuilt from the nested flow
        // params, which may have changed.
        super.onPropertiesChanged();
        refreshOutputFormat();
    }

    private void refreshOutputFormat() {
        // if no rollUp is set then output format is defaulted to string
        RuntimeDataType rollUpType = RuntimeDataType.valueOf(DataTypeEnum.STRING);

        // Only a RollUpParams nested flow changes the type. Any other nested flow, or null, keeps
        // STRING, because instanceof is false for null.
        if (nestedFlowParams instanceof RollUpParams) {
            // The roll-up expression is compiled only to learn its result type, which becomes the
            // type of the roll_up output column.
            IExpression expression = ExpressionWrapper.safeCompile(this.nestedFlowParams.getExpression(), Literal.EMPTY_STRING);
            rollUpType = expression.getType();
        }

        // Uses the same layout that ResultOutputter writes, so the endpoint format and the emitted
        // records agree.
        IRecordFormat outFormat = ResultOutputter.createRecordFormat(rollUpType);
        out.setRecordFormat(outFormat);
    }

    @DisplayPriority(priority = 200)
    public String getDefaultLocale() {
        return defaultLocale;
    }

    @DisplayPriority(priority = 300)
    public MaskCfg[] getMasks() {
        return masks;
    }

    @DisplayPriority(priority = 600)
    public SamplingParams getSamplingParams() {
        return samplingParams;
    }

    @DisplayPriority(priority = 700)
    public NestedFlowParams getNestedFlowParams() {
        return nestedFlowParams;
    }

    /**
     * Only the result file is marked required. ProfilingInstance skips writing any of its output
     * files whose name is null.
     */
    @Required
    @FileName(existing = false, write = true, extension = "json", softErrors = true)
    @DisplayPriority(priority = 10000)
    public String getResultOutputFile() {
        return resultOutputFile;
    }

    @FileName(existing = false, write = true, extension = "json", softErrors = true)
    @DisplayPriority(priority = 10100)
    public String getParamsOutputFile() {
        return paramsOutputFile;
    }

    @FileName(existing = false, write = true, extension = "json", softErrors = true)
    @DisplayPriority(priority = 10200)
    public String getParamsGraphOutputFile() {
        return paramsGraphOutputFile;
    }

    @DisplayPriority(priority = 10300)
    public boolean isOutputSourcesWithResult() {
        return outputSourcesWithResult;
    }
}
