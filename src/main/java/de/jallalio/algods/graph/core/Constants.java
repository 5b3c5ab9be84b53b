/*
 * Property keys, one of which the controller reads from its control data to choose the algorithm,
 * plus the enum of algorithms that can be run.
 */
package de.jallalio.algods.graph.core;

public final class Constants {

  public static final String GRAPH_STARTNODE = "graph.start.node";
  public static final String GRAPH_ALGORITHM_TYPE = "graph.algorithm";

  private Constants() {
    // prevent instantiation
  }

  public enum AlgorithmType {
    BREADTH_FIRST, DEPTH_FIRST, DIJKSTRA, BELLMAN_FORD, FLOYD_WARSHALL;
  }

}
