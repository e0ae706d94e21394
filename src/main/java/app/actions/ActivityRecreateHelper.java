/*
 * Looks up reflective handles once, when the class loads: ActivityThread, two performStopActivity
 * overloads, requestRelaunchActivity, and Activity's mMainThread and mToken fields, each made
 * accessible. Any lookup that throws leaves its field null, so callers must check each one before
 * use.
 */
package app.actions;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The platform internals ActionTask kind 0 needs to relaunch an activity below API 28, looked up
 * once by reflection (each null when this platform lacks it): ActivityThread, its relaunch and
 * stop methods, and the activity's token and main-thread fields.
 */
final class ActivityRecreateHelper {

    static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Must stay above the method fields: static initialisers run in order, and findMethod and
     * findRelaunch return null while resolvedClass is still unset.
     */
    static final Class<?> resolvedClass = findClass("android.app.ActivityThread");
    static final Field instanceField = findField("mMainThread");
    static final Field tokenField = findField("mToken");
    /**
     * The overload with a trailing String; threadClass holds the two-argument one, and either or
     * both may be null.
     */
    static final Method threadField = findMethod("performStopActivity", android.os.IBinder.class, boolean.class, String.class);
    static final Method threadClass = findMethod("performStopActivity", android.os.IBinder.class, boolean.class);
    static final Method recreateMethod = findRelaunch();

    private ActivityRecreateHelper() {
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field f = Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... params) {
        if (resolvedClass == null) return null;
        try {
            Method m = resolvedClass.getDeclaredMethod(name, params);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findRelaunch() {
        if (resolvedClass == null) return null;
        // Matched by name and a count of nine parameters rather than exact types; the first such
        // declared method wins.
        for (Method m : resolvedClass.getDeclaredMethods()) {
            if (m.getName().equals("requestRelaunchActivity") && m.getParameterTypes().length == 9) {
                m.setAccessible(true);
                return m;
            }
        }
        return null;
    }
}
