/*
 * Graph vertex with an id, a trimmed label, incoming and outgoing edge lists, and the mutable
 * per-run state that algorithms write: visit status, predecessor, and either a single distance or
 * a begin/end pair. setDistance and setBegin/setEnd clear each other, so getAttribute shows only
 * one of these forms. reset clears all run state but keeps the label, the id and the edges.
 */
package de.jallalio.algods.graph.core;

import de.jallalio.atp.core.annotations.CourseAPI;
import de.jallalio.atp.core.automation.DeepCopy;

import java.util.ArrayList;
import java.util.List;

@CourseAPI
public class GraphNode implements Comparable<GraphNode>, DeepCopy<GraphNode> {

  /**
   * Status values for setStatus. The class itself only ever assigns NOTVISITED, in the field
   * initializer and in reset.
   */
  public static final int NOTVISITED = 0;
  public static final int ACTIVE = 1;
  public static final int VISITED = 2;
  /**
   * getAttribute renders any distance at or above this level as the infinity sign.
   */
  public static final int MAXVALUELEVEL = 107374182;

  /**
   * Begin or end value of this node that is shown as undefined.
   */
  public static final int BEGINANDENDUNDEFINED = -1;
  /**
   * Private sentinels that mark begin/end and distance as unused. getAttribute tests for them to
   * choose its output form.
   */
  private static final int BEGINANDENDUNUSED = -666666;
  private static final int DISTANCENOTSET = -555555;

  private int status = NOTVISITED;
  private int id;
  private int distance = DISTANCENOTSET;
  private int begin = BEGINANDENDUNUSED;
  private int end = BEGINANDENDUNUSED;

  private String label;

  private GraphNode predecessor = null;
  private List<Edge> outgoing;
  private List<Edge> incoming;

  public GraphNode(String label, int id) {
    // The label is trimmed here and in getLabel, but setLabel stores it untrimmed. A null label
    // throws NullPointerException here.
    this.label = label.trim();
    this.id = id;
    outgoing = new ArrayList<Edge>();
    incoming = new ArrayList<Edge>();
  }

  public int getId() {
    return id;
  }

  public String getLabel() {
    return label.trim();
  }

  public void addOutgoingEdge(Edge out) {
    outgoing.add(out);
  }

  /**
   * Stores the caller's list reference itself, so later changes made through either reference are
   * seen by both.
   */
  public void setOutgoingEdges(List<Edge> outList) {
    outgoing = outList;
  }

  /**
   * Returns the live list, not a copy.
   */
  public List<Edge> getOutgoingEdges() {
    return outgoing;
  }

  public void addIncomingEdge(Edge in) {
    incoming.add(in);
  }

  public void setIncomingEdges(List<Edge> inList) {
    incoming = inList;
  }

  public List<Edge> getIncomingEdges() {
    return incoming;
  }

  /**
   * Collects neighbours across edges in both directions, whatever each edge's directed flag says.
   * A node joined by edges both ways appears twice, because duplicates are not removed.
   */
  public List<GraphNode> getUndirectedConnectedNodes() {
    List<GraphNode> nodes = new ArrayList<GraphNode>();
    for (Edge out : outgoing) {
      nodes.add(out.getEnd());
    }
    for (Edge in : incoming) {
      nodes.add(in.getBegin());
    }
    return nodes;
  }

  public List<GraphNode> getDirectedConnectedNodes() {
    List<GraphNode> nodes = new ArrayList<GraphNode>();
    for (Edge out : outgoing) {
      nodes.add(out.getEnd());
    }
    return nodes;
  }

  public void setStatus(int stat) {
    status = stat;
  }

  public int getStatus() {
    return status;
  }

