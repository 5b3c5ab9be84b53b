/*
 * Holds a graph as two lists of display objects, nodes and edges, and can make a deep copy of
 * itself. getCopy runs a one-shot helper that copies every node first and then rebuilds each edge
 * on the copied nodes, matching endpoints by node label, so copied edges never point at the
 * original nodes. Equality and hashing use only the two lists, and compareTo counts how many of
 * this graph's elements the other graph lacks.
 */
package de.jallalio.algods.graph.ui;

import de.jallalio.atp.core.automation.DeepCopy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is a wrapper around core graph and contains the nodes and edges as display objects.
 *
 */
public class Graph implements Comparable<Graph>, DeepCopy<Graph>{

	/**
	 * Both lists are stored as passed in and returned as is by the getters, so callers share them
	 * with this graph.
	 */
	private List<GraphNodeDisplay> nodes = null;
	private List<EdgeDisplay> edges = null;

	public Graph(List<GraphNodeDisplay> n, List<EdgeDisplay> e) {
		this.nodes = n;
		this.edges = e;
	}

	public List<GraphNodeDisplay> getNodes() {
		return nodes;
	}

	public List<EdgeDisplay> getEdges() {
		return edges;
	}

	@Override
	public Graph getCopy() {
		// A fresh helper is built per call because it keeps the copied node list in a field that
		// the edge step reads.
		return new GraphCopyHelper().makeCopy();
	}

	/**
	 * make a deep copy of the graph.
	 *
	 */
	private class GraphCopyHelper {
		private List<GraphNodeDisplay> nodesNew = null;

		/**
		 * Nodes must be copied before edges, since copyEdges resolves endpoints through nodesNew,
		 * which would otherwise still be null.
		 */
		public Graph makeCopy() {
			nodesNew = copyNodes();
			List<EdgeDisplay> edgesNew = null;
			edgesNew = copyEdges();
			return new Graph(nodesNew, edgesNew);
		}

		private List<GraphNodeDisplay> copyNodes() {
			List<GraphNodeDisplay> newNodes = new ArrayList<GraphNodeDisplay>(nodes.size());
			Iterator<GraphNodeDisplay> i = nodes.iterator();
			while (i.hasNext()) {
				newNodes.add(i.next().getCopy());
			}
			return newNodes;
		}

		/**
		 * An edge for which assignEdge returns null is left out, so the copy may hold fewer edges
		 * than the original.
		 */
		private List<EdgeDisplay> copyEdges() {
			List<EdgeDisplay> copyEdges = new ArrayList<EdgeDisplay>(edges.size());
			String b, e;
			Iterator<EdgeDisplay> i = edges.iterator();
			EdgeDisplay old, newEdge;
			while (i.hasNext()) {
				old = i.next();
				b = old.getBegin().getNodeModel().getLabel();
				e = old.getEnd().getNodeModel().getLabel();
				newEdge = assignEdge(b, e, old);
				if (newEdge != null) {
					copyEdges.add(newEdge);
				}
			}
			return copyEdges;
		}

		private EdgeDisplay assignEdge(String begin, String end, EdgeDisplay oldEdge) {
			GraphNodeDisplay b = findNodeByLabel(begin);
			GraphNodeDisplay e = findNodeByLabel(end);
			EdgeDisplay edge = null;
			if (b != null && e != null) {
				// neue edge erzeugen und durch neue EdgeModel ueberschreiben
				edge = oldEdge.getCopy();
				edge.createEdgeModel(b, e, oldEdge.getEdgeModel().getWeight());
			}
			return edge;
		}

		/**
		 * Linear search that returns the first copied node with an equal label, so with duplicate
		 * labels every edge binds to the earliest such node; returns null if none matches.
		 */
		private GraphNodeDisplay findNodeByLabel(String label) {
			for (GraphNodeDisplay node : nodesNew) {
				if (node.getNodeModel().getLabel().equals(label))
					return node;
			}
			return null;
		}

		@Override
		public int hashCode() {
			final int prime = 11;
			int result = 1;
			result = prime * result + getOuterType().hashCode();
			result = prime * result + ((nodesNew == null) ? 0 : nodesNew.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (!(obj instanceof GraphCopyHelper))
				return false;
			GraphCopyHelper other = (GraphCopyHelper) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (nodesNew == null) {
				if (other.nodesNew != null)
					return false;
			} else if (!nodesNew.equals(other.nodesNew))
				return false;
			return true;
		}

		private Graph getOuterType() {
			return Graph.this;
		}
	}

	@Override
	public int hashCode() {
		final int prime = 179;
		int result = 1;
		result = prime * result + ((edges == null) ? 0 : edges.hashCode());
		result = prime * result + ((nodes == null) ? 0 : nodes.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Graph))
			return false;
		Graph other = (Graph) obj;
		if (edges == null) {
			if (other.edges != null)
				return false;
		} else if (!edges.equals(other.edges))
			return false;
		if (nodes == null) {
			if (other.nodes != null)
				return false;
		} else if (!nodes.equals(other.nodes))
			return false;
		return true;
	}

	/**
	 * Equal graphs give 0. Otherwise each node of this graph missing from o adds 10000 and each
	 * missing edge adds 1, so two missing nodes and three missing edges give 20003.
	 */
	@Override
	public int compareTo(Graph o) {
		if (this.equals(o)) {
			return 0;
		} else {
			int edgeDiff = 0;
			int nodeDiff = 0;

			for(GraphNodeDisplay my : this.getNodes()) {
				if(!o.getNodes().contains(my)) {
					nodeDiff++;
				}
			}
			for(EdgeDisplay my : this.getEdges()) {
				if(!o.getEdges().contains(my)) {
					edgeDiff++;
				}
			}
			return nodeDiff * 10000 + edgeDiff;
		}
	}
}
