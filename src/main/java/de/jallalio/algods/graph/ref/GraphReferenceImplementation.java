/*
 * Runs breadth-first and depth-first search, Dijkstra, Bellman-Ford and Floyd-Warshall over the
 * node and edge lists handed in through setNodes and setEdges, which must both be called before
 * any algorithm. Every algorithm writes its results straight into the GraphNode objects (status,
 * distance, predecessor, begin and end times) and calls waitForNextStep after each visible change
 * so the run can be followed step by step. In the searches and Dijkstra, status 0 marks an
 * untouched node, 1 one being worked on and 2 a finished one. Unreachable nodes keep the distance
 * maxDist.
 */
package de.jallalio.algods.graph.ref;

import de.jallalio.algods.graph.core.Edge;
import de.jallalio.algods.graph.core.GraphNode;
import de.jallalio.algods.graph.core.GraphPrivateServiceProvider;
import de.jallalio.algods.graph.core.NodeComparator;
import de.jallalio.atp.core.annotations.ServiceImplementation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@ServiceImplementation(id = "de.jallalio.algo.graph.ref.GraphReferenceImplementation", name = "Reference implementation", position = 0)
public class GraphReferenceImplementation extends GraphPrivateServiceProvider {
    private List<GraphNode> nodes;
    private List<Edge> edges;
    /**
     * Serves as infinite distance: Integer.MAX_VALUE / 20 is 107374182, so even the sum of two
     * such values, as in Floyd-Warshall, stays inside the int range.
     */
    private int maxDist = Integer.MAX_VALUE / 20;
    /**
     * Timestamp counter for depth-first search; reset in depthFirst and advanced twice per visited
     * node.
     */
    private int zeit = 0;

    @Override
    public void breadthFirst(GraphNode start) {

        // Every node but start is reset to undiscovered at distance maxDist; start begins
        // discovered at distance 0.
        for (GraphNode node : nodes) {
            if (!node.equals(start)) {
                node.setStatus(0);
                node.setDistance(maxDist);
                node.setPredecessor(null);
            }
            else {
                node.setStatus(1);
                node.setDistance(0);
                node.setPredecessor(null);
            }
        }

        // Used as a FIFO queue: add appends at the end and remove(0) takes from the front.
        List<GraphNode> queue = new ArrayList<GraphNode>();
        queue.add(start);
        waitForNextStep();
        while (!queue.isEmpty()) {
            GraphNode u = queue.remove(0);
            // Neighbours are taken regardless of edge direction, and distance counts edges, not
            // weights.
            for (GraphNode v : u.getUndirectedConnectedNodes()) {
                if (v.getStatus() == 0) {
                    v.setStatus(1);
                    v.setDistance(u.getDistance() + 1);
                    v.setPredecessor(u);
                    queue.add(v);
                    waitForNextStep();
                }
            }
            // A node is finished only once all its undiscovered neighbours have been queued.
            u.setStatus(2);
            waitForNextStep();
        }
    }

    @Override
    public void depthFirst(GraphNode start) {

        for (GraphNode node : nodes) {
            node.setStatus(0);
            node.setPredecessor(null);
            node.setBegin(-1);
            node.setEnd(-1);
        }
        // Times restart at 0, so with a single node start gets begin 1 and end 2.
        zeit = 0;
        waitForNextStep();

        dfsVisit(start);

        // Visits every node still undiscovered after the search from start, in list order, so all
        // nodes end with begin and end times even if unreachable from start.
        for (GraphNode node : nodes) {
            if (node != start && node.getStatus() == 0) {
                dfsVisit(node);
            }
        }
    }

    @Override
    protected void dfsVisit(GraphNode u) {
        u.setStatus(1);
        zeit++;
        u.setBegin(zeit);
        waitForNextStep();

        // Follows only outgoing edges; the predecessor is set before the recursive call so the
        // tree edge is recorded on discovery.
        for (GraphNode v : u.getDirectedConnectedNodes()) {
            if (v.getStatus() == 0) {
                v.setPredecessor(u);
                dfsVisit(v);
            }
        }
        u.setStatus(2);
        zeit++;
        u.setEnd(zeit);
        waitForNextStep();
    }

