/*
 * Holds a single shared instance whose getter returns a value created when the class loads; a
 * second value is created and passed to the factory's register call in the static initializer.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

import app.values.Values;

public final class SharedConfig {

    @NotNull
    public final static SharedConfig INSTANCE = new SharedConfig();

    private static final Values.Value primary = Values.Factory.create();
    private static final Values.Value secondary = Values.Factory.create();

    static {
        Values.Factory.register(secondary);
    }

    private SharedConfig() {
    }

    public final Values.Value getPrimary() {
        return primary;
    }
}
