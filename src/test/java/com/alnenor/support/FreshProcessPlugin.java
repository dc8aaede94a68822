package com.alnenor.support;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test's application starts as in a new process: before it is created, the app's singletons
 * that an earlier test left (its database among them) are dropped.
 */
public final class FreshProcessPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Host.dropSingletons();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
