// Stand-in for the maker's data-quality engine library (not served by any registry):
// a Greenwald-Khanna quantile summary: any rank is answered within error * n positions,
// keeping O(1/error * log(error * n)) values.
package com.garnolor.dqc.tasks.analysis.statistics.quantiles;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GreenwaldKhannaEstimator implements IQuantileEstimator {
    private final Comparator<Object> comparator;
    private final double error;
    private final List<Tuple> summary = new ArrayList<>();
    private long count;

    public GreenwaldKhannaEstimator(Comparator<Object> comparator, double error) {
        this.comparator = comparator;
        this.error = error;
    }

    @Override
    public void processValue(Object value) {
        int index = 0;
        while (index < summary.size() && comparator.compare(summary.get(index).value, value) <= 0) {
            index++;
        }
        long delta = index == 0 || index == summary.size() ? 0 : (long) Math.floor(2 * error * count);
        summary.add(index, new Tuple(value, 1, delta));
        count++;
        long period = Math.max(1, (long) Math.floor(1 / (2 * error)));
        if (count % period == 0) {
            compress();
        }
    }

    private void compress() {
        long threshold = (long) Math.floor(2 * error * count);
        for (int i = summary.size() - 2; i >= 1; i--) {
            Tuple current = summary.get(i);
            Tuple next = summary.get(i + 1);
            if (current.g + next.g + next.delta <= threshold) {
                next.g += current.g;
                summary.remove(i);
            }
        }
    }

    @Override
    public void finishProcessing() {
        // the summary is always queryable; nothing is pending
    }

    @Override
    public Quantile getQuantile(Quantile.QuantileRank rank) {
        if (summary.isEmpty()) {
            return new Quantile(rank, null);
        }
        long targetRank = Math.max(1, (long) Math.ceil(rank.getRank() / 100.0 * count));
        double allowed = error * count;
        long minRank = 0;
        for (int i = 0; i < summary.size(); i++) {
            Tuple tuple = summary.get(i);
            minRank += tuple.g;
            long maxRank = minRank + tuple.delta;
            if (targetRank - minRank <= allowed && maxRank - targetRank <= allowed) {
                return new Quantile(rank, tuple.value);
            }
        }
        return new Quantile(rank, summary.get(summary.size() - 1).value);
    }

    private static final class Tuple {
        private final Object value;
        private long g;
        private final long delta;

        private Tuple(Object value, long g, long delta) {
            this.value = value;
            this.g = g;
            this.delta = delta;
        }
    }
}
