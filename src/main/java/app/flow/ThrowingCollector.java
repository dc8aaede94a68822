/*
 * Collector that fails on every emit by rethrowing its exception field, checked or not;
 * ExceptionTransparency rethrows the same field before collection starts.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class ThrowingCollector implements FlowCollector<Object> {

	@NotNull
	public Throwable exception;

	@Override
	public Object emit(Object value, @NotNull Continuation<? super Unit> continuation) {
		throw ThrowingCollector.<RuntimeException>sneakyThrow(this.exception);
	}

	// Rethrows a checked Throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
