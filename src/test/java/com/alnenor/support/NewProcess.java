package com.alnenor.support;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's application is created, the app's singletons that hold a database or the
 * located place are dropped, as a new process starts without them: the application's start-up
 * then writes to this test's database, not to the one of the test before; Play services' looper
 * thread is started anew, and answers to the earlier test's web requests are dropped.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Host.dropSingletons();
            Host.dropPlayServicesThread();
            Host.cancelEarlierRequests();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
