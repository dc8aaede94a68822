/*
 * Stops collection into a ThrowingCollector by rethrowing the exception stored in its public
 * field.
 */
package app.flow;

import org.jetbrains.annotations.NotNull;

final class ExceptionTransparency {

	public static final void checkTransparent(@NotNull FlowCollector<?> collector) {
		if (collector instanceof ThrowingCollector) {
			// The generic type argument lets a checked Throwable leave undeclared; sneakyThrow
			// always throws, so the outer throw is never reached.
			throw ExceptionTransparency.<RuntimeException>sneakyThrow(((ThrowingCollector)collector).exception);
		}
	}

	// Rethrows a checked Throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
