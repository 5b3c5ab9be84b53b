/*
 * Orders graph nodes by ascending distance by subtracting the two distances; Dijkstra uses it to
 * pick the closest queued node.
 */
package de.jallalio.algods.graph.core;

import java.io.Serializable;
import java.util.Comparator;

public class NodeComparator implements Comparator<GraphNode>, Serializable {
    private static final long serialVersionUID = 292598540682468617L;

    @Override
    public int compare(GraphNode arg0, GraphNode arg1) {
        return arg0.getDistance() - arg1.getDistance();
    }
}
