/*
 * Only on Android API levels 26 and 27, passes an uncaught coroutine exception to whatever handler
 * Thread's static getUncaughtExceptionPreHandler returns, looked up by reflection. The lookup
 * result is kept in a volatile field. The dispatcher itself in that field marks "not looked up
 * yet", and null marks "not available". Once a lookup has finished, later calls skip reflection.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class UncaughtExceptionDispatcher extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Starts as this, as a sentinel, and is then replaced by the resolved Method or by null;
     * volatile so a lookup done on one thread is seen by others.
     */
    private volatile Object _preHandler;

    public UncaughtExceptionDispatcher() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    private final Method getPreHandler() {
        Object cached = this._preHandler;
        if (cached != this) {
            return (Method) cached;
        }
        Method method = null;
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
            // Both public and static are required because the method is later invoked with a null
            // receiver; otherwise method stays null.
            if (Modifier.isPublic(declaredMethod.getModifiers()) & Modifier.isStatic(declaredMethod.getModifiers())) {
                method = declaredMethod;
            }
        } catch (Throwable unused) {
        }
        // A failed or rejected lookup is cached as null too, so it is not retried.
        this._preHandler = method;
        return method;
    }

    @Override
    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable throwable) {
        boolean affected;
        int sdk = Build.VERSION.SDK_INT;
        // API levels 26 and 27 only
        if (Build.VERSION_CODES.O <= sdk && sdk < Build.VERSION_CODES.P) {
            affected = true;
        } else {
            affected = false;
        }
        if (affected) {
            Object result;
            Method method = this.getPreHandler();
            if (method != null) {
                try {
                    // A reflective failure here is rethrown wrapped in a RuntimeException.
                    result = method.invoke((Object) null, new Object[0]);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            } else {
                result = null;
            }
            Thread.UncaughtExceptionHandler handler = null;
            // A null or non-handler result leaves handler null, and the throwable is then not
            // forwarded; on any other API level nothing is forwarded either.
            if (result instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) result;
            }
            if (handler != null) {
                Thread thread = Thread.currentThread();
                handler.uncaughtException(thread, throwable);
            }
        }
    }
}