    @Override
    public void dijkstra(GraphNode start) {

        // All nodes are queued up front; a node leaves the queue once extracted and is never
        // relaxed again.
        List<GraphNode> queue = new LinkedList<GraphNode>();

        for (Iterator<GraphNode> iter = nodes.iterator(); iter.hasNext();) {
            GraphNode node = iter.next();

            if (!node.equals(start)) {
                node.setDistance(maxDist);
            }
            else {
                node.setPredecessor(null);
                node.setDistance(0);
            }
            node.setPredecessor(null);
            node.setStatus(0);
            queue.add(node);
        }
        waitForNextStep();
        while (!queue.isEmpty()) {
            // Takes the node with the smallest current distance; the loop's isEmpty check
            // guarantees the queue is non-empty here.
            GraphNode u = minimumOfQueue(queue);
            // A minimum of maxDist means the remaining nodes are unreachable; they are still
            // removed and marked finished without relaxing edges.
            if (u.getDistance() < maxDist) {
                u.setStatus(1);
                waitForNextStep();
                List<GraphNode> nachfolger = u.getDirectedConnectedNodes();
                for (GraphNode v : nachfolger) {
                    if (queue.contains(v)) {
                        int distU = u.getDistance();
                        int gewicht = 0;
                        List<Edge> uEdges = u.getOutgoingEdges();
                        // Looks up the weight of the edge from u to v; if several such edges exist
                        // the last one in the list is used.
                        for (Edge edge : uEdges) {
                            if (edge.getEnd() == v) {
                                gewicht = edge.getWeight();
                            }
                        }
                        // Example: distU = 5 and gewicht = 2 lower a distance of 10 to 7 and make
                        // u the predecessor.
                        if (distU + gewicht < v.getDistance()) {
                            v.setDistance(distU + gewicht);
                            v.setPredecessor(u);
                            waitForNextStep();
                        }
                    }
                }
            }
            u.setStatus(2);
        }
    }

    @Override
    public void bellmanFord(GraphNode start) {
        for (GraphNode node : nodes) {
            if (node == start) {
                node.setDistance(0);
            }
            else {
                node.setDistance(maxDist);
            }
            node.setPredecessor(null);
            node.setStatus(0);
        }
        waitForNextStep();

        // |V| - 1 Relaxationsrunden
        for (int i = 1; i < nodes.size(); i++) {
            for (Edge edge : edges) {
                GraphNode u = edge.getBegin();
                GraphNode v = edge.getEnd();
                // Both endpoints are marked while the edge is examined and reset to 0 afterwards,
                // so status here only highlights the current edge.
                u.setStatus(1);
                v.setStatus(1);
                // an unreachable u (maxDist) relaxes nothing, not even over a negative edge
                if (u.getDistance() < maxDist && u.getDistance() + edge.getWeight() < v.getDistance()) {
                    v.setDistance(u.getDistance() + edge.getWeight());
                    v.setPredecessor(u);
                    waitForNextStep();
                }
                u.setStatus(0);
                v.setStatus(0);
            }
        }
    }

    @Override
    public void floydWarshall(GraphNode start) {

        int n = nodes.size();
        int startIndex = nodes.indexOf(start);

        int gewicht;

        // Matrix row and column indices follow the order of the nodes list.
        int adjazenzM[][] = adjacencyMatricInit(nodes, edges);

        start.setDistance(0);
        waitForNextStep();

        // Triple loop with k as the intermediate node; each entry keeps the shorter of its current
        // value and the path through k, if there is one (both parts below maxDist).
        for (int k = 0; k < n; k++) {
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    gewicht = adjazenzM[i][k] < maxDist && adjazenzM[k][j] < maxDist
                            ? Math.min(adjazenzM[i][j], adjazenzM[i][k] + adjazenzM[k][j]) : adjazenzM[i][j];
                    adjazenzM[i][j] = gewicht;
                    int tempDist = adjazenzM[i][j];

                    // Only the start node's row is copied onto the nodes, so n nodes give n * n
                    // display steps; start itself keeps distance 0.
                    if (i == startIndex) {
                        nodes.get(j).setStatus(1);
                        if (nodes.get(j) != start) {
                            nodes.get(j).setDistance(tempDist);
                        }
                        waitForNextStep();
                        nodes.get(j).setStatus(0);
                    }
                }
            }
        }
    }

    @Override
    public void setNodes(List<GraphNode> nodes) {
        this.nodes = nodes;
    }

    @Override
    public void setEdges(List<Edge> edges) {
        this.edges = edges;
    }

    /**
     * Removes and returns the node with the smallest distance; Collections.min throws on an empty
     * list, so callers must check first.
     */
    private static GraphNode minimumOfQueue(List<GraphNode> queue) {
        GraphNode u = Collections.min(queue, new NodeComparator());
        return queue.remove(u) ? u : null;
    }

    /**
     * Builds an n by n matrix filled with maxDist's value, then writes each edge's weight at its
     * endpoints' list indices; a later edge between the same pair overwrites an earlier one.
     */
    private static int[][] adjacencyMatricInit(List<GraphNode> nodes, List<Edge> edges) {
        int n = nodes.size();
        int[][] adjazenzM = new int[n][n];
        // Matrix mit "unendlich" initialisieren
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                adjazenzM[i][j] = Integer.MAX_VALUE / 20;
            }
        }

        // Distanz zu jedem Knoten fuer die Darstellung auf "maxValue" setzen
        for (GraphNode node : nodes) {
            // Resets every node's distance and predecessor so the display starts fresh before
            // Floyd-Warshall fills in the start row.
            node.setDistance(Integer.MAX_VALUE / 20);
            node.setPredecessor(null);
        }

        // Gewichte aus Adjazenzliste eintragen
        for (Edge edge : edges) {
            adjazenzM[nodes.indexOf(edge.getBegin())][nodes.indexOf(edge.getEnd())] = edge.getWeight();
        }
        return adjazenzM;
    }
}
