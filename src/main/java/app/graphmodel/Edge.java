package app.graphmodel;

/**
 * An edge of a directed graph; the graph knows the node it leads to.
 */
public class Edge {
}