  /**
   * When begin and end are both unused, the distance form applies: an unset distance gives an
   * empty string, 5 gives "5", and 200000000 gives the infinity sign. Otherwise the result reads
   * "begin/end", with -1 or an unused side shown as an underscore; for example, begin 3 and end -1
   * yield "3/_".
   */
  public String getAttribute() {
    if ((begin == BEGINANDENDUNUSED) && (end == BEGINANDENDUNUSED)) {
      if (distance == DISTANCENOTSET) {
        return "";
      }

      if (distance >= MAXVALUELEVEL) {
        return "\u221E"; // infinity sign
      }

      return Integer.toString(distance);
    }

    String attr = "";

    if (begin == BEGINANDENDUNDEFINED || begin == BEGINANDENDUNUSED) {
      attr = attr.concat("_");
    }
    else {
      attr = attr.concat(Integer.toString(begin));
    }

    attr = attr.concat("/");

    if (end == BEGINANDENDUNDEFINED || end == BEGINANDENDUNUSED) {
      attr = attr.concat("_");
    }
    else {
      attr = attr.concat(Integer.toString(end));
    }

    return attr;
  }

  public int getBegin() {
    return begin;
  }

  /**
   * Setting begin or end discards any distance, which switches getAttribute to the begin/end form.
   */
  public void setBegin(int begin) {
    distance = DISTANCENOTSET;
    this.begin = begin;
  }

  public int getDistance() {
    return distance;
  }

  /**
   * Clears both begin and end, so getAttribute shows the distance form.
   */
  public void setDistance(int distance) {
    begin = BEGINANDENDUNUSED;
    end = BEGINANDENDUNUSED;
    this.distance = distance;
  }

  public int getEnd() {
    return end;
  }

  public void setEnd(int end) {
    distance = DISTANCENOTSET;
    this.end = end;
  }

  public GraphNode getPredecessor() {
    return predecessor;
  }

  public void setPredecessor(GraphNode predecessor) {
    this.predecessor = predecessor;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  /**
   * Clears only algorithm state. The label, the id and the edge lists stay, so the same graph can
   * be run again after reset.
   */
  public void reset() {
    status = NOTVISITED;
    distance = DISTANCENOTSET;
    begin = BEGINANDENDUNUSED;
    end = BEGINANDENDUNUSED;
    predecessor = null;
  }

  /**
   * Mixes in every field, including the mutable run state and both edge lists, so the hash changes
   * whenever any of them changes. Keep this method in step with memberEquals.
   */
  @Override
  public int hashCode() {
    final int prime = 43;
    int result = 1;
    result = prime * result + begin;
    result = prime * result + distance;
    result = prime * result + end;
    result = prime * result + id;
    result = prime * result + ((incoming == null) ? 0 : incoming.hashCode());
    result = prime * result + ((label == null) ? 0 : label.hashCode());
    result = prime * result + ((outgoing == null) ? 0 : outgoing.hashCode());
    result = prime * result + ((predecessor == null) ? 0 : predecessor.hashCode());
    result = prime * result + status;
    return result;
  }

  /**
   * Two distinct nodes are equal only when memberEquals finds every field matching. Predecessors
   * are compared with equals in turn.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    if (!(obj instanceof GraphNode))
    {
      return false;
    }

    GraphNode other = (GraphNode) obj;
    if (!memberEquals(other)) {
      return false;
    }
    return true;
  }

  private boolean memberEquals(GraphNode other) {
    if (begin != other.begin) {
      return false;
    }
    if (distance != other.distance) {
      return false;
    }
    if (end != other.end) {
      return false;
    }
    if (id != other.id) {
      return false;
    }
    if (incoming == null) {
      if (other.incoming != null) {
        return false;
      }
    } else if (!incoming.equals(other.incoming)) {
      return false;
    }
    if (label == null) {
      if (other.label != null) {
        return false;
      }
    } else if (!label.equals(other.label)) {
      return false;
    }
    if (outgoing == null) {
      if (other.outgoing != null) {
        return false;
      }
    } else if (!outgoing.equals(other.outgoing)) {
      return false;
    }
    if (predecessor == null) {
      if (other.predecessor != null) {
        return false;
      }
    } else if (!predecessor.equals(other.predecessor)) {
      return false;
    }
    if (status != other.status) {
      return false;
    }

    return true;
  }

  /**
   * The order comes from NodeValueComparator, with a new instance created on every call.
   */
  @Override
  public int compareTo(GraphNode o) {
    NodeValueComparator nc = new NodeValueComparator();
    return nc.compare(this, o);
  }

  /**
   * Copies only the label and the id. The copy gets empty edge lists and fresh run state, and the
   * constructor trims its label again.
   */
  @Override
  public GraphNode getCopy() {
    return new GraphNode(label, id);
  }

}
