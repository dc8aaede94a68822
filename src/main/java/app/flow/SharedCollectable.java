/*
 * Re-declares Flow's collect with the same signature, forming the base that SharedFlow and
 * MutableStateFlow extend.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SharedCollectable<T> extends Flow<T> {
	@Override
	Object collect(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<? super Unit> continuation);
}
