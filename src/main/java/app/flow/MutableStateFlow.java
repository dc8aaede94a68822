/*
 * Adds a readable and writable current value to a shared flow that is also a raw FlowCollector.
 */
package app.flow;

public interface MutableStateFlow<T> extends SharedFlow<T>, SharedCollectable<T>, FlowCollector {
  T getValue();
  void setValue(T value);
}
