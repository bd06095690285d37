/*
 * Declares a static method that takes no arguments and does nothing.
 */
package kotlin.io.path;

public abstract class l0 {
    public static void a() {}
}
