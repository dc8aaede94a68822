/*
 * Creates mutable state flows and holds two Symbol sentinels. Each getter returns the same static
 * instance on every call, so callers can compare the results by identity.
 */
package app.flow;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;
import kotlinx.coroutines.internal.Symbol;

import org.jetbrains.annotations.NotNull;

public final class StateFlowKt {
	@NotNull
	private static final Symbol noneSymbol = new Symbol("NONE");
	@NotNull
	private static final Symbol pendingSymbol = new Symbol("PENDING");

	@NotNull
	public static final <T> MutableStateFlow<T> stateOf(final T initialValue) {
		// A null initial value is stored as NullSurrogateKt.NULL, so the implementation never
		// receives null.
		return new MutableStateFlowImpl<>(initialValue == null ? NullSurrogateKt.NULL : initialValue);
	}

	public static final Symbol getNoneSymbol() {
		return noneSymbol;
	}

	public static final Symbol getPendingSymbol() {
		return pendingSymbol;
	}
}
