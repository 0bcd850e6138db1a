/*
 * Wraps an ordered list of node coordinates as a path, with access by index, length, prefix and
 * last element.
 */
package com.garnolor.one.metadata.intfc;

import java.util.List;

import lombok.NonNull;
import lombok.Value;

/**
 * A path of node coordinates.
 */
@Value
public class MdNodeCoordinatePath {

    @NonNull List<MdNodeCoordinate> pathCoordinate;

    public static MdNodeCoordinatePath from(List<MdNodeCoordinate> thisNodePath) {
        return new MdNodeCoordinatePath(thisNodePath);
    }

    public int pathLength() {
        return pathCoordinate.size();
    }

    public MdNodeCoordinate getComponent(int i) {
        return pathCoordinate.get(i);
    }

    /**
     * Returns the path up to the given index, exclusive.
     */
    public MdNodeCoordinatePath subPath(int toIndex) {
        // subList returns a view of the same list; for example, subPath(2) of a three-element path
        // keeps elements 0 and 1.
        return new MdNodeCoordinatePath(pathCoordinate.subList(0, toIndex));
    }

    public MdNodeCoordinate getLastComponent() {
        // Throws IndexOutOfBoundsException when the path is empty.
        return pathCoordinate.get(pathCoordinate.size() - 1);
    }
}
