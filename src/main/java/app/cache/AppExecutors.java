package app.cache;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class AppExecutors {
    /**
     * Hands each command to CacheHelper.postToMainThread, so it runs later on the main thread, not
     * in the caller.
     */
    private static final Executor mainThreadExecutor =
            new Executor() {
                @Override
                public void execute(@NonNull Runnable command) {
                    CacheHelper.postToMainThread(command);
                }
            };

    /**
     * Runs the command at once on the calling thread; nothing is queued.
     */
    private static final Executor immediateExecutor =
            new Executor() {
                @Override
                public void execute(@NonNull Runnable command) {
                    command.run();
                }
            };

    public static Executor getImmediateExecutor() {
        return immediateExecutor;
    }

    public static Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }
}
