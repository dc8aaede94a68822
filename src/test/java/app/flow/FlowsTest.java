/*
 * Calls the Flows helpers from Java by passing a Continuation that records how a suspended call
 * ends. Test flows are built from lambdas that emit values and then return Unit or throw; they are
 * filtered, caught, collected, cut short and read with firstOf, including on a MutableStateFlow
 * whose later updates resume a suspended firstOf.
 */
package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class FlowsTest {

	/** Records how a suspended call completes. */
	static final class Completion implements Continuation<Object> {
		/**
		 * Stays null until resumeWith is called; a call that finishes without suspending returns
		 * its value directly and leaves it null.
		 */
		Object result;

		@Override
		public CoroutineContext getContext() {
			return EmptyCoroutineContext.INSTANCE;
		}

		@Override
		public void resumeWith(Object result) {
			this.result = result;
		}
	}

	private static Flow<Integer> numbers(Integer... values) {
		return Flows.flowBuilder((collector, cont) -> {
			for (Integer v : values) {
				collector.emit(v, cont);
			}
			return Unit.INSTANCE;
		});
	}

	/**
	 * Emits one value and then throws, so the failure comes after partial output.
	 */
	private static Flow<Integer> failingAfter(int value, RuntimeException error) {
		return Flows.flowBuilder((collector, cont) -> {
			collector.emit(value, cont);
			throw error;
		});
	}

	/**
	 * The collector returns Unit at once and never suspends, so seen is complete when collect
	 * returns.
	 */
	private static <T> List<T> collect(Flow<T> flow) {
		List<T> seen = new ArrayList<>();
		flow.collect((value, cont) -> {
			seen.add(value);
			return Unit.INSTANCE;
		}, new Completion());
		return seen;
	}

	@Test
	public void aFlowIsCollectedFilteredAndCaught() {
		// filterFlow keeps values the predicate accepts: 2 and 4 out of 1 to 5.
		Flow<Integer> evens = Flows.filterFlow(numbers(1, 2, 3, 4, 5), (v, cont) -> v % 2 == 0);
		assertEquals(Arrays.asList(2, 4), collect(evens));

		// The handler gets the collector and the error and emits -1, so the output is the 1 sent
		// before the failure, then -1.
		Flow<Integer> caught = Flows.catchErrors(failingAfter(1, new IllegalStateException("upstream")),
				(collector, e, cont) -> collector.emit(-1, cont));
		assertEquals(Arrays.asList(1, -1), collect(caught));

		// 3 is the first value above 2 and is available at once, so firstOf returns it directly.
		assertEquals(3, Flows.firstOf(Flows.filterFlow(numbers(1, 3, 5), (v, cont) -> v > 2), new Completion()));
	}

	@Test
	public void aStateFlowIsUpdated() {
		MutableStateFlow<Integer> state = StateFlowKt.stateOf(null);
		assertNull(state.getValue());
		state.setValue(1);
		// A state flow does not complete by itself, so collectUntil throws out of collect after
		// one value; the current value 1 comes first.
		assertEquals(Arrays.asList(1), collectUntil(Flows.asStateFlow(state), 1));

		// waits for a value of 3 or more, and gets it when the state changes
		Completion completion = new Completion();
		Object first = Flows.firstOf(Flows.filterFlow(state, (v, cont) -> v >= 3), completion);
		// No value so far passes the filter, so firstOf suspends and returns the suspension
		// marker.
		assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), first);
		state.setValue(2);
		// 2 fails the filter, so the continuation is not resumed.
		assertNull(completion.result);
		state.setValue(3);
		// 3 passes and resumes the completion with it.
		assertEquals(3, completion.result);
	}

	private static List<Integer> collectUntil(Flow<Integer> flow, int count) {
		List<Integer> seen = new ArrayList<>();
		// One instance, so the catch can tell it from any other runtime exception by identity.
		RuntimeException enough = new RuntimeException();
		try {
			flow.collect((value, cont) -> {
				seen.add(value);
				if (seen.size() == count) throw enough;
				return Unit.INSTANCE;
			}, new Completion());
		} catch (RuntimeException e) {
			assertSame(enough, e);
		}
		return seen;
	}

	@Test
	public void collectSafelyReturnsTheUpstreamErrorButRethrowsTheCollectors() {
		IllegalStateException upstream = new IllegalStateException("upstream");
		List<Integer> seen = new ArrayList<>();
		// An upstream failure is returned rather than thrown, after the values before it reached
		// the collector.
		assertSame(upstream, Flows.collectSafely(failingAfter(1, upstream), (value, cont) -> {
			seen.add(value);
			return Unit.INSTANCE;
		}, new Completion()));
		assertEquals(Arrays.asList(1), seen);
		// A flow that finishes normally gives null.
		assertNull(Flows.collectSafely(numbers(1), (value, cont) -> Unit.INSTANCE, new Completion()));

		IllegalArgumentException downstream = new IllegalArgumentException("downstream");
		try {
			// An exception thrown by the collector itself escapes collectSafely.
			Flows.collectSafely(numbers(1, 2), (value, cont) -> {
				throw downstream;
			}, new Completion());
			fail();
		} catch (IllegalArgumentException e) {
			assertSame(downstream, e);
		}
	}

	@Test
	public void firstOfAnEmptyFlowFails() {
		try {
			// An empty flow makes firstOf throw NoSuchElementException.
			Flows.firstOf(numbers(), new Completion());
			fail();
		} catch (NoSuchElementException expected) {
		}
	}

	@Test
	public void emitAllForwardsEveryValueButNotToAThrowingCollector() {
		Flow<Integer> both = Flows.flowBuilder((collector, cont) -> {
			// Each emitAll forwards every value of the inner flow to the outer collector, so the
			// two calls give 1, 2 and 3 in order.
			Flows.emitAll(collector, numbers(1, 2), cont);
			return Flows.emitAll(collector, numbers(3), cont);
		});
		assertEquals(Arrays.asList(1, 2, 3), collect(both));

		ThrowingCollector throwing = new ThrowingCollector();
		// A ThrowingCollector holding an exception makes emitAll throw that very instance.
		throwing.exception = new IllegalStateException("stored");
		try {
			Flows.emitAll(throwing, numbers(1), new Completion());
			fail();
		} catch (IllegalStateException e) {
			assertSame(throwing.exception, e);
		}
	}
}
