/*
 * Redeclares every algorithm and setter of GraphPrivateServiceProvider as abstract, so a concrete
 * subclass must implement all five algorithms, dfsVisit and both list setters itself rather than
 * inherit any of them.
 */
package de.jallalio.algods.graph.core;

import de.jallalio.atp.core.annotations.CourseAPI;

import java.util.List;

@CourseAPI
public abstract class GraphServiceProvider extends GraphPrivateServiceProvider {
    @Override
    abstract protected void dfsVisit(GraphNode u);

    @Override
    public abstract void breadthFirst(GraphNode start);

    @Override
    public abstract void depthFirst(GraphNode start);

    @Override
    public abstract void dijkstra(GraphNode start);

    @Override
    public abstract void bellmanFord(GraphNode start);

    @Override
    public abstract void floydWarshall(GraphNode start);

    @Override
    public abstract void setNodes(List<GraphNode> nodes);

    @Override
    public abstract void setEdges(List<Edge> edges);
}
