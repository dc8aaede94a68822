package app.graphmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a directed graph, holding its outgoing edges.
 */
public class Node {
    private final List<Edge> edges = new ArrayList<>();

    public List<Edge> getEdges() {
        return edges;
    }
}
