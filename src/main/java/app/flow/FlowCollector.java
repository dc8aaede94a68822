/*
 * Declares the receiving side of a flow: emit takes one value in continuation-passing form.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface FlowCollector<T> {
	Object emit(T value, @NotNull Continuation<? super Unit> continuation);
}
