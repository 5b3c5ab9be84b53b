/*
 * Base class that the graph module's algorithm implementations extend. The controller hands it the
 * nodes, the edges and the current action, and the action then calls one of the algorithm methods.
 * Algorithms call waitForNextStep between steps to pause through the stored action.
 */
package de.jallalio.algods.graph.core;

import de.jallalio.algods.graph.ui.GraphDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.util.List;

@ModuleDefinition(id = GraphPrivateServiceProvider.MODULE_ID, name = "Graph", category = "Graph", entrypoint = GraphDisplayProvider.class)
public abstract class GraphPrivateServiceProvider implements AlgorithmServiceProvider {

  public static final String MODULE_ID = "de.jallalio.algo.graph";

  private GraphAlgorithmAction action;

  /**
   * Called within an algorithm to wait for the next step.
   */
  public void waitForNextStep() {
    // Until setAction has been called this returns at once, so an algorithm run without a
    // controller never pauses.
    if (action != null) {
      action.waitForNextStep();
    }
  }

  public void setAction(GraphAlgorithmAction action) {
    this.action = action;
  }

  /**
   * Helper left to subclasses to implement; being protected, it can only be called from subclasses
   * or this package.
   */
  protected abstract void dfsVisit(GraphNode start);

  /**
   * Implement breadth-first search starting at the provided {@code GraphNode}.
   */
  public abstract void breadthFirst(GraphNode startNode);

  /**
   * Implement depth-first search starting at the provided {@code GraphNode}.
   */
  public abstract void depthFirst(GraphNode startNode);

  public abstract void dijkstra(GraphNode startNode);

  public abstract void bellmanFord(GraphNode startNode);

  public abstract void floydWarshall(GraphNode startNode);

  public abstract void setNodes(final List<GraphNode> nodes);

  public abstract void setEdges(final List<Edge> edges);
}
