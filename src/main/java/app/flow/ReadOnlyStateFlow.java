/*
 * Exposes another shared flow through an object whose only operation is collect, which forwards to
 * the wrapped instance.
 */
package app.flow;

import kotlinx.coroutines.Job;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

final class ReadOnlyStateFlow<T> implements SharedFlow<T>, Flow<T> {
  private final SharedFlow<T> delegate;
  private final Job job;

  public ReadOnlyStateFlow(@NotNull SharedFlow<? extends T> delegate, Job job) {
    // This unchecked cast holds because the delegate only produces values, and a producer of a
    // subtype of T serves as a producer of T.
    this.delegate = (SharedFlow<T>)delegate;
    this.job = job;
  }

  @Override
  public Object collect(@NotNull final FlowCollector collector, @NotNull Continuation continuation) {
    return this.delegate.collect(collector, continuation);
  }
}
