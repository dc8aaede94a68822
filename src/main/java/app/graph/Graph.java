package app.graph;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.graphmodel.Edge;
import app.graphmodel.Node;

/**
 * A directed graph: each node holds its outgoing edges, the graph the node each edge leads to.
 */
public class Graph {
    private final Map<Edge, Node> targets = new HashMap<>();

    public Edge connect(Node from, Node to) {
        Edge edge = new Edge();
        from.getEdges().add(edge);
        targets.put(edge, to);
        return edge;
    }

    static Iterable nodeChildren(Node node) {
        return node.getEdges();
    }

    static Iterable edgeChildren(Graph graph, Edge edge) {
        return Collections.singletonList(graph.targets.get(edge));
    }
}
