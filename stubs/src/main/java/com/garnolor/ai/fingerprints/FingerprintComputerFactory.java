// Stand-in for the maker's AI fingerprint library (not served by any registry):
// creates fingerprint computers sharing one set of planes.
package com.garnolor.ai.fingerprints;

public final class FingerprintComputerFactory {
    private FingerprintComputerFactory() {
    }

    public static FingerprintComputer create(float[][] planes) {
        return new FingerprintComputerImpl(planes);
    }
}
