/*
 * Mutable graph edge that holds begin and end nodes, a direction flag and an integer weight. Nodes
 * keep edges in their own incoming and outgoing lists, and getAttributes renders the weight as a
 * decimal string.
 */
package de.jallalio.algods.graph.core;

import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * An edge connects two graph nodes (GraphNode).
 * 
 * An edge can either be directed or undirected.
 * 
 */
@CourseAPI
public class Edge {

  private GraphNode begin;
  private GraphNode end;
  private boolean directed;
  private int weight;

  /**
   * Leaves begin and end null and the weight at 0. Only the direction gets a default, which is
   * directed.
   */
  public Edge() {
    directed = true;
  }

  /**
   * Stores both nodes as given but does not add the edge to either node's edge lists. Callers
   * register it with addOutgoingEdge and addIncomingEdge.
   */
  public Edge(GraphNode begin, GraphNode end, boolean directed, int weight) {
    this.begin = begin;
    this.end = end;
    this.directed = directed;
    this.weight = weight;
  }

  /**
   * @return beginning node
   */
  public GraphNode getBegin() {
    return begin;
  }

  /**
   * Sets beginning node
   */
  public void setBegin(GraphNode begin) {
    this.begin = begin;
  }

  /**
   * @return end node
   */
  public GraphNode getEnd() {
    return end;
  }

  /**
   * Sets end node
   */
  public void setEnd(GraphNode end) {
    this.end = end;
  }

  /**
   * @return {@code true} if edge is directed
   */
  public boolean isDirected() {
    return directed;
  }

  /**
   * Sets the directed state of the edge.
   * 
   * @param dir a value of {@code true} means that this edge is directed - all other values denote undirected.
   */
  public void setDirected(boolean dir) {
    directed = dir;
  }

  public int getWeight() {
    return weight;
  }

  public void setWeight(int weight) {
    this.weight = weight;
  }

  public String getAttributes() {
    return Integer.toString(weight);
  }

}
