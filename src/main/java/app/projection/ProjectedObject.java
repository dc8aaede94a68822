/*
 * Combines the descriptor and disposable contracts and adds a required, non-null Projection
 * accessor.
 */
package app.projection;

import app.descriptors.Descriptor;
import app.descriptors.Projection;
import app.lifecycle.Disposable;

import org.jetbrains.annotations.NotNull;

public interface ProjectedObject extends Descriptor, Disposable {
    @NotNull
    Projection getProjection();
}
