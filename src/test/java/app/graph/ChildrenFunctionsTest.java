/*
 * Checks the two child functions over a Graph: a node's children are its outgoing edges in the
 * order they were connected, and an edge's only child is its target node.
 */
package app.graph;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import app.graphmodel.Edge;
import app.graphmodel.Node;

public class ChildrenFunctionsTest {

	@Test
	public void nodesLeadToTheirEdgesAndEdgesToTheirTargets() {
		Graph graph = new Graph();
		Node a = new Node();
		Node b = new Node();
		Node c = new Node();
		Edge ab = graph.connect(a, b);
		Edge ac = graph.connect(a, c);
		assertEquals(Arrays.asList(ab, ac), NodeChildrenFunction.INSTANCE.childrenOf(a));
		// A node with no outgoing edges gives an empty list.
		assertEquals(Collections.emptyList(), NodeChildrenFunction.INSTANCE.childrenOf(b));
		assertEquals(Collections.singletonList(c), new EdgeChildrenFunction(graph).childrenOf(ac));
	}
}
