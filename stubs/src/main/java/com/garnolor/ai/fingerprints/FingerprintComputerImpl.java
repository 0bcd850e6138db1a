// Stand-in for the maker's AI fingerprint library (not served by any registry):
// hashes the character trigrams of all values into a frequency vector and projects its
// normalised form on a set of random planes; columns with similar content get close vectors.
package com.garnolor.ai.fingerprints;

import java.util.Locale;
import java.util.Random;

public class FingerprintComputerImpl implements FingerprintComputer {
    public static final int DIMENSIONS = 512;
    public static final int PLANES = 64;
    private static final long SEED = 0x5eed_f1a9L;

    private final float[][] planes;
    private final double[] trigramCounts = new double[DIMENSIONS];

    public FingerprintComputerImpl(float[][] planes) {
        for (float[] plane : planes) {
            if (plane.length != DIMENSIONS) {
                throw new IllegalArgumentException("Plane of length " + plane.length + ", expected " + DIMENSIONS);
            }
        }
        this.planes = planes;
    }

    /** PLANES random Gaussian planes; the seed is fixed so fingerprints of different runs compare. */
    public static float[][] createRandomPlanes() {
        Random random = new Random(SEED);
        float[][] planes = new float[PLANES][DIMENSIONS];
        for (float[] plane : planes) {
            for (int i = 0; i < DIMENSIONS; i++) {
                plane[i] = (float) random.nextGaussian();
            }
        }
        return planes;
    }

    @Override
    public void processString(String value, int count) {
        String padded = " " + value.toLowerCase(Locale.ROOT) + " ";
        for (int i = 0; i + 3 <= padded.length(); i++) {
            int bucket = Math.floorMod(padded.substring(i, i + 3).hashCode(), DIMENSIONS);
            trigramCounts[bucket] += count;
        }
    }

    @Override
    public EmbeddingType getEmbeddingType() {
        return EmbeddingType.CHAR_TRIGRAM_PROJECTION;
    }

    @Override
    public String getEmbeddingVersion() {
        return "1";
    }

    @Override
    public double[] getResultVector() {
        double norm = 0;
        for (double c : trigramCounts) {
            norm += c * c;
        }
        norm = Math.sqrt(norm);
        double[] result = new double[planes.length];
        if (norm == 0) {
            return result;
        }
        for (int p = 0; p < planes.length; p++) {
            double dot = 0;
            for (int i = 0; i < DIMENSIONS; i++) {
                dot += planes[p][i] * trigramCounts[i];
            }
            result[p] = dot / norm;
        }
        return result;
    }
}
