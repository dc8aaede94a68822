/*
 * Supplies traverser children for nodes by casting each node to Node and calling
 * Graph.nodeChildren; it holds no fields, so INSTANCE is shared.
 */
package app.graph;

import app.graphmodel.Node;
import app.traversal.Traverser;

class NodeChildrenFunction implements Traverser.ChildrenFunction {
    public static final NodeChildrenFunction INSTANCE = new NodeChildrenFunction();

    public NodeChildrenFunction() {
    }

    @Override
    public Iterable childrenOf(Object node) {
        return Graph.nodeChildren((Node) node);
    }
}
