/*
 * Gathers the package's flow operations behind one public class. Each method only delegates to a
 * package-private or external helper and adds no logic of its own, so any change in behaviour
 * belongs in those helpers.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

public final class Flows {

	@NotNull
	public static final <T> Flow<T> flowBuilder(@NotNull Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
		return FlowBuilder.createFlow(block);
	}

	public static final void checkCollectorSafety(@NotNull FlowCollector<?> collector) {
		ExceptionTransparency.checkTransparent(collector);
	}

	/**
	 * The transparency check runs before collection, so a ThrowingCollector fails at once with its
	 * stored exception instead of receiving values.
	 */
	public static final <T> Object emitAll(@NotNull FlowCollector<? super T> collector, @NotNull Flow<? extends T> flow, @NotNull Continuation<? super Unit> continuation) {
		return EmitAllHelper.emitAllFrom(collector, flow, continuation);
	}

	/**
	 * The view wraps the same state flow with a null job; its SharedFlow type exposes no setValue,
	 * so callers can only collect.
	 */
	@NotNull
	public static final <T> SharedFlow<T> asStateFlow(@NotNull MutableStateFlow<T> stateFlow) {
		return StateFlowFactory.asReadOnlyStateFlow(stateFlow);
	}

	/**
	 * The continuation is typed with Throwable rather than Unit, so the completed result is a
	 * Throwable.
	 */
	public static final <T> Object collectSafely(@NotNull Flow<? extends T> flow, @NotNull FlowCollector<? super T> collector, @NotNull Continuation<? super Throwable> continuation) {
		return CatchingFlows.collectCatching(flow, collector, continuation);
	}

	@NotNull
	public static final <T> Flow<T> filterFlow(@NotNull Flow<? extends T> flow, @NotNull Function2<? super T, ? super Continuation<? super Boolean>, ? extends Object> predicate) {
		return FilteringFlows.filter(flow, predicate);
	}

	@NotNull
	public static final <T> Flow<T> catchErrors(@NotNull Flow<? extends T> flow, @NotNull Function3<? super FlowCollector<? super T>, ? super Throwable, ? super Continuation<? super Unit>, ? extends Object> handler) {
		return CatchingFlows.catchErrors(flow, handler);
	}

	/**
	 * On a direct return the Object is either the value itself or the suspension marker.
	 */
	public static final <T> Object firstOf(@NotNull Flow<? extends T> flow, @NotNull Continuation<? super T> continuation) {
		return TerminalFlows.first(flow, continuation);
	}
}
