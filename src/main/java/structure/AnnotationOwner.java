package structure;

/**
 * An element that carries annotations.
 */
public interface AnnotationOwner {
}
