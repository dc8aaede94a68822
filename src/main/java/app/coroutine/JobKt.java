package app.coroutine;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;

/**
 * Static entry points, each forwarding its arguments to kotlinx.coroutines.JobKt.
 */
public final class JobKt {
    @NotNull
    public static final CompletableJob createJob(Job parent) {
        return kotlinx.coroutines.JobKt.Job(parent);
    }

    /**
     * Kotlin default-argument bridge: i carries the mask of omitted arguments; bit 1 means no
     * parent.
     */
    public static CompletableJob createJob$default(Job jobConfig, int i, Object obj) {
        return kotlinx.coroutines.JobKt.Job((i & 1) != 0 ? null : jobConfig);
    }

    public static final void cancelContext(@NotNull CoroutineContext context, CancellationException cause) {
        kotlinx.coroutines.JobKt.cancel(context, cause);
    }

    public static final void ensureActive(@NotNull CoroutineContext $this$ensureActive) {
        kotlinx.coroutines.JobKt.ensureActive($this$ensureActive);
    }

    public static final void cancelJob(@NotNull Job $this$cancel) {
        $this$cancel.cancel((CancellationException) null);
    }
}
