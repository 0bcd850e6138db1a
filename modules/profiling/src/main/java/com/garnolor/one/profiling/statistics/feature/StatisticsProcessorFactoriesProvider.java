/*
 * Maps feature parameter objects to the processor factories that compute statistics over profiled
 * values, for both single-value and transformed-value features. Each public create method hands
 * off to a private helper that tests the parameter object's runtime type and builds the matching
 * factory. The result is wrapped in an Optional, so an unrecognised type gives an empty result
 * rather than an exception. Single-value factories may also get a locale from the feature's value
 * source, or parts of the profiling context.
 */
package com.garnolor.one.profiling.statistics.feature;

import com.garnolor.one.profiling.linear.core.common.params.LinearProfilingParams;
import com.garnolor.one.profiling.linear.core.feature.params.SingleValueFeatureParams;
import com.garnolor.one.profiling.linear.core.feature.params.TransformedValueFeatureParams;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate;
import com.garnolor.one.profiling.linear.core.feature.processing.SingleValueProcessorDelegate.SingleValueProcessor;
import com.garnolor.one.profiling.linear.core.feature.processing.TransformedValueProcessorDelegate;
import com.garnolor.one.profiling.linear.core.feature.processing.TransformedValueProcessorDelegate.TransformedValueProcessor;
import com.garnolor.one.profiling.linear.flow.LinearProfilingContext;
import com.garnolor.one.profiling.statistics.source.LocaleTransformationParams;
import com.garnolor.one.profiling.statistics.util.LocaleUtils;

import java.util.Locale;
import java.util.Optional;

public class StatisticsProcessorFactoriesProvider
    implements
        SingleValueProcessorDelegate.SingleValueProcessor.Factory.Provider,
        TransformedValueProcessorDelegate.TransformedValueProcessor.Factory.Provider {

    @Override
    public Optional<SingleValueProcessor.Factory> createSingleValueProcessorFactory(
        SingleValueFeatureParams featureParams, LinearProfilingParams params, LinearProfilingContext context) {
        // A null from the helper becomes Optional.empty(), meaning this provider offers no factory
        // for the given feature type.
        return Optional.ofNullable(singleValueProcessorFactory(featureParams, params, context));
    }

    @Override
    public Optional<TransformedValueProcessor.Factory> createTransformedValueProcessorFactory(
        TransformedValueFeatureParams featureParams, LinearProfilingParams params, LinearProfilingContext context) {
        // The profiling params and context are not passed on, since none of the transformed-value
        // factories built here take them.
        return Optional.ofNullable(transformedValueProcessorFactory(featureParams));
    }

    private SingleValueProcessor.Factory singleValueProcessorFactory(
        SingleValueFeatureParams featureParams, LinearProfilingParams profilingParams, LinearProfilingContext context) {

        var sourceParams = profilingParams.getValueSource(featureParams);

        // The locale comes from one LocaleTransformationParams among the feature's source params,
        // resolved through LocaleUtils together with the global default locale. Because findAny is
        // used, the choice among several is not fixed. The locale stays null when the source has
        // none, and it is computed for every feature type although only the min and max factories
        // receive it.
        Locale locale = sourceParams.stream()
            .filter(p -> p instanceof LocaleTransformationParams)
            .map(p -> (LocaleTransformationParams) p)
            .map(LocaleTransformationParams::getLocale)
            .map(l -> LocaleUtils.getLocale(l, profilingParams.getGlobalParams().getDefaultLocale()))
            .findAny()
            .orElse(null);

        // The instanceof checks run in order and the first match wins, so if one params type here
        // ever extends another, the earlier check decides which factory is built.
        if (featureParams instanceof MinValuesParams) {
            return new MinValuesFactory(locale, (MinValuesParams) featureParams);
        }

        if (featureParams instanceof MaxValuesParams) {
            return new MaxValuesFactory(locale, (MaxValuesParams) featureParams);
        }

        if (featureParams instanceof ValueCountParams) {
            return new ValueCountFactory();
        }

        if (featureParams instanceof LimitedFrequencyAnalysisParams) {
            return new LimitedFrequencyAnalysisFactory((LimitedFrequencyAnalysisParams) featureParams);
        }

        if (featureParams instanceof NumberAggregateStatisticsParams) {
            return new NumberAggregateStatisticsFactory((NumberAggregateStatisticsParams) featureParams);
        }

        if (featureParams instanceof ApproximateQuantilesParams) {
            return new ApproximateQuantilesFactory((ApproximateQuantilesParams) featureParams);
        }

        if (featureParams instanceof CustomDomainDetectionParams) {
            // Custom domain detection takes only the process context from the profiling context,
            // while the fingerprint factory below receives the whole context.
            return new CustomDomainDetectionFactory((CustomDomainDetectionParams) featureParams, context.getProcessContext());
        }

        if (featureParams instanceof FingerprintParams) {
            return new FingerprintFactory(context);
        }

        if (featureParams instanceof BasicAnalysisParams) {
            return new BasicAnalysisFactory();
        }

        // Reached for any params type not matched above, and also for null featureParams, because
        // instanceof is false for null.
        return null;
    }

    private TransformedValueProcessor.Factory transformedValueProcessorFactory(
        TransformedValueFeatureParams featureParams) {
        if (featureParams instanceof ValueWithSourceCountParams) {
            return new ValueCountWithSourceFactory();
        }

        if (featureParams instanceof NumberDetectionParams) {
            return new NumberDetectionFactory((NumberDetectionParams) featureParams);
        }

        if (featureParams instanceof DatetimeDetectionParams) {
            return new DatetimeDetectionFactory((DatetimeDetectionParams) featureParams);
        }

        return null;
    }
}
