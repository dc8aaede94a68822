/*
 * Declares the single suspending collect operation in continuation-passing form, so the Object
 * result may be the suspension marker.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface Flow<T> {
	Object collect(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<? super Unit> continuation);
}
