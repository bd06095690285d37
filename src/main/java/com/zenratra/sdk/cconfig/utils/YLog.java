/*
 * Static debug logger that writes to android.util.Log under a configurable tag, prefixing each
 * message with the caller's source file name and line number. Each level method captures a stack
 * trace and stores the caller's location in shared static fields through getMethodNames, then
 * formats the message with createLog. Those methods are synchronized so that one thread's capture
 * and format are never interleaved with another's. Nothing is logged until setDebug(true), which
 * also switches ABLog.
 */
package com.zenratra.sdk.cconfig.utils;

import android.util.Log;

import com.zenratra.sdk.cconfig.abtest.utils.ABLog;

public class YLog {
    /**
     * Off by default, so every level method is a no-op until setDebug(true) is called.
     */
    static boolean isDebug = false;
    static int lineNumber = 0;
    static String className = null;
    static String methodName = null;
    static String tagStr = "YFRemoteConfig";

    /**
     * Produces text like "(Foo.java:42)==>:message" from the fields set by the preceding
     * getMethodNames call; it is only reached while the class lock is held.
     */
    private static String createLog(String log) {

        StringBuffer sb = new StringBuffer();
        sb.append("(").append(className).append(":").append(lineNumber).append(")" + "==>:");
        sb.append(log);
        return sb.toString();
    }

    public static synchronized void d(String message) {
        if (isDebuggable()) {
            // The Throwable is built only inside the debug check, so the stack walk costs nothing
            // when logging is off.
            Throwable stack = new Throwable();
            StackTraceElement[] trace = stack.getStackTrace();
            getMethodNames(trace);
            Log.d(tagStr, createLog(message));
        }
    }

    public static synchronized void e(String message) {
        if (isDebuggable()) {
            Throwable stack = new Throwable();
            StackTraceElement[] trace = stack.getStackTrace();
            getMethodNames(trace);
            Log.e(tagStr, createLog(message));
        }
    }

    /**
     * Index 0 is the level method that built the Throwable, so index 1 is its caller; calling
     * through an extra wrapper method would shift this and report the wrapper's location instead.
     */
    private static void getMethodNames(StackTraceElement[] sElements) {
        className = sElements[1].getFileName();
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

    public static synchronized void i(String message) {
        if (isDebuggable()) {
            Throwable stack = new Throwable();
            StackTraceElement[] trace = stack.getStackTrace();
            getMethodNames(trace);
            Log.i(tagStr, createLog(message));
        }
    }

    /**
     * One switch controls both this logger and ABLog.
     */
    public static void setDebug(boolean isDebug){
        YLog.isDebug = isDebug;
        ABLog.setDebug(isDebug);
    }

    public static synchronized void v(String message) {
        if (isDebuggable()) {
            Throwable stack = new Throwable();
            StackTraceElement[] trace = stack.getStackTrace();
            getMethodNames(trace);
            Log.v(tagStr, createLog(message));
        }
    }

    public static synchronized void w(String message) {
        if (isDebuggable()) {
            Throwable stack = new Throwable();
            StackTraceElement[] trace = stack.getStackTrace();
            getMethodNames(trace);
            Log.w(tagStr, createLog(message));
        }
    }

    public static boolean isDebuggable(){
        return isDebug;
    }

    /**
     * The new tag applies to all later calls at every level.
     */
    public static void setLogTag(String tag){
        tagStr = tag;
    }
}
