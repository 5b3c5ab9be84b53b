/*
 * The action handed to the controller thread: startAction runs the algorithm chosen by the stored
 * type on the stored start node, through the service provider given at construction.
 */
package de.jallalio.algods.graph.core;

import de.jallalio.atp.core.automation.ActionProvider;

public class GraphAlgorithmAction extends ActionProvider {

  private GraphPrivateServiceProvider serviceProvider = null;
  private Constants.AlgorithmType algorithmType;
  private GraphNode start;

  public GraphAlgorithmAction(GraphPrivateServiceProvider serviceProvider, Constants.AlgorithmType type, GraphNode start) {
    this.serviceProvider = serviceProvider;
    this.algorithmType = type;
    this.start = start;
  }

  /**
   * Compares the type against each enum constant in turn. A null type matches no branch, so
   * nothing runs. Floyd-Warshall also receives the start node.
   */
  @Override
  public void startAction() {
    if (algorithmType == Constants.AlgorithmType.BELLMAN_FORD) {
      serviceProvider.bellmanFord(start);
    } else if (algorithmType == Constants.AlgorithmType.BREADTH_FIRST) {
      serviceProvider.breadthFirst(start);
    } else if (algorithmType == Constants.AlgorithmType.DEPTH_FIRST) {
      serviceProvider.depthFirst(start);
    } else if (algorithmType == Constants.AlgorithmType.DIJKSTRA) {
      serviceProvider.dijkstra(start);
    } else if (algorithmType == Constants.AlgorithmType.FLOYD_WARSHALL) {
      serviceProvider.floydWarshall(start);
    }
  }
}
