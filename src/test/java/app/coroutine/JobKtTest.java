/*
 * Checks JobKt's job helpers: a job created with a parent is cancelled when the parent is, and
 * ensureActive passes on a live job but throws CancellationException once its context is
 * cancelled.
 */
package app.coroutine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CancellationException;

import org.junit.Test;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;

public class JobKtTest {

	@Test
	public void aChildJobIsCancelledWithItsParent() {
		CompletableJob parent = JobKt.createJob(null);
		Job child = JobKt.createJob(parent);
		assertTrue(child.isActive());
		JobKt.cancelJob(parent);
		assertTrue(child.isCancelled());
	}

	@Test
	public void cancellingTheContextMakesEnsureActiveThrow() {
		// The mask 1 asks for the first parameter's default value, so the null passed there is
		// ignored.
		Job job = JobKt.createJob$default(null, 1, null);
		JobKt.ensureActive(job);
		JobKt.cancelContext(job, new CancellationException("closed"));
		assertFalse(job.isActive());
		try {
			JobKt.ensureActive(job);
			fail();
		} catch (CancellationException expected) {
		}
	}
}
