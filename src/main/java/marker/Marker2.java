package marker;

/** A marker on the map, with an info window that can be expanded and collapsed. */
public interface Marker2 {
    String getId();

    void remove();

    /** Shows the info window. */
    void expand();

    /** Hides the info window. */
    void collapse();

    boolean isExpanded();
}
