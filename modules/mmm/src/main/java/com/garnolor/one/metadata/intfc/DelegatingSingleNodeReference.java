package com.garnolor.one.metadata.intfc;

/**
 * {@link SingleNodeReference} implemented as a simple wrapper of {@link TraversingNodeReference}.
 */
public final class DelegatingSingleNodeReference implements SingleNodeReference {

    private final TraversingNodeReference selectorTraversingNodeReference;

    /**
     * Create a new instance with given traversing node reference.
     * @param selectorTraversingNodeReference The traversing node reference.
     */
    public DelegatingSingleNodeReference(TraversingNodeReference selectorTraversingNodeReference) {
        // The reference is stored as given, with no null check; asTraversingReference hands back
        // this same object.
        this.selectorTraversingNodeReference = selectorTraversingNodeReference;
    }

    @Override
    public TraversingNodeReference asTraversingReference() {
        return selectorTraversingNodeReference;
    }
}
