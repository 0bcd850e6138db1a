// Stand-in for the maker's data-quality engine library (not served by any registry):
// an estimated quantile: its rank (in percent) and value.
package com.garnolor.dqc.tasks.analysis.statistics.quantiles;

import java.util.Objects;

public class Quantile {
    private final QuantileRank rank;
    private final Object value;

    public Quantile(QuantileRank rank, Object value) {
        this.rank = rank;
        this.value = value;
    }

    public QuantileRank getRank() {
        return rank;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Quantile && Objects.equals(((Quantile) o).rank, rank) && Objects.equals(((Quantile) o).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rank, value);
    }

    @Override
    public String toString() {
        return rank + "=" + value;
    }

    public static class QuantileRank {
        private final double rank;

        /** rank: 0 (minimum) to 100 (maximum). */
        public QuantileRank(double rank) {
            if (rank < 0 || rank > 100) {
                throw new IllegalArgumentException("Quantile rank out of 0..100: " + rank);
            }
            this.rank = rank;
        }

        public double getRank() {
            return rank;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof QuantileRank && Double.compare(((QuantileRank) o).rank, rank) == 0;
        }

        @Override
        public int hashCode() {
            return Double.hashCode(rank);
        }

        @Override
        public String toString() {
            return rank + "%";
        }
    }
}
