/*
 * Adapts a suspending lambda into a flow body. invokeBlock calls the stored block with the
 * collector and the caller's continuation, then either passes suspension on or reports completion
 * as Unit.
 */
package app.flow;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

final class SuspendFunctionFlow<T> extends AbstractSuspendFlow<T> {

	@NotNull
	private final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

	public SuspendFunctionFlow(@NotNull Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
		// The double cast drops the wildcard bounds so that invoke accepts the collector and
		// continuation; it is unchecked, but the block only ever receives these two argument
		// types.
		this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
	}

	@Override
	public Object invokeBlock(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<? super Unit> continuation) {
		Object result = this.block.invoke(collector, continuation);
		// A value the block returns without suspending is discarded; only the COROUTINE_SUSPENDED
		// marker is passed through, so the caller can tell suspension from completion.
		return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
	}
}
