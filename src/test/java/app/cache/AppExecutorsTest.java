/*
 * Checks under Robolectric how the two AppExecutors executors differ: the immediate one runs its
 * task inside execute, and the main-thread one queues it on the main looper.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppExecutorsTest {

	@Test
	public void theMainThreadExecutorRunsLaterTheImmediateOneAtOnce() {
		List<String> ran = new ArrayList<>();
		AppExecutors.getMainThreadExecutor().execute(() -> ran.add("main"));
		AppExecutors.getImmediateExecutor().execute(() -> ran.add("immediate"));
		// The main task was submitted first, yet only the immediate task has run so far.
		assertEquals(Arrays.asList("immediate"), ran);
		// Draining the main looper runs the queued task, which lands after the immediate one.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("immediate", "main"), ran);
	}
}
