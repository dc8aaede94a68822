/*
 * A base for flows defined by one suspending block. collect is final and hands the collector and
 * continuation straight to invokeBlock, and it returns invokeBlock's result unchanged.
 * FlowOperators builds its flows on it through suspendFlow.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * A flow whose collect runs invokeBlock with the collector.
 */
abstract class AbstractSuspendFlow<T> implements Flow<T> {

	@Override
	public final Object collect(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<? super Unit> continuation) {
		return invokeBlock(collector, continuation);
	}

	public abstract Object invokeBlock(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<? super Unit> continuation);
}
