package com.alnenor.support;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Each test's application starts as in a new process: the singletons an earlier test left (the
 * database helper, the location manager) are dropped before the application is created, so its
 * start-up works on this test's database. Robolectric finds this class through META-INF/services.
 */
public final class FreshProcessPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ClassLoader sandbox = Thread.currentThread().getContextClassLoader();
        for (String name : new String[]{"app.util.DatabaseHelper", "com.alnenor.util.LocationManager2"}) {
            try {
                Field instance = Class.forName(name, false, sandbox).getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
