/*
 * Launches two failing coroutines whose context carries an UncaughtExceptionDispatcher and checks
 * that neither failure reaches the current thread's uncaught-exception handler. The SDK level is
 * forced to 27 and the thread's handler is replaced by a recorder, then restored after each test.
 */
package app.crash;

import static org.junit.Assert.assertNull;

import android.os.Build;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

@RunWith(RobolectricTestRunner.class)
public class UncaughtExceptionDispatcherTest {
	/**
	 * Captured when the test instance is built, before the test replaces the handler.
	 */
	private final Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();

	@After
	public void restore() {
		Thread.currentThread().setUncaughtExceptionHandler(previous);
	}

	@Test
	public void handlesACoroutinesUncaughtFailureInsteadOfTheThread() {
		// API 27: it looks for the pre-handler, which the JVM's Thread lacks, and forwards nothing
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
		AtomicReference<Throwable> reachedThread = new AtomicReference<>();
		Thread.currentThread().setUncaughtExceptionHandler((t, e) -> reachedThread.set(e));

		UncaughtExceptionDispatcher dispatcher = new UncaughtExceptionDispatcher();
		// Two launches, each with its own Job, check that the dispatcher also handles a second
		// failure.
		for (int i = 0; i < 2; i++) {
			// The Unconfined dispatcher runs the body inside launch on this thread, so each
			// failure is handled before launch returns and the assertion comes after both.
			CoroutineContext context = dispatcher.plus(JobKt.Job(null)).plus(Dispatchers.getUnconfined());
			BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context), context, CoroutineStart.DEFAULT, (scope, cont) -> {
				throw new IllegalStateException("failed");
			});
		}
		assertNull(reachedThread.get());
	}
}
