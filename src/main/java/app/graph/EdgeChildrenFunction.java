/*
 * Supplies traverser children for edges: casts each node to Edge and asks Graph.edgeChildren,
 * using the graph given at construction.
 */
package app.graph;

import app.graphmodel.Edge;
import app.traversal.Traverser;

class EdgeChildrenFunction implements Traverser.ChildrenFunction {
    private final Graph graph;

    public EdgeChildrenFunction(Graph graph) {
        this.graph = graph;
    }

    @Override
    public Iterable childrenOf(Object node) {
        return Graph.edgeChildren(graph, (Edge) node);
    }
}
