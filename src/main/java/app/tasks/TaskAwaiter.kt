/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result, rethrows its
 * exception or cancels. A task that is already complete is answered without suspending; otherwise
 * a completion listener resumes the continuation.
 */
package app.tasks

import app.cache.AppExecutors
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T {
  // No token source is passed, so cancelling the coroutine leaves the task running.
  return awaitInternal(/* cancellationTokenSource = */ null)
}

private suspend fun <T> Task<T>.awaitInternal(cancellationTokenSource: CancellationTokenSource?): T {
  // Fast path
  if (isComplete) {
    val e = exception
    return if (e == null) {
      // A cancelled task has no exception, so cancellation is checked only after the exception is
      // found to be null.
      if (isCanceled) {
        throw CancellationException("Task $this was cancelled normally.")
      } else {
        @Suppress("UNCHECKED_CAST", "UNCHECKED_CAST_TO_EXTERNAL_INTERFACE")
        result as T
      }
    } else {
      throw e
    }
  }

  return suspendCancellableCoroutine { cont ->
    addOnCompleteListener(AppExecutors.getImmediateExecutor()) {
      val e = it.exception
      if (e == null) {
        if (it.isCanceled) cont.cancel() else cont.resume(it.result)
      } else {
        cont.resumeWithException(e)
      }
    }

    if (cancellationTokenSource != null) {
      cont.invokeOnCancellation {
        cancellationTokenSource.cancel()
      }
    }
  }
}
