package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * A state flow kept in a kotlinx state flow. The initial state may be the NULL surrogate, which
 * kotlinx unboxes to null itself.
 */
final class MutableStateFlowImpl<T> implements MutableStateFlow<T> {
	private final kotlinx.coroutines.flow.MutableStateFlow<Object> state;

	MutableStateFlowImpl(@NotNull Object initialState) {
		state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialState);
	}

	@SuppressWarnings("unchecked")
	@Override
	public T getValue() {
		return (T) state.getValue();
	}

	@Override
	public void setValue(T value) {
		state.setValue(value);
	}

	/**
	 * Emits the current value, then each new one; never returns normally.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Object collect(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<? super Unit> continuation) {
		return state.collect((value, cont) -> collector.emit((T) value, cont), continuation);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object emit(Object value, @NotNull Continuation continuation) {
		setValue((T) value);
		return Unit.INSTANCE;
	}
}
