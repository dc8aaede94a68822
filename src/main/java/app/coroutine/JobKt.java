package app.coroutine;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * Static entry points, each forwarding its arguments to JobImpl.
 */
public final class JobKt {
    @NotNull
    public static final ChildHandle createJob(JobConfig parent) {
        return JobImpl.createJob(parent);
    }

    /**
     * Kotlin default-argument bridge: i carries the mask of omitted arguments, and both extras
     * pass through unchanged.
     */
    public static ChildHandle createJob$default(JobConfig jobConfig, int i, Object obj) {
        return JobImpl.createJob(jobConfig, i, obj);
    }

    public static final void cancelContext(@NotNull CoroutineContext context, CancellationException cause) {
        JobImpl.cancelContext(context, cause);
    }

    public static final void ensureActive(@NotNull CoroutineContext $this$ensureActive) {
        JobImpl.ensureActive($this$ensureActive);
    }

    public static final void cancelJob(@NotNull JobConfig $this$cancel) {
        JobImpl.cancel($this$cancel);
    }
}
