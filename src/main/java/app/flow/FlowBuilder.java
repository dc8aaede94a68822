/*
 * Wraps a suspending block that receives a collector in a SuspendFunctionFlow, whose invokeBlock
 * hands that collector to the block.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

final class FlowBuilder {

	@NotNull
	public static final <T> Flow<T> createFlow(@NotNull Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
		return new SuspendFunctionFlow<>(block);
	}
}
