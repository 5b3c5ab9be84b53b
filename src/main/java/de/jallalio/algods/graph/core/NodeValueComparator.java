/*
 * Orders graph nodes by the first character of their labels, so labels must be non-empty and
 * labels sharing a first character compare equal.
 */
package de.jallalio.algods.graph.core;

import java.io.Serializable;
import java.util.Comparator;

public class NodeValueComparator implements Comparator<GraphNode>, Serializable {

    private static final long serialVersionUID = 3909398704473439590L;

    @Override
    public int compare(GraphNode arg0, GraphNode arg1) {
        Character c0 = arg0.getLabel().charAt(0);
        Character c1 = arg1.getLabel().charAt(0);
        return (c0 - c1);
    }
}
