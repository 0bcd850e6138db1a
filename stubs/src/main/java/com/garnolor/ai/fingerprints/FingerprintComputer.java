// Stand-in for the maker's AI fingerprint library (not served by any registry):
// computes a fixed-length vector that characterises the values of a column.
package com.garnolor.ai.fingerprints;

public interface FingerprintComputer {
    /** Adds a value seen count times. */
    void processString(String value, int count);

    EmbeddingType getEmbeddingType();

    String getEmbeddingVersion();

    double[] getResultVector();

    enum EmbeddingType {
        CHAR_TRIGRAM_PROJECTION("charTrigramProjection");

        private final String embeddingName;

        EmbeddingType(String embeddingName) {
            this.embeddingName = embeddingName;
        }

        public String getEmbeddingName() {
            return embeddingName;
        }
    }
}
