package map.overlay;

/**
 * Map overlay that can be removed from the map.
 */
public interface Removable {
    /**
     * Takes this overlay off the map it was added to.
     */
    void remove();
}
