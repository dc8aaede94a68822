/*
 * Provides two shared Executors: one posts each command to the main thread through Glide's Util,
 * and the other runs the command at once on the calling thread. Both are stateless fields created
 * once, so each getter returns the same instance on every call.
 */
package app.cache;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Util;

import java.util.concurrent.Executor;

public final class AppExecutors {
    /**
     * Hands each command to Util.postOnUiThread, so it runs later on the main thread, not
     * in the caller.
     */
    private static final Executor mainThreadExecutor =
            new Executor() {
                @Override
                public void execute(@NonNull Runnable command) {
                    Util.postOnUiThread(command);
                }
            };

    /**
     * Runs the command synchronously inside execute, so any exception the command throws reaches
     * the caller.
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
