/*
 * Sends every value of a flow into an existing collector, after rejecting a collector that is a
 * ThrowingCollector.
 */
package app.flow;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

final class EmitAllHelper {

	public static final <T> Object emitAllFrom(@NotNull FlowCollector<? super T> collector, @NotNull Flow<? extends T> flow, @NotNull Continuation<? super Unit> continuation) {
		Flows.checkCollectorSafety(collector);
		Object result = flow.collect(collector, continuation);
		// A suspended collect passes the COROUTINE_SUSPENDED marker up unchanged, and any
		// completed result becomes Unit.
		return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
	}
}
