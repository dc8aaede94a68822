/*
 * Checks the await extension on a Play services Task. It returns the result of a task that is
 * already done or finishes later, and it throws the task's failure, or a CancellationException for
 * a canceled task. Tasks that finish later come from a TaskCompletionSource, so the test decides
 * when the coroutine resumes.
 */
package app.tasks

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TaskAwaiterTest {

    @Test
    fun awaitGivesTheTaskResultWhenItCompletes() = runBlocking {
        assertEquals("done", Tasks.forResult("done").await())

        val source = TaskCompletionSource<Int>()
        // UNDISPATCHED runs the block at once up to its first suspension, so await is already
        // waiting when setResult runs. The isCompleted check shows that it suspended.
        val awaiting = async(start = CoroutineStart.UNDISPATCHED) { source.task.await() }
        assertFalse(awaiting.isCompleted)
        source.setResult(7)
        assertEquals(7, awaiting.await())
    }

    @Test
    fun awaitThrowsTheTaskFailureOrItsCancellation() = runBlocking {
        // compared by message: kotlinx may hand back a copy carrying the coroutine's stack
        val failure = IllegalStateException("failed")
        assertEquals("failed", runCatching { Tasks.forException<Int>(failure).await() }.exceptionOrNull()?.message)
        assertTrue(runCatching { Tasks.forCanceled<Int>().await() }.exceptionOrNull() is CancellationException)

        val source = TaskCompletionSource<Int>()
        val awaiting = async(start = CoroutineStart.UNDISPATCHED) { runCatching { source.task.await() } }
        source.setException(failure)
        assertEquals("failed", awaiting.await().exceptionOrNull()?.message)
    }
}
