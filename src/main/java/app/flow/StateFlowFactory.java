/*
 * Builds the read-only view of a mutable state flow by wrapping it in ReadOnlyStateFlow with no
 * job.
 */
package app.flow;

import org.jetbrains.annotations.NotNull;

final class StateFlowFactory {

	@NotNull
	public static final <T> SharedFlow<T> asReadOnlyStateFlow(@NotNull MutableStateFlow<T> delegate) {
		return new ReadOnlyStateFlow<>(delegate, null);
	}
}
