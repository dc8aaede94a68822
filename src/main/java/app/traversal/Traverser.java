package app.traversal;

public final class Traverser {
    private Traverser() {
    }

    /**
     * The nodes a traversal visits after the given one.
     */
    public interface ChildrenFunction {
        Iterable childrenOf(Object node);
    }
}
