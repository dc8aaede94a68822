package app.values;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Values made by the factory; a registered value joins the shared registry.
 */
public final class Values {
    private Values() {
    }

    public static final class Value {
    }

    public static final class Factory {
        private static final Set<Value> registered = new CopyOnWriteArraySet<>();

        private Factory() {
        }

        public static Value create() {
            return new Value();
        }

        public static void register(Value value) {
            registered.add(value);
        }
    }
}
