/*
 * Finds Throwable's public addSuppressed(Throwable) method through reflection once, in the static
 * initializer.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableReflection {

    public static final Method addSuppressedMethod;

    static {
        Method add = null;
        Method[] methods = Throwable.class.getMethods();
        for (Object obj : methods) {
            Method method = (Method) obj;
            // A method matches only when its name compares equal through u30.c and it has exactly
            // one parameter equal to Throwable.class.
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    add = method;
                    break;
                }
            }
        }
        // Stays null when no matching method exists, so callers must handle null.
        addSuppressedMethod = add;
        // getSuppressed is looked up but not kept
        for (Object obj : methods) {
            if (Intrinsics.areEqual(((Method) obj).getName(), "getSuppressed")) {
                break;
            }
        }
    }

}
